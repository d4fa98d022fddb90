/*
 * Shows the user's wallet balances and sells coin packages, either from a preset list or as a
 * custom amount typed into a floating editor. onResume asks the view model to load the wallet, and
 * the result comes back on the "v1/user/wallet" event-bus key to fill the balance labels and the
 * global account state. Tapping a package opens a bottom payment dialog. The chosen method sets
 * payPointType and asks the view model to create an order on "v1/pay/create", whose observers hand
 * the returned parameters to Alipay or WeChat. A WeChat success starts the view model's pay check,
 * and a paid result on "v1/pay/check" reloads the wallet, stops polling and records a statistics
 * event. The record, withdrawal and agreement taps open web pages; the record and withdrawal URLs
 * carry the account token.
 */
package com.ixsatra.iuzb.user.ui.pay

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.config.ApiConstants
import com.ixsatra.iuzb.common.model.entity.BalanceEntity
import com.ixsatra.iuzb.common.model.entity.PayCreateEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.UserUtils
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.common.widget.NoDataRecyclerView
import com.ixsatra.iuzb.common.widget.dialog.BottomPayDialog
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.OrderData
import com.ixsatra.iuzb.user.model.entity.RechargeEntity
import com.ixsatra.iuzb.user.model.entity.WalletEntity
import com.ixsatra.iuzb.user.ui.activity.WebViewActivity
import com.ixsatra.iuzb.user.ui.adapter.WalletAdapter
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity
import com.ixsatra.iuzb.user.ui.fragment.OnlineServiceFragment
import com.ixsatra.user.utils.EventKeys
import com.ixsatra.iuzb.user.utils.pay.WxPayHelper
import com.ixsatra.iuzb.user.widget.floatingeditor.EditorCallback
import com.ixsatra.iuzb.user.widget.floatingeditor.EditorHolder
import com.ixsatra.iuzb.user.widget.floatingeditor.FloatEditorActivity
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random

/**
 * 我的钱包
 */
class WalletActivity : AbsLifecycleActivity<WalletViewModel>(), View.OnClickListener {

    /**
     * Kept after initStatusBar builds and applies the status-bar configuration.
     */
    private var immersionBar: ImmersionBar? = null
    private var diamondRecord: View? = null
    private var goldRecord: View? = null
    /**
     * Bound to R.id.tv_gold_amount and filled with the formatted assets.tokencoin balance.
     */
    private var tv_gold_unit: TextView? = null
    private var rlPay: NoDataRecyclerView? = null
    /**
     * Created in addMoneyView; initMyView dereferences it with !! right after that call, so
     * addMoneyView must run first.
     */
    private var mAdapter: WalletAdapter? = null
    private var clUbContainer: ConstraintLayout? = null
    private var tvCustomerService: TextView? = null
    private var clUBbeanContainer: ConstraintLayout? = null
    private var tvAgreementJump: TextView? = null
    private var tvSendPay: TextView? = null
    private var diamondCount: TextView? = null

    companion object {
        /**
         * Opens the wallet from any context, with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }

        /**
         * Returns true only when a package with that id is installed, as reported by AppUtils.
         */
        fun isQqInstalled(): Boolean {
            return AppUtils.isAppInstalled("com.tencent.mobileqq")
        }
    }

    override fun getLayoutId(): Int = R.layout.user_activity_wallet

    /**
     * Shows assets.money from the wallet event, passed through ubFormat.
     */
    private var tv_diamonds_amount: TextView? = null

    /**
     * initMoneyData must run before initMyView, because addMoneyView gives rechargeEntities to the
     * adapter and the click listener indexes into that list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 初始化充值金额
        initMoneyData()
        // 初始化自己的view
        initMyView()
    }

    /**
     * Reloads the wallet every time the screen returns to the foreground, such as after a payment
     * app or a record page, so the balances refresh.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Holds the six package entries. The click handler treats the last index as the custom entry,
     * so it must stay last.
     */
    private val rechargeEntities: MutableList<RechargeEntity> = ArrayList()

