/*
 * Phone-number login screen: the user types an 11-digit number and, once the privacy box is
 * checked, taps send-code; typing a six-digit code then starts login through LoginViewModel.
 * Results arrive as EventBus events keyed by the view model's tokenTag and passwordTag. The
 * code-request reply is handled one second later, and the login reply is posted to a main-looper
 * Handler as a JUMP message. A successful code request sets isSendCodeSuccess and starts a 59-tick
 * RxJava countdown that keeps the send button disabled. The code field clears input until
 * isSendCodeSuccess is true, so a code must be requested before one is typed.
 */
package com.ixsatra.iuzb.user.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.iuzb.common.network.ApiConfig
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.PrefsHolder
import com.ixsatra.app.common.utils.UiUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.device.DeviceInfo
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.vm.LoginViewModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Desc：手机号登陆
 */
class PhoneCodeLoginActivity : AbsLifecycleActivity<LoginViewModel>(), View.OnClickListener {

    /**
     * Message what-values for the main-thread handler: JUMP carries a login result in obj, and
     * BIND_PHONE only shows the send button again.
     */
    companion object {
        private const val BIND_PHONE = 3
        private const val JUMP = 2
    }

    private var etNumber: EditText? = null//电话号
    private var tvSendCode: TextView? = null//发送验证码
    private var loginqq: ImageView? = null
    private var loginWechat: ImageView? = null
    private var loginPassword: ImageView? = null
    private var tvAppVerInfo: TextView? = null
    /**
     * Subscription of the running countdown, kept so closeTimer can stop it from onComplete or
     * onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Number captured when the code is requested; the later login sends this value, not the
     * current text of etNumber.
     */
    private var phoneNumber: String? = null //输入的手机号
    private var etCode: EditText? = null //验证码
    private var tvHadSendPhone: TextView? = null//已发送手机号
    private var codeLoadingPb: ProgressBar? = null//验证码加载进度
    private var ivDeleteNumber: ImageView? = null//清空手机号
    private var ivAgreePrivacy: ImageView? = null//勾选是否 同意协议

    /**
     * Filled from the isshowback extra in initBundleData, which has to run before initView reads
     * it to set the back arrow's visibility.
     */
    private var isShowBack = false
    /**
     * Starts false, so every action guarded by checkPrivacy is refused until the agreement
     * placeholder is tapped once; each tap flips it.
     */
    private var privacyStatus = false
    /**
     * Zero means not measured yet: the first global layout pass stores the height instead of
     * comparing against it.
     */
    private var rootViewVisibleHeight = 0// 纪录根视图的显示高度

    private var tvRuler: TextView? = null
    /**
     * Counts logo taps in a row while vibration is disallowed; it resets to zero on the eighth tap
     * or whenever vibration is allowed.
     */
    private var switchClickCount = 0
    /**
     * True from a successful code request until the countdown completes; the code watcher clears
     * input while it is false.
     */
    var isSendCodeSuccess = false

