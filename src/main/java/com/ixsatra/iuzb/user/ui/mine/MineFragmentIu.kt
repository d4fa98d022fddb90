/*
 * Shows the signed-in user's personal page: profile header, wallet balances, fan, follow and
 * visitor counts, and a grid of tool entries that open other screens. Once the view exists it
 * wires click listeners, builds the tool grid and asks the view model to load user info and
 * balance, and every onResume asks for a refresh. Results come back as EventBus events registered
 * in addObserver; these feed updateUserInfo, store the dress data and the anchor-check flag, or
 * update the wallet and visitor badge. Tool taps are resolved by the clicked entry's label text.
 * The anchor application flow picks its web page from the last anchor-check flag.
 */
package com.ixsatra.iuzb.user.ui.mine

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAImageView
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.model.config.ApiConstants
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity
import com.ixsatra.iuzb.common.model.entity.IuWalletEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.RoomLevelUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.common.widget.CircularImageView
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.IuMineEntity
import com.ixsatra.iuzb.user.model.entity.MineToolsEntity
import com.ixsatra.iuzb.user.model.entity.NewDressBean
import com.ixsatra.iuzb.user.ui.activity.FaceDetectionWebActivity
import com.ixsatra.iuzb.user.ui.activity.FeedBackActivity
import com.ixsatra.iuzb.user.ui.activity.SettingActivity
import com.ixsatra.iuzb.user.ui.activity.TaskActivity
import com.ixsatra.iuzb.user.ui.activity.ToolsStoreActivity
import com.ixsatra.iuzb.user.ui.adapter.MineToolsAdapter
import com.ixsatra.iuzb.user.ui.dynamic.FensFragment
import com.ixsatra.iuzb.user.ui.dynamic.FollowFragment
import com.ixsatra.iuzb.user.ui.dynamic.HomeViewerFragment
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment
import com.ixsatra.iuzb.user.ui.login.BindPhoneFragmentStep1
import com.ixsatra.iuzb.user.ui.pay.WalletActivity
import com.ixsatra.iuzb.user.widget.MineFragmentDataView

/**
 * @des 个人中心Fragment
 */
class MineFragmentIu : AbsLifecycleFragment<MineViewModel>(), View.OnClickListener, OnItemClickListener {
    /**
     * Passed to FollowFragment when the follow count is tapped; created in initView(state) with
     * showType 2.
     */
    private var followBundle: Bundle? = null
    private var rvTask: RecyclerView? = null
    private var hasApplyAnchor = false
    /**
     * Set by the "v1/family/anchor/check" event; startApplyAnchor reads it to choose between the
     * index_1 and index_4 sign pages.
     */
    private var repeat = false
    /**
     * Created in initToolsView, so loadToolsData, which writes into it, can only run after
     * onViewCreated has called initView().
     */
    private lateinit var mineToolsAdapter// 个人工具
            : MineToolsAdapter
    /**
     * Starts as an empty bean and is replaced by each tagCode event; the dress tool entry hands
     * whatever is current to ToolsStoreActivity.
     */
    private var newDressBean: NewDressBean = NewDressBean()
    /**
     * These lazy lookups resolve on first access, so they must not be read before the fragment's
     * view has been inflated.
     */
    private val ivMineSex by lazy { findViewById<ImageView>(R.id.ivMineSex) }
    private val linLayoutSexAge by lazy { findViewById<LinearLayout>(R.id.includeSexAge) }
    private val tvMineAge by lazy { findViewById<TextView>(R.id.tvMineAge) }
    private val tvMineConstellation by lazy { findViewById<TextView>(R.id.tvMineConstellation) }

    /**
     * Hold the url and duration from the last user entity's sound data, written by
     * updateSoundEntity.
     */
    private var soundTime = ""
    private var soundUrl = ""

    override fun getLayoutResId(): Int = R.layout.fragment_mine_iu

