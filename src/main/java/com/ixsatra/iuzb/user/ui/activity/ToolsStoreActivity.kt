/*
 * Runs a decoration store screen where three category pages share one pager, and the screen reacts
 * to bus events by showing preview and purchase dialogs. It reads the passed dress bean and an
 * optional start tab, builds the pager and the reusable dialog builders, and then asks the view
 * model for the new-item state. The observers in addObserver tie event names and view-model tags
 * together: a frame purchase confirmed here sends its result back on searchTag, whose observer
 * refreshes the store and broadcasts that the dress changed. Several observers toggle the same red
 * dot on the my-decoration entry, and opening that entry clears it.
 */
package com.ixsatra.iuzb.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.FileUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.DressEntity
import com.ixsatra.iuzb.user.model.entity.HaveNewDressEntity
import com.ixsatra.iuzb.user.model.entity.NewDressBean
import com.ixsatra.iuzb.user.ui.adapter.StorePagerAdapter
import com.ixsatra.iuzb.user.ui.mine.dialog.BadgeShowDialog
import com.ixsatra.iuzb.user.ui.mine.dialog.CarShowDialog
import com.ixsatra.iuzb.user.ui.mine.dialog.FrameShowDialog
import com.ixsatra.iuzb.user.ui.mine.fragment.DressCategoryFragment
import com.ixsatra.iuzb.user.ui.pay.WalletActivity
import com.ixsatra.iuzb.user.ui.vm.StoreViewModel
import com.ixsatra.user.utils.EventKeys
import kotlinx.android.synthetic.main.activity_tools_store.*
import java.io.File

/**
 * 道具商店
 */
class ToolsStoreActivity : AbsLifecycleActivity<StoreViewModel>(), View.OnClickListener {

    /**
     * Built in initView with indices 0, 1 and 2, matching the order of the category tab titles.
     */
    private var allFragment: DressCategoryFragment? = null // 推荐
    private var brdgeFragment: DressCategoryFragment? = null // 勋章
    private var frameFragment: DressCategoryFragment? = null // 头像框
    private lateinit var storePagerAdapter: StorePagerAdapter

    private var newDressBean: NewDressBean? = null

    /**
     * Stays 0 unless the intent carries "jump_fragment_pos"; open never sets that extra, so
     * starting through open shows the first tab.
     */
    private var jumpFragmentPos: Int = 0

    /**
     * 显示头像框弹窗
     */
    private lateinit var frameBuilder: FrameShowDialog.Builder

    /**
     * 显示勋章弹窗
     */
    private lateinit var badgeBuilder: BadgeShowDialog.Builder

    /**
     * 显示座驾弹窗
     */
    private lateinit var carBuilder: CarShowDialog.Builder

    /**
     * 钻石不足弹窗
     */
    private lateinit var messageDialog: TwoButtonMessageDialog.Builder

    /**
     * 座驾视频资源
     */
    private lateinit var carResourcePath: String

    /**
     * The %s is filled with the dress name, giving the frame purchase prompt.
     */
    private val format = "是否购买“%s”头像框"

    override fun getLayoutId(): Int {
        return R.layout.activity_tools_store
    }

    override fun initBundleData() {
        super.initBundleData()
        val intent = intent
        if (intent != null) {
            // The extra is cast straight to NewDressBean, which open always supplies; it is later
            // handed on to MyStoreActivity.
            newDressBean = intent.getSerializableExtra(KEY_NEW_DRESS_BEAN) as NewDressBean
            // 设置跳转 标签【0：推荐  1:勋章  2：头像框】
            jumpFragmentPos = intent.getIntExtra("jump_fragment_pos", 0)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.iu_color_primary)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Only the visible fragment is moved to the resumed state, so each category page resumes
        // only while it is shown.
        storePagerAdapter = StorePagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        allFragment = DressCategoryFragment.newInstance(0)
        brdgeFragment = DressCategoryFragment.newInstance(1)
        frameFragment = DressCategoryFragment.newInstance(2)
        storePagerAdapter.setFragments(listOf(allFragment!!, brdgeFragment!!, frameFragment!!))
        viewPager.adapter = storePagerAdapter
        // A limit of 2 around the current page covers the other two pages, so all three fragments
        // stay alive while the user swipes between them.
        viewPager.offscreenPageLimit = 2
        // Tab titles come from category, whose order must match the fragment list above.
        slidingTabLayout.setViewPager(viewPager, category)
        tv_my_decoration.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        // The builders are created once and kept in fields because the bus observers bind new data
        // into them and reshow the same dialog.
        frameBuilder = FrameShowDialog.Builder(this)
        messageDialog = TwoButtonMessageDialog.Builder(this)
        badgeBuilder = BadgeShowDialog.Builder(this)
        carBuilder = CarShowDialog.Builder(this)
        carResourcePath = FileUtils.getCarVideoPath(this)
        // Position 0 is already the pager's default, so only a non-zero start tab needs to be set.
        if (jumpFragmentPos != 0) viewPager.currentItem = jumpFragmentPos
        initData()
    }