    /**
     * Bound to the main looper so EventBus results reach UI code on the main thread; onDestroy
     * removes its pending messages and the delayed code-request callback.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == JUMP) {
                jumpAnother(msg.obj)
            } else if (msg.what == BIND_PHONE) {
                tvSendCode!!.visibility = View.VISIBLE
            }
        }
    }
    private val textWatcherNumber: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Empty text hides the clear icon, and only exactly 11 characters try to enable sending.
        // For example, a twelfth digit disables the button again, while 11 digits enable it only
        // if it still shows the gain-code label, so a running countdown is not overridden.
        override fun afterTextChanged(s: Editable) {
            val number = s.toString()
            if (number.isNotEmpty()) {
                ivDeleteNumber!!.visibility = View.VISIBLE
            } else {
                ivDeleteNumber!!.visibility = View.GONE
                updateTvSendCodeEnable()
            }
            if (number.length == 11) {
                updateTvSendCodeAble()
            } else {
                updateTvSendCodeEnable()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        opRootView()
        etNumber = findViewById<EditText>(R.id.et_phone)
        tvRuler = findViewById(R.id.tv_bottom_login_user_privacy)
        tvSendCode = findViewById(R.id.tv_send_code)
        //qq
        loginqq = findViewById(R.id.iv_qq)
        //微信
        loginWechat = findViewById(R.id.iv_wechat)
        //密码登陆
        loginPassword = findViewById(R.id.iv_password)
        //删号
        ivDeleteNumber = findViewById(R.id.iv_delete_number)
        tvAppVerInfo = findViewById(R.id.tv_bottom_app_ver)
        val ivLeftBack = findViewById<ImageView>(R.id.iv_left_back)!!
        etCode = findViewById(R.id.et_code)
        tvHadSendPhone = findViewById(R.id.tv_had_send_phone_num)
        codeLoadingPb = findViewById(R.id.pg_send_code_loading)
        ivAgreePrivacy = findViewById(R.id.iv_agree_privacy)
        // The code watcher is attached before any code has been sent, which is why it checks
        // isSendCodeSuccess first.
        etCode?.addTextChangedListener(codeTextWatcher)
        ivLeftBack.setOnClickListener(this)
        // Stays disabled until the number watcher sees 11 characters.
        tvSendCode?.isEnabled = false
        if (isShowBack) {
            ivLeftBack.visibility = View.VISIBLE
        } else {
            ivLeftBack.visibility = View.INVISIBLE
        }
        tvSendCode?.setOnClickListener(this)
        tvRuler?.setOnClickListener(this)
        loginqq?.setOnClickListener(this)
        loginWechat?.setOnClickListener(this)
        loginPassword?.setOnClickListener(this)
        ivDeleteNumber?.setOnClickListener(this)
        tvHadSendPhone?.setOnClickListener(this)
        // Tapping the logo enough times in a row, as counted by checkClickSwitch, switches
        // ApiConfig to the HTTP scheme and shows a toast.
        findViewById<View>(R.id.iv_title_logo)!!.setOnClickListener { v: View? ->
            if (checkClickSwitch()) {
                ToastUtils.showShort("发现了彩蛋~")
                ApiConfig.useHttpScheme()
            }
        }
        findViewById<View>(R.id.view_agree_privacy_placeholder)!!.setOnClickListener(this)
        etNumber?.addTextChangedListener(textWatcherNumber)

        val params = ivLeftBack.layoutParams as ConstraintLayout.LayoutParams
        // Offsets the back arrow from the top by notchScreenHeight plus 10 dp.
        params.topMargin = notchScreenHeight + SizeUtils.dp2px(10f)
        ivLeftBack.layoutParams = params
        val appVer = resources.getString(
            R.string.tips_login_app_ver,
            DeviceInfo.getInstance().header.appVersion
        )
        tvAppVerInfo?.text = appVer
        // Draws the checkbox for the initial false privacyStatus.
        updatePrivacyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengStatistics.trackEvent(this, "2001")
    }

    override fun initBundleData() {
        super.initBundleData()
        // Without an intent the flag stays false; with an intent, a missing extra defaults to
        // true.
        val intent = intent ?: return
        isShowBack = intent.getBooleanExtra("isshowback", true)
    }

    @SuppressLint("ResourceAsColor")
    private fun updateTvSendCodeEnable() {
        tvSendCode!!.setBackgroundResource(R.mipmap.icon_login_phone_code_bg)
        tvSendCode!!.setTextColor(resources.getColor(R.color.color_191922))
        tvSendCode!!.isEnabled = false
    }

    @SuppressLint("ResourceType")
    private fun updateTvSendCodeAble() {
        if (TextUtils.equals(
                tvSendCode!!.text.toString(), getString(
                    R.string.user_login_str_gain_code
                )
            )
        ) {
            tvSendCode!!.setBackgroundResource(R.mipmap.icon_login_phone_code__selected_bg)
            tvSendCode!!.setTextColor(resources.getColor(R.color.white))
            tvSendCode!!.isEnabled = true
        }
    }

    //验证码发送成功
    @SuppressLint("SetTextI18n")
    private fun sendCodeSuccess() {
        isSendCodeSuccess = true
        tvHadSendPhone!!.visibility = View.VISIBLE
        tvHadSendPhone!!.text = getString(R.string.tips_code_has_send, phoneNumber)
        timer()
    }

    //显示倒计时
    @SuppressLint("SetTextI18n")
    private fun timer() {
        // With no initial delay, interval emits 0 to 58 and take(59) stops there, so the map turns
        // these into 59 down to 1. The label reads 59s at once and 1s about 58 seconds later, and
        // then onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(59)
            .map { l: Long -> 59 - l }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // Runs on subscribe, before the first tick, so the button is disabled immediately
                // for the whole countdown.
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                    tvSendCode!!.setBackgroundResource(R.drawable.iu_login_bg)
                    tvSendCode!!.setTextColor(resources.getColor(R.color.iu_color_text_level_1_dark))
                    tvSendCode!!.isEnabled = false
                }

                override fun onNext(aLong: Long) {
                    showCountdown(aLong)
                }

                override fun onError(e: Throwable) {}
                // Restores the gain-code label first, because updateTvSendCodeAble enables only on
                // that label. It then disposes the subscription and clears isSendCodeSuccess, so
                // the code field rejects input again.
                override fun onComplete() {
                    tvSendCode!!.setText(R.string.user_login_str_gain_code)
                    updateTvSendCodeAble()
                    codeLoadingPb!!.visibility = View.INVISIBLE
                    closeTimer()
                    isSendCodeSuccess = false
                }

                @SuppressLint("SetTextI18n")
                private fun showCountdown(aLong: Long) {
                    tvSendCode!!.text = "${aLong}s"
                }
            })
    }

    /**
     * 统一处理登录结果的跳转
     */
    private fun jumpAnother(obj: Any?) {
        codeLoadingPb?.visibility = View.INVISIBLE
        if (obj == null) {
            finish()
            ToastUtils.showShort("非法异常!!!")
            return
        }
        if (obj is UserEntity) {//登陆成功
            KeyboardUtils.hideSoftInput(this)
            OneKeyLoginHelper.goAfterLogin(this, obj)
            UmengStatistics.trackEvent(this, "2007")
            ToastUtils.showShort("登陆成功")
            finish()
        } else if (obj is String) {//登陆失败
            ToastUtils.showShort(obj)
            tvSendCode!!.visibility = View.VISIBLE
        }
    }