    /**
     * Runs from the base class lifecycle; the follow bundle is built here rather than in
     * onViewCreated.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        followBundle = Bundle()
        followBundle!!.putInt("showType", 2)
    }

    /**
     * Overload called from onViewCreated, when view is non-null, so the safe calls here find the
     * real widgets.
     */
    private fun initView() {
        view?.findViewById<MineFragmentDataView>(R.id.dataViewFans)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.viewTopUserView)?.setOnClickListener(this)
        view?.findViewById<MineFragmentDataView>(R.id.dataViewAttention)?.setOnClickListener(this)
        view?.findViewById<MineFragmentDataView>(R.id.dataViewVisitors)?.setOnClickListener(this)
        view?.findViewById<CircularImageView>(R.id.ivMineHeadImage)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tvMinePage)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_charge)?.setOnClickListener(this)
        initToolsView()
    }

    /**
     * 初始化常用工具
     */
    private fun initToolsView() {
        // The load requests go out before the adapter exists, and their results arrive later
        // through the EventBus observers.
        mViewModel.loadUserInfo()
        mViewModel.loadBalance()
        view?.findViewById<RecyclerView>(R.id.rv_tools)?.layoutManager = GridLayoutManager(activity, 4)
        mineToolsAdapter = MineToolsAdapter(R.layout.item_mine_tools)
        view?.findViewById<RecyclerView>(R.id.rv_tools)?.adapter = mineToolsAdapter
        mineToolsAdapter.setOnItemClickListener(this)
    }

    private val mineToolsEntities: MutableList<MineToolsEntity?> = ArrayList()
    /**
     * Rebuilds the tool list from the parallel mineIcons and mineName resource arrays. Icons are
     * read at the original index i, so an icon stays paired with its name even when entries are
     * skipped. For identity 2 with room_type 1, index 0 and index 5 are dropped, and the rest are
     * added in order.
     */
    private fun loadToolsData(identity: Int) {
        val icons = resources.obtainTypedArray(R.array.mineIcons)
        val names = resources.getStringArray(R.array.mineName)
        mineToolsEntities.clear()
        for (i in names.indices) {
            val mineToolsEntity = MineToolsEntity()
            if (identity == 2 && i == 5) { //身份为2时不显示第6项
                continue
            }
            val user = AppGlobalState.getCurrentUser() //用户身份
            Log.e("用户身份", user?.room?.room_type.toString())

            //第1项只在房间类型为2时显示
            val roomType = AppGlobalState.getCurrentUser()?.room?.room_type
            // Because && binds tighter than ||, this reads as (room type is 2) or (i is not 0), so
            // only the first entry depends on the room type.
            if (roomType != null && roomType == 2 || i != 0) {
                mineToolsEntity.icon = icons.getResourceId(i, 0)
                mineToolsEntity.name = names[i]
                mineToolsEntities.add(mineToolsEntity)
            }
        }
        // The TypedArray is recycled after the loop, so the icon ids must all be read inside it.
        icons.recycle()
        // Positions in the adapter follow this filtered list, which onItemClick indexes with the
        // same position.
        mineToolsAdapter.setNewInstance(mineToolsEntities)
    }

    /**
     * Every observer is bound to this fragment as lifecycle owner, and each one routes one event
     * name to a single piece of state or UI.
     */
    override fun addObserver() {
        super.addObserver()
        EventBus.get().with<IuWalletEntity.WalletEntity>(EventNames.WALLET_CHANGED, IuWalletEntity.WalletEntity::class.java).observe(this) { walletEntity: IuWalletEntity.WalletEntity? ->
            requireView().findViewById<TextView>(R.id.tv_ub_num).text = walletEntity?.money.toString()
            requireView().findViewById<TextView>(R.id.tv_ud_num).text = walletEntity?.tokencoin.toString()
        }
        EventBus.get().with<Boolean>("v1/family/anchor/check", Boolean::class.javaPrimitiveType).observe(this) { isRepeat: Boolean -> repeat = isRepeat }
        EventBus.get().with<IuMineEntity>(mViewModel.tagRefresh, IuMineEntity::class.java).observe(this) { mineEntity: IuMineEntity? -> updateUserInfo(mineEntity) }
        EventBus.get().with<Boolean>(EventNames.MINE_INFO_REFRESH, Boolean::class.javaPrimitiveType).observe(this) { mViewModel.refreshMineData() }
        EventBus.get().with<NewDressBean>(mViewModel.tagCode, NewDressBean::class.java).observe(this) { newDressBean = it }
        EventBus.get().with<Boolean>(EventNames.VISITOR_COUNT_CHANGED, Boolean::class.javaPrimitiveType).observe(this) { updateVisitorCount() }
    }

    /**
     * Applies a loaded user entity to the header. It also rebuilds the tool grid for the user's
     * identity and sets the relation counts. The first call in the process sends one statistics
     * event.
     */
    private fun updateUserInfo(entity: IuMineEntity?) {
        // The tool grid is rebuilt on every refresh, because which entries are hidden depends on
        // identity and room type.
        entity?.user?.let { loadToolsData(it.identity) }
        if (entity != null) {
            val userInfo = entity.user
            if (null != userInfo) {
                ImageLoader.getInstance().load(context, userInfo.headimage, view?.findViewById<ImageView>(R.id.ivMineHeadImage))
                if (!TextUtils.isEmpty(userInfo.avatar_frame)) {
                    // The frame animation is stopped only while the global first-launch flag is
                    // still set, and the flag is cleared whenever a frame is present.
                    if (AppGlobalState.isFirstLaunch) {
                        view?.findViewById<SVGAImageView>(R.id.decorateImg)?.stopAnimation(true)
                    }
                    AppGlobalState.isFirstLaunch = false
                }
                // Identity 2 shows the credit level icon with type 1. Every other identity shows
                // the wealth level icon with type 0.
                if (entity.user?.identity == 2) {
                    var ivLevel = requireView().findViewById<ImageView>(R.id.iv_level)
                    setLevelDrawable(ivLevel, entity.wallets.credit_level, 1)
                } else {
                    var ivLevel = requireView().findViewById<ImageView>(R.id.iv_level)
                    setLevelDrawable(ivLevel, entity.wallets.wealth_level, 0)
                }
                view?.findViewById<TextView>(R.id.tvMineNickName)?.text = userInfo.nickname
                view?.findViewById<TextView>(R.id.tvMineUserId)?.text = "ID: ${userInfo.uid}"
                requireView().findViewById<ImageView>(R.id.iv_sex).setBackgroundResource(if ("1" == userInfo.sex) R.mipmap.iv_mine_sex_man else R.mipmap.iv_mine_sex_women)
                tvMineAge.text = userInfo.age.toString()
                tvMineConstellation.text = userInfo.constellation
                requireView().findViewById<TextView>(R.id.tv_sex).text = userInfo.age.toString() + " " + userInfo.constellation

                requireView().findViewById<TextView>(R.id.tv_xingzuo).text = userInfo.constellation

                // Prefers the GPS city and falls back to the profile city. If both are empty, the
                // address view keeps whatever visibility it already had.
                if (userInfo.gps_city.isNullOrEmpty().not()) {
                    requireView().findViewById<TextView>(R.id.tv_adress).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_adress).text = userInfo.gps_city
                } else if (userInfo.city.isNullOrEmpty().not()) {
                    requireView().findViewById<TextView>(R.id.tv_adress).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_adress).text = userInfo.city
                }

                updateSoundEntity(userInfo.sound)
            }
        }
        updateVisitorCount()
        view?.findViewById<MineFragmentDataView>(R.id.dataViewVisitors)?.setDataCount(entity?.relation?.visit)
        view?.findViewById<MineFragmentDataView>(R.id.dataViewFans)?.setDataCount(entity?.relation?.fans)
        view?.findViewById<MineFragmentDataView>(R.id.dataViewAttention)?.setDataCount(entity?.relation?.follow)
        // The global recordingScreen flag makes this tracking run once per process. A null entity
        // or a missing is_anchor takes the else branch, because null == 0 is false.
        if (!AppGlobalState.recordingScreen) {
            AppGlobalState.recordingScreen = true
            if (entity?.user?.is_anchor == 0) {
                UmengStatistics.trackEvent(context, "2067")
            } else {
                UmengStatistics.trackEvent(context, "2066")
            }
        }
    }


    override fun onClick(v: View?) {
        // Rapid repeat taps on the same view are dropped before any navigation.
        if (v != null && ClickUtils.isFastClick(v)) return
        when (v?.id) {
            R.id.tv_charge -> {
                startActivity(Intent(context, WalletActivity::class.java))

            }
            R.id.dataViewFans -> {
                SubPageActivity.startSubPageActivity(context, FensFragment::class.java, null)
            }
            R.id.dataViewAttention -> {
                SubPageActivity.startSubPageActivity(context, FollowFragment::class.java, followBundle)
            }
            R.id.dataViewVisitors, R.id.tvVisitorCount -> {
                // The global visitor count is cleared before the visitor page opens, so the badge
                // hides immediately.
                AppGlobalState.setVisitorCount(0)
                updateVisitorCount()
                SubPageActivity.startSubPageActivity(context, HomeViewerFragment::class.java, null)
            }
            R.id.viewTopUserView, R.id.ivMineHeadImage, R.id.tvMinePage -> {
                IuUserInfoFragment.start(context, AppGlobalState.getAccountUid())
            }
        }
    }

    /**
     * A count of 0 hides the badge. A count of 5 shows "+5", and any count of 99 or more, such as
     * 150, shows "+99".
     */
    private fun updateVisitorCount() {
        if (AppGlobalState.visitorCount == 0) {
            requireView().findViewById<TextView>(R.id.tvVisitorCount).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvVisitorCount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVisitorCount).text = "+" + if (AppGlobalState.visitorCount >= 99) "99" else AppGlobalState.visitorCount.toString() + ""
        }
    }

    private fun updateSoundEntity(soundEntity: IuUserInfoSoundEntity) {
        soundUrl = soundEntity.url
        soundTime = soundEntity.duration

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh data each time the page returns to the foreground; the result reaches
        // updateUserInfo through the tagRefresh event.
        mViewModel.refreshMineData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init()
    }

    /**
     * item 点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the same filtered list handed to the adapter. The when below
        // compares the entry's label with fixed text, so the mineName array must hold exactly
        // these strings.
        val item = mineToolsEntities[position]
        when (item?.name) {
            "钱包" -> {
                startActivity(Intent(context, WalletActivity::class.java))
            }
            "装扮" -> {
                context?.let { ToolsStoreActivity.open(it, newDressBean) }
            }
            "开播" -> {
                CcRouter.startPrepareLiveRoomActivity()
            }
            "申请签约" -> {
                val user = AppGlobalState.getCurrentUser()
                // A user without a phone number is sent to phone binding (bind_type 1) first, and
                // starts the anchor application only after that.
                if (TextUtils.isEmpty(user!!.phone)) {
                    val intent = Intent(activity, SubPageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("bind_type", 1)
                    intent.putExtra("CLASSFRAMENT", BindPhoneFragmentStep1::class.java)
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                } else {
                    startApplyAnchor()
                }
            }
            "签到" -> {
                startActivity(Intent(context, TaskActivity::class.java))
            }

            "设置" -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            "用户反馈" -> {
                startActivity(Intent(context, FeedBackActivity::class.java))
            }
        }
    }

    /**
     * 主播申请
     */
    private fun startApplyAnchor() {

        // The page is index_1 by default and switches to index_4 when the last anchor-check event
        // reported true.
        var url = ApiConstants.BASE_URL + "mobileapp/#/anchorsign/index_1"

        if (repeat) {
            url = ApiConstants.BASE_URL + "mobileapp/#/anchorsign/index_4"
        }


        val intent = Intent(activity, FaceDetectionWebActivity::class.java)
        intent.putExtra("ad_title", resources.getString(R.string.title_apply_to_anchor))
        intent.putExtra("needFaceDetection", true)
        //是否是经纪人
        val user = AppGlobalState.getCurrentUser()
        intent.putExtra("isbroker", user!!.is_broker)
        // The query carries the account token and the device SDK level for the web page.
        intent.putExtra("url", url + "?star&token=" + AppGlobalState.getAccountToken() + "&sdkVersion=" + Build.VERSION.SDK_INT)

        startActivity(intent)

    }

    /**
     * Looks up a drawable resource id for the level and type through RoomLevelUtils, then decodes
     * it into a bitmap for the image view.
     */
    fun setLevelDrawable(ivLevel: ImageView, level: Int, type: Int) {
        val context = context
        ivLevel.setImageBitmap(BitmapFactory.decodeResource(context?.resources, RoomLevelUtils.getLevelIconId(context, level, type)))
    }
}
