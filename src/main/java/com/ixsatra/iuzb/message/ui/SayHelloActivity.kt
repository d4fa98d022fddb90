/*
 * Lets the user send a first greeting to one target user, whose id arrives as the "to_uid" extra.
 * initView binds the views and calls the view model, and results come back on EventBus channels
 * keyed by the view model's tags. Each observer picks the next step: user info leads to
 * acceptHello, the accost status to loadHellos, clearHellos, the chat screen or phone binding, the
 * greeting list fills the grid, and a send check produces an IM custom message. A successful send
 * opens the chat screen and closes this page, while SayHelloDialog choices come back through
 * onConfirm and goWealth.
 */
package com.ixsatra.iuzb.message.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.model.config.ApiConstants
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.ImageUtils
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.CircularImageView
import com.ixsatra.iuzb.common.widget.dialog.SayHelloDialog
import com.ixsatra.iuzb.message.R
import com.ixsatra.iuzb.message.model.entity.AccostCheckEntity
import com.ixsatra.iuzb.message.model.entity.AccostConfigEntity
import com.ixsatra.iuzb.message.model.entity.AccostStatusEntity
import com.ixsatra.iuzb.message.model.entity.RecommandOneEntity
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData
import com.ixsatra.room.pb.UserAccostText
import org.json.JSONObject

/**
 * 打招呼页面
 */