    //关闭定时器
    fun closeTimer() {
        // RxJava allows disposing an already disposed subscription, so both onComplete and
        // onDestroy can call this.
        if (mDisposable != null) mDisposable!!.dispose()
    }

    //获取验证码
    private fun gainCode() {
        // Stores the number for the later login; the length is checked again here because onClick
        // only checks the button label.
        phoneNumber = etNumber!!.text.toString()
        if (phoneNumber?.length != 11) {
            ToastUtils.showShort("请输入正确手机号")
            return
        }
        // Read from app settings; at 100 or more the request is refused before the view model is
        // called.
        val behaviorDays = PrefsHolder.AppSettings.getInstance().getVerificationCodeCount()
        if (behaviorDays >= 100) {
            ToastUtils.showShort("操作频繁")
            return
        }
        // Clearing the label makes onClick's label check fail, so repeated taps do nothing while
        // the spinner is visible.
        tvSendCode!!.text = ""
        codeLoadingPb!!.indeterminateTintList =
            ColorStateList.valueOf(resources.getColor(R.color.black))
        codeLoadingPb!!.visibility = View.VISIBLE
        mViewModel!!.loginByPhone(phoneNumber)

    }

    /**
     * All observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    override fun addObserver() {
        super.addObserver()
        // This event and eventName21 below each simply close this screen.
        EventBus.getInstance().with(
            EventNames.eventName52,
            Boolean::class.java
        ).observe(this, { jumpToRegProfile: Boolean? -> finish() })

        // The login result is wrapped in a JUMP message instead of being handled inline, so
        // jumpAnother always runs through the main-looper handler.
        EventBus.getInstance().with(mViewModel!!.passwordTag, Any::class.java)
            .observe(this, { response: Any? ->
                val msg = Message()
                msg.what = JUMP
                msg.obj = response
                handler.sendMessage(msg)
            })

        EventBus.getInstance().with(
            mViewModel!!.tokenTag,
            BaseResponse::class.java
        ).observe(this, { response: BaseResponse<*>? ->
            handler.postDelayed({
                if (response != null && response.code == 200) {//获取验证码请求已发送
                    ToastUtils.showShort("验证码已发送")
                    sendCodeSuccess()
                } else {
                    tvSendCode!!.setText(R.string.user_login_str_gain_code)
                    ToastUtils.showShort(response!!.message)
                    if (response?.code == 4004){
                        ToastUtils.showShort("操作频繁")
                    }
                }
                codeLoadingPb!!.visibility = View.INVISIBLE
                tvSendCode!!.visibility = View.VISIBLE
            }, 1000)
        })
        EventBus.getInstance().with(
            EventNames.eventName21,
            Boolean::class.java
        ).observe(this, { aBoolean: Boolean? ->
            finish()
        })

    }

    override fun onClick(v: View) {
        // Fast repeated taps on the same view are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) return
        when (v.id) {
            R.id.tv_send_code -> {
                // Both the privacy flag and the gain-code label must hold, so taps during a
                // request or a countdown are ignored.
                if (!checkPrivacy()) return
                if (!TextUtils.equals(
                        tvSendCode!!.text.toString(), getString(
                            R.string.user_login_str_gain_code
                        )
                    )
                ) return
                gainCode()
            }
            R.id.iv_password -> {
                // Passes the same back-arrow flag on and finishes, so the two login screens
                // replace each other instead of stacking.
                val intent = Intent(this, PwdLoginActivity::class.java)
                intent.putExtra("isshowback", isShowBack)
                startActivity(intent)
                finish()
            }
            R.id.iv_qq -> {
                if (!checkPrivacy()) return
                // QQ and WeChat share one router activity and differ only in the login_type extra:
                // 1 from the QQ icon, 2 from the WeChat icon.
                val intent = Intent(this, ThirdLoginRouterActivity::class.java)
                intent.putExtra("login_type", 1)
                intent.putExtra("from", 1)
                startActivity(intent)
            }
            R.id.iv_wechat -> {
                if (!checkPrivacy()) return
                val intent = Intent(this, ThirdLoginRouterActivity::class.java)
                intent.putExtra("login_type", 2)
                intent.putExtra("from", 1)
                startActivity(intent)
            }
            R.id.tv_bottom_login_user_privacy -> {//咱们的用户协议和隐私政策
                CcRouter.startPrivacyStatementActivity(3)
            }
            R.id.iv_left_back -> finish()
            R.id.iv_delete_number ->
                //清空输入
                etNumber!!.setText("")
            R.id.view_agree_privacy_placeholder -> {
                privacyStatus = !privacyStatus
                updatePrivacyView()
            }
            else -> {
            }
        }
    }

    /**
     * Returns true on every eighth call in a row made while UiUtils reports vibration as not
     * allowed; any call while it is allowed resets the count. For example, seven taps followed by
     * one with vibration allowed means eight more taps are needed.
     */
    private fun checkClickSwitch(): Boolean {

        Logger.logVerbose("---dd", "1")
        if (!UiUtils.isVibrateAllowed()) {

            Logger.logVerbose("---dd", "2")
            switchClickCount++
            if (switchClickCount == 8) {
                Logger.logVerbose("---dd", "3")
                switchClickCount = 0
                return true
            }
            Logger.logVerbose("---dd", "${switchClickCount}")
            return false
        }
        Logger.logVerbose("---dd", "4")
        switchClickCount = 0
        return false
    }