    private fun initData() {
        mViewModel.fetchHelp()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun addObserver() {
        // The help result drives the red dot: it shows only when is_have_new equals 1, and a null
        // result or null dress hides it.
        EventBus.get().with(mViewModel.helpTag, HaveNewDressEntity::class.java).observe(this, Observer {
            if (it?.dress?.is_have_new == 1) {
                redPoint.visibility = View.VISIBLE
            } else {
                redPoint.visibility = View.GONE
            }
        })

        //显示弹窗
        EventBus.get().with(EVENT_SHOW_DIALOG, DressEntity::class.java).observe(this, Observer {
            if (it == null) return@Observer

            // Types other than badge or frame open no dialog here.
            if (it.isBadgeType) {
                badgeBuilder.bind(it)
                // After the first show the builder keeps its dialog, so later events rebind data
                // and reshow that same dialog instead of building a new one.
                if (badgeBuilder.dialog != null) {
                    badgeBuilder.dialog.show()
                } else {
                    badgeBuilder.show()
                }
            } else if (it.isFrameType) {
                frameBuilder.bind(it)
                if (frameBuilder.dialog != null) {
                    frameBuilder.dialog.show()
                } else {
                    frameBuilder.show()
                }
            }
        })

        // 购买头像框
        EventBus.get().with(EVENT_PURCHASE_FRAME, DressEntity::class.java).observe(this, Observer {
            // Closes the preview dialog that matches the item type before the confirmation prompt
            // appears.
            if (it.type == 1) // 2：勋章 1头像框
                frameBuilder.dialog.dismiss()
            if (it.type == 2) // 2：勋章 1头像框
                badgeBuilder.dialog.dismiss()
            // shopTag receives true while the prompt is open and false if the user cancels.
            EventBus.get().post(mViewModel.shopTag, true)
            TwoButtonMessageDialog.Builder(this)
                .setCancelText("取消")
                .setConfirmText("购买")
                .setAnimStyle(BaseDialog.AnimStyle.ANIM_TIPS)
                .setMessage(String.format(format, it.name))
                .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                    override fun onConfirm(dialog1: BaseDialog) {
                        // Buys the first SKU's product and passes searchTag, the same tag observed
                        // below, which handles the refresh after the purchase.
                        mViewModel.updateGoodsCount(it.skus[0].product_id, 0, mViewModel.searchTag)
                    }

                    override fun onCancel(dialog1: BaseDialog) {
                        EventBus.get().post(mViewModel.shopTag, false)
                    }
                }).show()
        })
        // 购买座驾
        EventBus.get().with(EVENT_PURCHASE_CAR, DressEntity::class.java).observe(this, Observer {
            // 取消、购买
            TwoButtonMessageDialog.Builder(this)
                .setCancelText("取消")
                .setConfirmText("购买")
                .setMessage(String.format("是否购买“%s”座驾", it.name))
                .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                    override fun onConfirm(dialog: BaseDialog) {
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }
                }).show()
        })
        // 预览座驾
        EventBus.get().with(EVENT_PREVIEW_CAR, DressEntity::class.java).observe(this, Observer {
            // The preview video is looked up by item id, so id 12 maps to "12.mp4" under
            // carResourcePath. A reload is requested only when that file is missing.
            val carVideoName = "${it.id}.mp4"
            var carFile = File(carResourcePath, carVideoName)
            if (!carFile.exists()) {
                CcRouter.reloadCarResource(it.id.toLong(), false)
            }
        })
        //座驾更换
        EventBus.get().with(mViewModel.favTag, Boolean::class.java).observe(this, Observer {
            // A car change closes the car dialog, fetches the help state again and shows the red
            // dot.
            if (carBuilder.dialog != null) {
                carBuilder.dialog.dismiss()
            }
            initData()
            redPoint.visibility = View.VISIBLE
        })
        //头像框更换
        EventBus.get().with(mViewModel.searchTag, Boolean::class.java).observe(this, Observer {
            // A frame change refreshes the store and posts DRESS_CHANGED with 1L so other screens
            // can react.
            if (frameBuilder.dialog != null) {
                frameBuilder.dialog.dismiss()
            }
            mViewModel.refreshStore()
            redPoint.visibility = View.VISIBLE
            EventBus.get().post(EventNames.DRESS_CHANGED, 1L)
        })

        // 钻石不足
        EventBus.get().with(EventKeys.PURCHASE_ERROR, Int::class.java).observe(this, Observer {
            // Open frame and car dialogs are closed for every purchase error code.
            if (frameBuilder.dialog != null) {
                frameBuilder.dialog.dismiss()
            }
            if (carBuilder.dialog != null) {
                carBuilder.dialog.dismiss()
            }
            // Only this code opens the recharge prompt. The shared builder is reconfigured each
            // time, and confirming it opens the wallet.
            if (it == 4001306) {
                messageDialog.setCancelText("取消")
                messageDialog.setConfirmText("去充值")
                messageDialog.setMessage("你的钻石余额不足")
                messageDialog.setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        WalletActivity.start(this@ToolsStoreActivity)
                        dialog.dismiss()
                    }

                    override fun onCancel(dialog: BaseDialog) {
                        dialog.dismiss()
                    }
                })
                if (messageDialog.dialog != null)
                    messageDialog.dialog.show()
                else
                    messageDialog.show()
            }
        })

        //切换标签
        EventBus.get().with(EVENT_JUMP_TAB, Int::class.java).observe(this, Observer {
            // Setting the tab layout's current tab also moves the pager to the index carried by
            // the event.
            slidingTabLayout.currentTab = it
        })
    }

    override fun onClick(v: View?) {
        // Taps that ClickUtils reports as too fast are ignored. A null view falls through to the
        // when, where it matches no branch.
        if (v != null && ClickUtils.isFastClick(v)) {
            return
        }
        when (v?.id) {
            R.id.tv_my_decoration -> {
                // Opening my decorations clears the new-item red dot.
                redPoint.visibility = View.GONE
                MyStoreActivity.open(this, newDressBean)
            }
            R.id.iv_back -> finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * ViewPager2 翻页时按位置设置页面的缩放和透明度
     */
    class MyTransForm: ViewPager2.PageTransformer {
        private val minScale = DEFAULT_MIN_SCALE

        private val minAlpha = DEFAULT_MIN_ALPHA

        /**
         * The position is relative to the centre of the viewport. With minScale at 1, the scale
         * always stays 1 and fraction becomes 1 minus the absolute position. For example, position
         * 0.5 gives an alpha of 0.5 + 0.5 × 0.5 = 0.75, while pages beyond one page width away get
         * an alpha of 0.
         */
        override fun transformPage(view: View, position: Float) {
            if (position < -1) { // [-Infinity,-1)
                // 当前页面不可见状态
                view.alpha = 0f
            } else if (position <= 1) { // [-1,1]
                //修改缩小因子，保证缩放在[minScale,1]之间
                val scaleFactor: Float =
                    Math.max(minScale, 1 - Math.abs(position))
                //根据比例，设置临近页面的缩放程度
                view.scaleY = scaleFactor
                //根据比例，利用一次函数设置透明度
                val fraction: Float = if (minScale < 1f) (scaleFactor - minScale) / (1 - minScale)
                        else 1 - Math.abs(position)
                view.alpha = (minAlpha + fraction
                        * (1 - minAlpha))
            } else { // (1,+Infinity]
                // 当前页面不可见状态
                view.alpha = 0f
            }
        }

        companion object {

            /**
             * A value of 1 leaves the page scale unchanged, so the transformer only changes alpha.
             */
            private const val DEFAULT_MIN_SCALE = 1f

            private const val DEFAULT_MIN_ALPHA = 0.5f
        }
    }

    companion object {

        const val KEY_NEW_DRESS_BEAN = "KEY_NEW_DRESS_BEAN"

        val category = arrayOf("推荐", "勋章", "头像框")

        /**
         * Puts the dress bean into the intent under KEY_NEW_DRESS_BEAN, where initBundleData reads
         * it.
         */
        fun open(context: Context, newDressBean: NewDressBean) {
            val starter = Intent(context, ToolsStoreActivity::class.java)
            starter.putExtra(KEY_NEW_DRESS_BEAN, newDressBean)
            context.startActivity(starter)
        }

        const val EVENT_SHOW_DIALOG: String = "EVENT_SHOW_DIALOG" // 展示弹窗

        const val EVENT_PURCHASE_FRAME: String = "EVENT_PURCHASE_FRAME" // 购买头像框

        const val EVENT_PURCHASE_CAR: String = "EVENT_PURCHASE_CAR" // 购买座驾

        const val EVENT_PREVIEW_CAR: String = "EVENT_PREVIEW_CAR" // 预览座驾

        /**
         * Carries the tab index that the observer in addObserver applies to slidingTabLayout.
         */
        const val EVENT_JUMP_TAB = "EVENT_JUMP_TAB"
    }
}