class SayHelloActivity : AbsLifecycleActivity<SayHelloViewModel?>(), View.OnClickListener, OnItemClickListener,
    SayHelloDialog.SayHelloListener {

    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Recreated on each tap of the input field, so the text shown is always the current message
     * text.
     */
    var sayHelloInputDialog: InputDialogs.SayHelloInputDialog? = null

    private var sendText: TextView? = null

    private var llInRoom: LinearLayout? = null

    private var ivHeadImg: CircularImageView? = null

    private var nickname: TextView? = null

    private var recycleView: RecyclerView? = null

    private var bgTrans: View? = null

    private var etInputChatMsg: TextView? = null

    private var tvSend: TextView? = null

    private var rlTags: RelativeLayout? = null

    private var rvTags: RecyclerView? = null

    private var tagAdapter: SayHelloTagsAdapter? = null

    private var rlSayHello: RelativeLayout? = null

    private var ivRef: ImageView? = null

    private var sayHelloAdapter: SayHelloAdapter? = null

    /**
     * Set by the user-info observer before acceptHello is called, so later steps can read it: the
     * nickname in startChatActivity and the in-room flag in the room dialog.
     */
    private var userEntity: IuUserInfoRespData? = null

    private var decorateImg: SVGAImageView? = null

    /**
     * Target user id from the launching intent; it is 0 when the extra is missing.
     */
    private var toUid: Long = 0

    /**
     * Dialog texts are shared between tips() and the room-recommendation path; showLevelTipsDialog
     * reads whatever was set last.
     */
    private var title = ""
    private var btnText = ""
    private var content = ""

    /**
     * Holds the text of the latest send request so the sendTag observer can wrap that same text
     * once the server check returns.
     */
    private var accostText = ""

    /**
     * When true, showLevelTipsDialog shows an image-only dialog for the first recommended room.
     */
    private var isShowRoomBg = false

    private var accostCount = 0

    private var recommandOneEntity: RecommandOneEntity? = null

    /**
     * Limits the free-accost tips to at most one per page instance, even when the greeting list
     * reloads.
     */
    private var isTipsShowed = false

    /**
     * Set by onConfirm; after that the CLOSE_SAY_HELLO event no longer finishes the page.
     */
    private var isClick = false

    private var accostConfigEntity: AccostConfigEntity? = null

    companion object {

        /**
         * @param uid     被打招呼的id
         */
        fun open(context: Context, uid: Long) {
            val intent = Intent(context, SayHelloActivity::class.java)
            // NEW_TASK lets the page be started from a Context that is not an Activity, such as
            // the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("to_uid", uid)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_say_hello_fragment
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        toUid = intent.getLongExtra("to_uid", 0)

        bgTrans = findViewById(R.id.trans_bg)
        rlSayHello = findViewById(R.id.rl_say_hello)
        recycleView = findViewById(R.id.ry_content)
        // sendText and etInputChatMsg point to the same view, so text placed by isSelected is the
        // text tvSend sends.
        sendText = findViewById(R.id.et_input_chat_msg)
        llInRoom = findViewById(R.id.ll_in_room)
        nickname = findViewById(R.id.tv_nickname)
        ivHeadImg = findViewById(R.id.iv_head_img)
        decorateImg = findViewById(R.id.decorateImg)
        etInputChatMsg = findViewById(R.id.et_input_chat_msg)
        tvSend = findViewById(R.id.tv_send_msg)
        rlTags = findViewById(R.id.rl_tags)
        sendText?.setOnClickListener { showEditorDialog("${sendText?.text}") }

        ivRef = findViewById(R.id.iv_refresh)
        ivRef?.setOnClickListener {
            mViewModel?.loadHellos()
        }
        tvSend?.setOnClickListener {
            // Quick repeated taps are dropped so one tap cannot send two requests.
            if (ClickUtils.isFastClick(tvSend!!)) {
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty("${sendText?.text}")) {
                accostText = "${sendText?.text}"
                mViewModel?.sendHello(toUid, accostText)
            }
        }

        sayHelloAdapter = SayHelloAdapter()
        gridLayoutManager = GridLayoutManager(this, 4)
        // Each item takes one of the 4 spans. For example, 6 greetings plus the blank entry give 7
        // items, laid out as rows of 4 and 3.
        setSpanCount(gridLayoutManager!!)
        recycleView?.layoutManager = gridLayoutManager
        recycleView?.adapter = sayHelloAdapter

        sayHelloAdapter?.setOnItemClickListener(this)
        bgTrans?.setOnClickListener(this)

        rvTags = findViewById(R.id.rv_tags)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvTags?.layoutManager = linearLayoutManager
        tagAdapter = SayHelloTagsAdapter()
        rvTags?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        rvTags?.adapter = tagAdapter

        // Starts the chain: the user-info, status and list results that follow each come back
        // through the observers registered in addObserver.
        mViewModel?.rejectHello(toUid)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(false)
            .init()
    }

    override fun addObserver() {
        super.addObserver()

        EventBus.getInstance()
            .with(EventNames.CLOSE_SAY_HELLO, Boolean::class.java)
            .observe(this, {
                // After the user has confirmed a dialog option, this close request is ignored.
                if (!isClick) {
                    finish()
                }
            })

        EventBus.getInstance()
            .with(EventNames.REFRESH_ACCOST_CONFIG, Boolean::class.java)
            .observe(this, {
                if (it) {
                    mViewModel?.loadHellos()
                }
            })

        EventBus.getInstance()
            .with(mViewModel?.requestTag, AccostConfigEntity::class.java)
            .observe(this, { accostConfigEntity ->
                accostCount = accostConfigEntity.best_accost_count

                // The current account's own follow flag is used as a "tips already seen" marker;
                // tips() sets it, so later loads skip straight to showing the greeting panel.
                if (!isTipsShowed && !AppGlobalState.isUserFollowed(AppGlobalState.getAccountUid())) {
                    tips()
                    isTipsShowed = true
                } else {
                    rlSayHello?.visibility = View.VISIBLE
                }

                this.accostConfigEntity = accostConfigEntity
                // Adds a blank entry at the end of the same list the grid shows. Tapping it clears
                // the input through isSelected.
                accostConfigEntity.official.add("")
                sayHelloAdapter?.setNewInstance(accostConfigEntity.official)
                recycleView?.let { startScaleInAnim(it) }
            })

        EventBus.getInstance()
            .with(mViewModel?.acceptTag, AccostStatusEntity::class.java)
            .observe(this, { t ->
                if (t == null) {
                    finish()
                    return@observe
                }

                if (!t.isIs_accost) {
                    startChatActivity()
                    finish()
                    return@observe
                }

                val user = AppGlobalState.getCurrentUser()
                // A user without a bound phone is sent to phone binding instead of greeting.
                if (TextUtils.isEmpty(user?.phone)) {
                    CcRouter.startBindPhoneActivity()
                    finish()
                    return@observe
                }

                if (t.isIs_can_accost) {
                    mViewModel?.loadHellos()
                } else {
                    // When accosting is not allowed, the greeting list is cleared; the clearTag
                    // observer then shows a room recommendation.
                    mViewModel?.clearHellos()
                }
            })

        EventBus.getInstance()
            .with(mViewModel?.sendTag, AccostCheckEntity::class.java)
            .observe(this, {
                // The text is sent only after the server allows it. It is serialized as a
                // UserAccostText protobuf, Base64-encoded, and wrapped in JSON with a "type" and a
                // "biz" field. If any step throws, the stack trace is printed and nothing is sent.
                if (it.isIs_can_send) {
                    val userAccostText = UserAccostText.newBuilder().setContent(accostText).build()
                    try {
                        val base64String: String = Base64FileUtils.encodeBase64(userAccostText.toByteArray())
                        val jsonObject = JSONObject()
                        jsonObject.put("type", 100004)
                        jsonObject.put("biz", base64String)
                        val json: String = jsonObject.toString()
                        sendSayHelloMsg(toUid, json, accostText)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        EventBus.getInstance()
            .with(mViewModel?.ignoreTag, IuUserInfoRespData::class.java)
            .observe(this, { user ->
                ImageLoader.getInstance()
                    .load(this@SayHelloActivity, user?.user?.headimage, ivHeadImg)

                if (!TextUtils.isEmpty(user?.user?.avatar_frame)) {
                    decorateImg?.visibility = View.VISIBLE
                    // The frame animation is stopped when AppGlobalState reports a first launch,
                    // and the frame image is still loaded afterwards.
                    if (AppGlobalState.isFirstLaunch) {
                        decorateImg?.stopAnimation(true)
                    }

                    val frameUser = user?.user
                    if (frameUser != null) {
                        val frameRatio = frameUser.frame_ratio
                        // The frame is requested at 100dp and scaled by the user's frame_ratio.
                        ImageUtils.loadMediaSized(
                            this@SayHelloActivity,
                            "http://file1.frames.example/frame/" + user.user?.avatar_frame + "_art",
                            decorateImg,
                            SizeUtils.dp2px(100f),
                            frameRatio
                        )
                    }
                }

                findViewById<TextView>(R.id.tv_nickname)?.text = user?.user?.nickname
                if (user?.user?.isInRoom!!) {
                    llInRoom?.visibility = View.VISIBLE
                } else {
                    llInRoom?.visibility = View.GONE
                }
                val tagList = user.tag
                // With no tags, both the tag list and its container are hidden.
                if (tagList.size > 0) {
                    tagAdapter?.setNewInstance(tagList)
                } else {
                    rvTags?.visibility = View.GONE
                    rlTags?.visibility = View.GONE
                }
                userEntity = user

                // Runs only after the profile is stored, so later status handling can rely on
                // userEntity.
                mViewModel?.acceptHello(toUid)
            })

        EventBus.getInstance()
            .with(mViewModel?.clearTag, RecommandOneEntity::class.java)
            .observe(this, {
                recommandOneEntity = it
                isShowRoomBg = true
                // Two spaces count as non-empty for TextUtils.isEmpty, so the dialog still sets a
                // title and a message. This replaces any texts left over from tips().
                title = "  "
                content = "  "
                showLevelTipsDialog()
            })
    }

    private fun tips() {
        title = "温馨提示"
        // Uses accostCount from the latest config, so the number shown is best_accost_count.
        content = "财富值六级以下用户每日将免费获得${accostCount}次搭讪机会"
        btnText = "知道了"

        // Marks the tips as seen before the dialog opens, so the check in the config observer
        // fails from now on.
        AppGlobalState.setUserFollowState(AppGlobalState.getAccountUid(), true)
        showLevelTipsDialog()
    }

    private fun showLevelTipsDialog() {
        val sayHelloDialog = SayHelloDialog.Builder(this)
        if (isShowRoomBg) {
            // Room mode overrides the button text and shows only the cover of the first
            // recommended room.
            btnText = "传送至房间"
            sayHelloDialog.showImageOnly()
            sayHelloDialog.setRoomVisible(userEntity?.user?.isInRoom!!)
            sayHelloDialog.setImage(recommandOneEntity?.list?.get(0)?.cover)
        }
        if (!TextUtils.isEmpty(title)) {
            sayHelloDialog.setTitle(title)
        }
        if (!TextUtils.isEmpty(content)) {
            sayHelloDialog.setMessage(content)
        }
        sayHelloDialog.setConfirmText(btnText)
        sayHelloDialog.setListener(this)
        sayHelloDialog.show()
    }

    private fun showEditorDialog(hello: String) {
        sayHelloInputDialog = InputDialogs.SayHelloInputDialog(this)
        sayHelloInputDialog?.setDefaultText(hello)

        // Empty input shows a toast and does not send. In both cases the callback returns false.
        sayHelloInputDialog?.setCallback { input: String? ->
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort("请输入聊天内容")
            } else {
                accostText = "$input"
                mViewModel?.sendHello(toUid, input)
            }
            false
        }?.show()
    }

    private fun setSpanCount(gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
    }

    private fun startScaleInAnim(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.say_hello_scale)
        view.startAnimation(animation)
    }

    override fun onClick(view: View?) {
        // Only the transparent background is handled, and tapping it closes the page.
        when (view?.id) {
            R.id.trans_bg -> {
                finish()
            }
        }
    }

    private fun sendSayHelloMsg(toUid: Long, json: String?, txt: String?) {
        val messageManager = V2TIMManager.getMessageManager()

        // The JSON string becomes the custom message payload as bytes.
        val v2TIMMessage = messageManager.createCustomMessage(json?.let { getMsgJson(it) }?.toByteArray())
        // Sent to a single user whose id is the decimal toUid string, with no group, default
        // priority, and offline push info built from the plain text. Only onSuccess acts: it opens
        // the chat and closes the page. Errors and progress leave the page as it is.
        V2TIMManager.getMessageManager().sendMessage(
            v2TIMMessage,
            "$toUid",
            null,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            txt?.let { offline(txt) },
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(message: V2TIMMessage?) {
                    startChatActivity()
                    finish()
                }
            }
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes accostConfigEntity.official, the same list the grid received. The
        // trailing blank entry clears the input.
        val s: String? = accostConfigEntity?.official?.get(position)
        if (s != null) {
            isSelected(s)
        }
    }

    private fun isSelected(s: String?) {
        // The send button is marked selected only while there is text to send.
        if (!TextUtils.isEmpty(s)) {
            tvSend?.isSelected = true
            etInputChatMsg?.text = s
        } else {
            etInputChatMsg?.text = ""
            tvSend?.isSelected = false
        }
    }

    private fun startChatActivity() {
        // Builds a minimal chat target from toUid and the stored nickname; the nickname is null if
        // the profile never arrived.
        val targetInfo = UserEntity()
        targetInfo.uid = toUid
        targetInfo.nickname = userEntity?.user?.nickname
        targetInfo.identity = 1
        targetInfo.isCService = true

        CcRouter.startImChatActivity(targetInfo, null)
    }

    override fun onConfirm(dialog: BaseDialog?, position: Int) {
        isClick = true
        // Button 0 only reveals the greeting panel. Any other button enters the first recommended
        // room and closes this page.
        if (position == 0) {
            rlSayHello?.visibility = View.VISIBLE
        } else {
            RoomEnterUtils.enterRoom(this, "${recommandOneEntity?.list?.get(0)?.rid}")
            finish()
        }
    }

    override fun goWealth() {
        AppGlobalState.isNetworkAvailable = true

        // Opens the wealth-level web page in the ad/web activity, passing the current user's token
        // as a query parameter. The page then closes.
        val url = "${ApiConstants.API_PREFIX}/mobileapp/#/myGrade/wealth?token=${AppGlobalState.getCurrentUser()!!.token}"
        val bd = Bundle()
        bd.putString("url", url)
        CcRouter.startImAdvertiseActivity(bd)
        finish()
    }

    /**
     * Builds the push shown when the receiver is offline: the description is the greeting text,
     * the title is the sender's nickname, and ext holds the Gson JSON of a container with sender
     * uid, nickname, face URL and content.
     */
    private fun offline(content: String): V2TIMOfflinePushInfo {
        val offlineMessageContainerBean = OfflineMessageContainerBean()
        val offlineMessageBean = OfflineMessageBean()
        offlineMessageBean.content = content
        offlineMessageBean.sender = AppGlobalState.getAccountUid().toString()
        offlineMessageBean.nickname = TUIKitConfigs.getConfigs().getGeneralConfig().getUserNickname()
        offlineMessageBean.faceUrl = TUIKitConfigs.getConfigs().getGeneralConfig().getUserFaceUrl()

        offlineMessageContainerBean.entity = offlineMessageBean

        val info = V2TIMOfflinePushInfo()
        info.desc = offlineMessageContainerBean.entity.content
        info.title = TUIKitConfigs.getConfigs().getGeneralConfig().getUserNickname()
        val ext: String = Gson().toJson(offlineMessageContainerBean)
        info.ext = ext.toByteArray()
        info.setAndroidOPPOChannelID("ixsatra")

        return info
    }

    /**
     * Returns its argument unchanged, so the payload is exactly the JSON built in the sendTag
     * observer.
     */
    private fun getMsgJson(json: String): String {
        return json
    }
}