    var codeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Input before a code was sent is cleared with a toast. With an 11-digit number field,
        // reaching six characters shows a white spinner and calls loginByPassword with the stored
        // phoneNumber and the typed code.
        override fun afterTextChanged(s: Editable) {
            if (!isSendCodeSuccess) {
                s.clear()
                ToastUtils.showShort(R.string.tips_get_auth_code_first)
                return
            }
            if (etNumber!!.text.toString().length != 11) {
                ToastUtils.showShort(R.string.tips_input_right_phone)
                return
            }
            if (s.length == 6) {
                codeLoadingPb!!.indeterminateTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.white))
                codeLoadingPb!!.visibility = View.VISIBLE
                mViewModel!!.loginByPassword(phoneNumber, s.toString())
            }
        }
    }

    /**
     * Picks the checkbox image from privacyStatus; it has to be called after every change to that
     * flag.
     */
    private fun updatePrivacyView() {
        ivAgreePrivacy?.setImageResource(
            if (privacyStatus) R.mipmap.bg_change_phone_login_new else
                R.mipmap.ic_login_agree_user_protocol_new
        )
    }

    /**
     * On refusal it shows a toast and vibrates, and the callers return without acting.
     */
    private fun checkPrivacy(): Boolean {
        if (!privacyStatus) {
            ToastUtils.showShort(R.string.tips_login_agree_privacy)
            UiUtils.vibrate2(this)
            return false
        }
        return true
    }

    /**
     * Back always finishes this activity directly.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Tracks the window's visible height in pixels to follow the soft keyboard. Only changes
     * larger than 200 replace the stored height: a stored 2000 becomes 1200 when the keyboard
     * opens, but a drop to 1900 keeps 2000.
     */
    private fun opRootView() {
        //获取Activity的根视图
        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            //获取当前根视图在屏幕上显示的大小
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }

            //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
            if (rootViewVisibleHeight == visibleHeight) {
                return@addOnGlobalLayoutListener
            }

            //根视图显示高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }

            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                rootViewVisibleHeight = visibleHeight
            }
        }
    }

    override fun initStatusBar() {
        // Turns dark status-bar font off, so the status-bar text uses light content.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    /**
     * Removing handler messages keeps a pending JUMP or the delayed code-request callback from
     * touching views after destroy; closing the timer stops the countdown ticks.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        closeTimer()
    }
}