    /**
     * Each preset grants 100 units per yuan, for example money "128" with "12800". The custom
     * entry's unit field holds a text label, not a number, so it must not reach ubFormat. The
     * click handler sends its position to the editor instead. Only the custom entry has isVisible
     * set to VISIBLE.
     */
    private fun initMoneyData() {
        var rechargeEntity = RechargeEntity()
        rechargeEntity.setmUb("1000")
        rechargeEntity.money = "10"
        rechargeEntity.isVisible = View.GONE
        rechargeEntities.add(rechargeEntity)
        rechargeEntity = RechargeEntity()
        rechargeEntity.setmUb("3000")
        rechargeEntity.money = "30"
        rechargeEntity.isVisible = View.GONE
        rechargeEntities.add(rechargeEntity)
        rechargeEntity = RechargeEntity()
        rechargeEntity.setmUb("12800")
        rechargeEntity.money = "128"
        rechargeEntity.isVisible = View.GONE
        rechargeEntities.add(rechargeEntity)
        rechargeEntity = RechargeEntity()
        rechargeEntity.setmUb("58800")
        rechargeEntity.money = "588"
        rechargeEntity.isVisible = View.GONE
        rechargeEntities.add(rechargeEntity)
        rechargeEntity = RechargeEntity()
        rechargeEntity.setmUb("99900")
        rechargeEntity.money = "999"
        rechargeEntity.isVisible = View.GONE
        rechargeEntities.add(rechargeEntity)
        rechargeEntity = RechargeEntity()
        rechargeEntity.setmUb("自定义")
        rechargeEntity.money = ""
        rechargeEntity.isVisible = View.VISIBLE
        rechargeEntities.add(rechargeEntity)
    }

    /**
     * Binds the views and click targets. It sizes the two containers and fills the package list.
     */
    private fun initMyView() {
        findViewById<TextView>(R.id.tv_iubar_title).text = "我的钱包"
        tv_diamonds_amount = findViewById<TextView>(R.id.mywallet_tv_diamonds_amount)
        tv_gold_unit = findViewById<TextView>(R.id.tv_gold_amount)
        findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener { finish() }
        tvAgreementJump = findViewById(R.id.tv_agreement_jump)
        tvAgreementJump?.setOnClickListener(this)
        diamondRecord = findViewById(R.id.diamondRecord)
        goldRecord = findViewById(R.id.ubeanRecord)
        diamondRecord?.setOnClickListener(this)
        goldRecord!!.setOnClickListener(this)
        diamondCount = findViewById(R.id.diamondCount)
        rlPay = findViewById(R.id.rl_pay)
        tvSendPay = findViewById(R.id.tv_send_pay)
        tvSendPay?.setOnClickListener(this)

        // 如果是主播显示提现的逻辑，否则只展示明细
        if (!UserUtils.isAnchorOrHost(AppGlobalState.getCurrentUser())) {
            goldRecord?.visibility = View.GONE
        }

        clUbContainer = findViewById(R.id.cl_ubContainer)
        clUbContainer?.setOnClickListener(this)
        clUBbeanContainer = findViewById(R.id.cl_u_beanContainer)

        tvCustomerService = findViewById(R.id.tv_customer_service)
        tvCustomerService?.visibility = View.VISIBLE
        tvCustomerService?.setOnClickListener {
            OnlineServiceFragment.open(this)
        }

        // 联系客服文案显示
        val tvContact: TextView = findViewById(R.id.tv_contact)
        // Assigning flags replaces every other paint flag, so anti-aliasing is switched back on in
        // the next line.
        tvContact.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvContact.paint.isAntiAlias = true //抗锯齿
        tvContact.setOnClickListener {
            OnlineServiceFragment.open(this)
        }
        // The width is only known after layout, so the height is set there as 0.77 of it. For
        // example, a width of 400 px gives 308 px. The listener removes itself, so the change of
        // layoutParams does not run it again.
        clUbContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val params: ViewGroup.LayoutParams? = clUbContainer?.layoutParams
                if (params != null) {
                    clUbContainer?.let {
                        params.height = (it.width * 0.77).toInt()
                    }
                }
                clUbContainer?.layoutParams = params
                clUbContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
        // Gives the bean container the same 0.77 height-to-width ratio, using a listener
        // registered on the ub container's tree observer.
        clUbContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object:
        ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val params: ViewGroup.LayoutParams? = clUBbeanContainer?.layoutParams
                if (params != null) {
                    clUBbeanContainer?.let {
                        params.height = (it.width * 0.77).toInt()
                    }
                }
                clUBbeanContainer?.layoutParams = params
                clUBbeanContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // Must come before the item listener below, which dereferences mAdapter with !!.
        addMoneyView()

        // Saves the tapped position and redraws every row.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            currentPostion = position
            mAdapter!!.notifyDataSetChanged()
            // The last position is the custom entry: it opens the floating editor, and the typed
            // amount arrives in editorCallback.onSend.
            if (position == rechargeEntities.size - 1) {
                FloatEditorActivity.openEditor(
                    this, editorCallback,
                    EditorHolder(
                        R.layout.fast_reply_floating_layout,
                        R.id.tv_cancel, R.id.tv_submit, R.id.et_content
                    )
                )
            } else {
                // For the 128 entry this passes "128" and ubFormat("12800") = "1.28万", then
                // relabels the confirm button "确认支付（￥128）".
                val price = rechargeEntities[position].money
                val ub = rechargeEntities[position].getmUb()
                sendPay(price, ubFormat(ub))
                tvSendPay?.text = "确认支付（￥" + rechargeEntities[position].money + "）"
            }
        }
        clUBbeanContainer?.setOnClickListener(this)
        // Matches the default currentPostion of 1, which is the 30-yuan entry.
        tvSendPay?.text = "确认支付（￥30）"
    }


    /**
     * Starts at index 1, the 30-yuan / 3000-unit preset.
     */
    private var currentPostion: Int = 1

    /**
     * 添加充值金额
     */
    private fun addMoneyView() {
        mAdapter = WalletAdapter(R.layout.user_activity_wallet_pay_info)
        rlPay?.also {
            // A span count of 1 puts the packages in a single column.
            val gridLayoutManager = GridLayoutManager(this, 1)
            it.setLayoutManager(gridLayoutManager)
            it.setHasFixedSize(false)
            it.setAdapter(mAdapter)
        }
        mAdapter?.setNewInstance(rechargeEntities)
    }

    private fun initData() {
        // The answer arrives on the "v1/user/wallet" key observed in addObserver, not as a return
        // value.
        mViewModel!!.loadWallet()
    }

    override fun addObserver() {
        super.addObserver()
        EventBus.getInstance()["v1/user/wallet", WalletEntity::class.java].observe(this) { walletEntity: WalletEntity ->
            tv_diamonds_amount!!.text = ubFormat(walletEntity.assets.money)
            tv_gold_unit!!.text = ubFormat(walletEntity.assets.tokencoin)
            // 个人信息更新本地金豆和钻石。
            AppGlobalState.updateAccountMoney(walletEntity.assets.moneyLong, walletEntity.assets.coinLong)
        }
        //线上支付---支付检测
        EventBus.getInstance()["v1/pay/check", BalanceEntity.Pay::class.java].observe(this) {
            // Acts only when the result says paid. It then refreshes the balances and stops
            // polling. payPointType picks the statistics event: 110 after the WeChat path and 100
            // after the Alipay path. A value of 0 logs nothing.
            if (it != null) {
                if (it.isIs_pay) {
                    mViewModel!!.loadWallet()
                    mViewModel!!.stopPolling()
                    if (payPointType == 110) {
                        UmengStatistics.trackEvent(this, "2070")
                    } else if (payPointType == 100) {
                        UmengStatistics.trackEvent(this, "2071")
                    }
                    ToastUtils.showShort("支付成功，币值已发放~", *arrayOfNulls<Any>(0))
                }
            }
        }

        //---支付数据返回
        EventBus.getInstance()["v1/pay/create", OrderData::class.java].observe(this) {
            if (it != null) {
                // The order id is stored on the view model before the payment SDK is launched.
                mViewModel!!.orderId = (it.orderid)
                // Type 100 takes only the sign string to the Alipay call. Type 110 first registers
                // the returned appid, then passes all WeChat fields with mWXPayCallBack. Any other
                // type does nothing.
                if (it.type == 100) {//支付宝支付

                    mViewModel!!.payWithAlipay(this, it.params.sign)
                } else if (it.type == 110) {
                    WxPayHelper.registerApp(this, it.params.appid)
                    WxPayHelper.getInstance().pay(
                            it.params.appid,
                            it.params.partnerid,
                            it.params.prepayid,
                            it.params.packageX,
                            it.params.noncestr,
                            it.params.timestamp,
                            it.params.sign,
                            mWXPayCallBack
                    )
                }
            }
        }
        EventBus.getInstance()[EventKeys.STRING_EVENT, String::class.java].observe(this) {
        }
        // A second observer on the same key reads the payload as PayCreateEntity, taking trade_no,
        // pay_type and params.pkgs in place of orderid, type and packageX.
        EventBus.getInstance().get("v1/pay/create", PayCreateEntity::class.java).observe(this,
                Observer { result: PayCreateEntity? ->
                    if (result != null) {
                        mViewModel!!.orderId = result.trade_no
                        if (result.pay_type == 100) {//支付宝支付
                            mViewModel!!.payWithAlipay(this, result.params.sign)
                        } else if (result.pay_type == 110) {
                            WxPayHelper.registerApp(this, result.params.appid)
                            WxPayHelper.getInstance().pay(
                                    result.params.appid,
                                    result.params.partnerid,
                                    result.params.prepayid,
                                    result.params.pkgs,
                                    result.params.noncestr,
                                    result.params.timestamp,
                                    result.params.sign,
                                    mWXPayCallBack
                            )
                        }
                    }
                })
        val eventBus = EventBus.getInstance()
        eventBus[mViewModel!!.payTag, List::class.java].observe(this) { list ->
            if (list != null && list.isNotEmpty()) {
                Random().nextInt(list.size)
            }
        }
    }

    /**
     * Used only by the confirm-pay branch of onClick. The dialog path passes 110 or 100 directly.
     */
    private val payType: Int = 110

    /**
     * Set by openWechatPay or openAliPay before the order is created. The pay-check observer reads
     * it later to choose the statistics event.
     */
    private var payPointType = 0

    /**
     * Returns false when there is no current user, because null never equals 1.
     */
    private fun isHost(): Boolean {
        return AppGlobalState.getCurrentUser()?.is_anchor == 1
    }

    /**
     * Returns at once for clicks the debounce helper flags as too fast.
     */
    override fun onClick(view: View) {
        // 点击事件防抖
        if (ClickUtils.isFastClick(view)) return

        when (view.id) {
            R.id.mywallet_btn_confirmpay -> {
                // The checks run in this order: zero, then above 1000000, then below 1. A negative
                // amount passes the first two and is rejected by the third.
                if (payAmount == 0) {
                    ToastUtils.showShort("请输入充值金额", *arrayOfNulls<Any>(0))
                    return
                }
                if (payAmount > 1000000) {
                    ToastUtils.showShort("单次最多充值金额太大", *arrayOfNulls<Any>(0))
                    return
                }
                if (payAmount < 1) {
                    ToastUtils.showShort("输入金额不得小于1元 ", *arrayOfNulls<Any>(0))
                    return
                }
                mViewModel!!.createPayOrderSimple(payAmount, payType, "v1/pay/create")
            }
            R.id.cl_ubContainer -> {
                startChargeHistory()
            }
            // Both withdrawal entries go through the same anchor check, because the bean container
            // is not hidden for other users.
            R.id.ubeanRecord, R.id.cl_u_beanContainer -> {
                // 主播才能提现
                if (!UserUtils.isAnchorOrHost(AppGlobalState.getCurrentUser())) {
                    return
                }
                startAnchorGetPay()
            }
            R.id.tv_send_pay -> {

            }
            R.id.tv_agreement_jump -> {
                startChargeAgent()
            }
        }
    }

    /**
     * Both preset and custom taps go through here. The price string is turned into an Int and back
     * before the dialog shows it. The dialog's wechat or alipay callback passes its coinCount on
     * to start the order.
     */
    fun sendPay(price: String?, coin: String?) {
        val balancePayDialog = BottomPayDialog(this, price?.toInt().toString(), coin)
        balancePayDialog.setWalletPayCallBackListener(object : BottomPayDialog.WalletPayListener {
            override fun onWechatPay(coinCount: Int) {
                openWechatPay(coinCount)
            }

            override fun onAlipayPay(coinCount: Int) {
                openAliPay(coinCount)
            }
        })
        balancePayDialog.show()
    }

    /**
     * On success, only the server pay check is started. Error codes 1 to 3 each map to a toast;
     * any other code shows nothing.
     */
    private val mWXPayCallBack: WxPayHelper.WxPayCallback = object : WxPayHelper.WxPayCallback {

        override fun onPaySuccess() {
            mViewModel!!.startPayCheck()
        }

        override fun onPayError(errorCode: Int) {
            when (errorCode) {
                1 -> ToastUtils.showShort("未安装微信或微信版本过低", *arrayOfNulls<Any>(0))
                2 -> ToastUtils.showShort("参数错误", *arrayOfNulls<Any>(0))
                3 -> ToastUtils.showShort("支付失败", *arrayOfNulls<Any>(0))
            }
        }

        override fun onPayCancel() {
            // Uses the application context for the cancel toast.
            Toast.makeText(application, "支付取消", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Non-fitting content, light status-bar icons and the primary color are applied once, when the
     * base class calls this.
     */
    override fun initStatusBar() {
        immersionBar = ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(false).statusBarColor(R.color.iu_color_primary)
        immersionBar?.init()
    }

    private var editorCallback: EditorCallback = object : EditorCallback {
        override fun attachTo(rootView: ViewGroup) {
        }

        // A custom amount is in yuan and is converted at 100 units per yuan, the same rate as the
        // preset entries, using the whole-yuan part. For example, 200 gives 20000, which is shown as "2万". Empty input is
        // ignored, and anything above 99999 is rejected before the dialog opens.
        override fun onSend(content: String) {
            if (content.isEmpty()) return
            val coin = content.toDouble()
            if (coin > 99999) {
                ToastUtils.showShort("不能大于99999", *arrayOfNulls<Any>(0))
                return
            }
            sendPay(coin.toInt().toString(), ubFormat((coin.toInt() * 100).toString()))
        }

        override fun onCancel() {
        }

    }

    /**
     * The content must parse as a number. Values of 10000 or more are divided by 10000 and
     * formatted with two decimals. Only an exact ".00" is removed, so 30000 gives "3万" and 15000
     * gives "1.50万". Smaller values are returned as given, for example "3000".
     */
    fun ubFormat(content: String): String {
        val ub = content.toDouble()
        val decimalFormat = DecimalFormat("#.00")
        if (!(ub < 10000.0)) {
            return decimalFormat.format(ub / 10000).replace(".00", "") + "万"
        }
        return content
    }

    /**
     * 主播提现
     */
    private fun startAnchorGetPay() {
        // The withdrawal page gets the account token and the device SDK level as query parameters.
        val netUrl = ApiConstants.BASE_URL + "mobileapp/#/withdrawal/index_1"
        val anchorWebPage = Intent(this@WalletActivity, AdvertiseActivity::class.java)
        anchorWebPage.putExtra("ad_title", "我要提现")
        anchorWebPage.putExtra("needFaceDetection", false)
        anchorWebPage.putExtra(
                "url", netUrl + "?token=" + AppGlobalState.getAccountToken() + "&sdkVersion=" + Build.VERSION.SDK_INT
        )
        startActivity(anchorWebPage)
    }

    private fun startChargeHistory() {
        val netUrl = "${ApiConstants.BASE_URL}mobileapp/#/recharge/records?token="
        // Needs a logged-in user, because !! throws when getCurrentUser is null.
        val token = AppGlobalState.getCurrentUser()!!.token
        val chargeHistoryPage =
                Intent(
                        this@WalletActivity,
                        AdvertiseActivity::class.java
                )
        chargeHistoryPage.putExtra("ad_title", "充值金币明细")
        chargeHistoryPage.putExtra("needFaceDetection", false)
        chargeHistoryPage.putExtra("url", netUrl + token)
        startActivity(chargeHistoryPage)
    }

    /**
     * 跳转充值协议
     *
     */
    private fun startChargeAgent() {
        val agreementPage = Intent(this@WalletActivity, WebViewActivity::class.java)
        agreementPage.putExtra("title", "用户充值协议")
        // Built on API_TOKEN_PATH, unlike the record and withdrawal pages, which use BASE_URL.
        agreementPage.putExtra("url", ApiConstants.API_TOKEN_PATH + "mobileapp/#/agreement/star/recharge")
        startActivity(agreementPage)
    }

    /**
     * Checked by the confirm-pay branch of onClick before createPayOrderSimple is called.
     */
    private var payAmount: Int = 0


    private fun openWechatPay(coinCount: Int) {
        //Umeng统计----微信支付方式
        payPointType = 110
        // Passes empty strings for the four middle arguments. The order result comes back on
        // "v1/pay/create".
        mViewModel!!.createPayOrder(coinCount, 110, "", "", "", "", "v1/pay/create")
    }


    private fun openAliPay(coinCount: Int) {
        //Umeng统计----支付宝支付方式
        payPointType = 100
        mViewModel!!.createPayOrder(coinCount, 100, "", "", "", "", "v1/pay/create")
    }

}
