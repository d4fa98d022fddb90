/*
 * Phone-and-password login screen: it collects a phone number and password, gates the login button
 * on both fields, and asks the view model to log in. The result comes back as an event keyed by
 * the view model's codeTag and is handled in jumpAnother. Text watchers keep isPhoneReady and
 * isPasswordReady current, and setLoginButtonEnable turns them into the button's enabled state and
 * look. privacyStatus must be true before the login, QQ or WeChat actions proceed. Other buttons
 * switch to code login, reset the password, or open the agreement page.
 */
package com.ixsatra.iuzb.user.ui.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.UiUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.vm.LoginViewModel

/**
 * 手机密码登陆界面
 */
class PwdLoginActivity : AbsLifecycleActivity<LoginViewModel>(), View.OnClickListener {
    private var etNumber: EditText? = null
    private var etPassword: EditText? = null
    private var loginLoadingPb: ProgressBar? = null
    private var tvWrongPassword: TextView? = null
    private var tvJump: TextView? = null
    private var ivAgreePrivacy: ImageView? = null
    private var ivDeleteNumber: ImageView? = null

    //隐私协议同意状态
    private var privacyStatus = false
    /**
     * True only while the phone field holds exactly 11 characters; set by textWatcherNumber and
     * also required by the forget-password action.
     */
    private var isPhoneReady = false
    /**
     * True while the password field holds 1 to 20 characters; the stricter 6 to 16 rule is applied
     * only when login is clicked.
     */
    private var isPasswordReady = false
    /**
     * Overwritten in initBundleData from the "isshowback" extra, whose default there is true, and
     * passed on to PhoneCodeLoginActivity.
     */
    private var isShowBack: Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_password_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records a statistics event each time the screen is created.
        UmengStatistics.trackEvent(this@PwdLoginActivity, "2002")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        loginLoadingPb = findViewById(R.id.pg_send_code_loading)
        etNumber = findViewById(R.id.et_phone)
        etPassword = findViewById(R.id.et_password)

        val tvPrivacy = findViewById<TextView>(R.id.tv_bottom_login_user_privacy)!!
        val ivQQLogin = findViewById<ImageView>(R.id.iv_qq)!!
        val ivWeChatLogin = findViewById<ImageView>(R.id.iv_wechat)!!
        val ivSmsCodeLogin = findViewById<ImageView>(R.id.iv_password)!!
        ivAgreePrivacy = findViewById(R.id.iv_agree_privacy)
        ivDeleteNumber = findViewById(R.id.iv_delete_number)
        val ivDeletePassword = findViewById<ImageView>(R.id.iv_delete_password)!!
        val ivLeftBack = findViewById<ImageView>(R.id.iv_left_back)!!
        val cbShowPassword = findViewById<CheckBox>(R.id.cb_show_password)!!
        tvJump = findViewById(R.id.tv_jump)
        tvWrongPassword = findViewById(R.id.tv_wrong_pwd)
        var tvForgetPwd = findViewById<TextView>(R.id.tv_forget_pwd)!!
        // Assigning flags replaces all existing paint flags with the underline flag, so
        // anti-aliasing has to be switched back on in the next line.
        tvForgetPwd.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvForgetPwd.paint.isAntiAlias = true

        ivLeftBack.setOnClickListener(this)
        if (isShowBack) {
            ivLeftBack.visibility = View.VISIBLE
        }
        tvPrivacy.setOnClickListener(this)
        findViewById<View>(R.id.view_agree_privacy_placeholder)!!.setOnClickListener(this)

        ivQQLogin.setOnClickListener(this)
        ivWeChatLogin.setOnClickListener(this)
        ivSmsCodeLogin.setBackgroundResource(R.mipmap.ic_user_phone_login_verification_code)
        ivSmsCodeLogin.setOnClickListener(this)
        ivDeleteNumber?.setOnClickListener(this)
        ivDeletePassword.setOnClickListener(this)
        tvForgetPwd.setOnClickListener(this)
        tvJump?.setOnClickListener(this)
        // The listeners are property initializers declared further down. They already exist here
        // because initView runs after the object has been constructed.
        cbShowPassword.setOnCheckedChangeListener(onCheckedChangeListener)
        etNumber?.addTextChangedListener(textWatcherNumber)
        etPassword?.addTextChangedListener(textWatcherPassword)

        //返回键顶部边距加上刘海高度
        var mOneKeyDialogBack = ivLeftBack.layoutParams
        // The cast smart-casts the layout params so topMargin can be set; it throws if the back
        // icon's parent is not a ConstraintLayout.
        mOneKeyDialogBack as ConstraintLayout.LayoutParams
        // Example: with a notch height of 80 px, the margin is dp2px(15) plus 80.
        mOneKeyDialogBack.topMargin = SizeUtils.dp2px(15f) + notchScreenHeight
        ivLeftBack.layoutParams = mOneKeyDialogBack
        // Draws the icon for the initial not-agreed state, because privacyStatus starts as false.
        updatePrivacyView()
    }

    override fun initBundleData() {
        super.initBundleData()
        val intent = intent
        if (intent != null) {
            isShowBack = intent.getBooleanExtra("isshowback", true)
        }
    }

    override fun onClick(v: View) {
        // Ignores rapid repeat taps so a double tap cannot start login or open a screen twice.
        if (ClickUtils.isFastClick(v)) {
            return
        }
        when (v.id) {
            //登陆
            R.id.tv_jump -> {
                //登录前必须同意隐私协议
                if (!checkPrivacy()) {
                    return
                }
                val etNumberStr = etNumber!!.text.toString()
                // The click handler checks the untrimmed phone string, the same way the watcher
                // sets isPhoneReady.
                if (etNumberStr.length != 11) {
                    ToastUtils.showShort("请输入正确手机号")
                    return
                }
                val etPasswordStr = etPassword!!.text.toString().trim { it <= ' ' }
                // The minimum applies to the trimmed text and the maximum to the raw field.
                // Example: "  abc  " trims to length 3 and is rejected, and 17 raw characters are
                // rejected too.
                if (etPasswordStr.length < 6 || etPassword!!.length() > 16) {
                    ToastUtils.showShort("密码长度异常！")
                    return
                }
                // Clears the button text while the progress bar spins; jumpAnother restores it
                // when a result event arrives.
                tvJump!!.text = ""
                loginLoadingPb!!.indeterminateTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.black))
                loginLoadingPb!!.visibility = View.VISIBLE
                // Sends the phone number and trimmed password. The outcome is delivered through
                // the codeTag event observed in addObserver.
                mViewModel!!.loginBySms(etNumberStr, etPasswordStr)
            }

            //去验证码登录界面
            R.id.iv_password -> {
                val intent = Intent(this, PhoneCodeLoginActivity::class.java)
                intent.putExtra("isshowback",isShowBack)
                startActivity(intent)
                // Finishes this screen so the code-login screen replaces it instead of stacking on
                // top of it.
                finish()
            }
            //QQ登录
            R.id.iv_qq -> {
                if (!checkPrivacy()) return
                val intent = Intent(this, ThirdLoginRouterActivity::class.java)
                // The QQ button sends login_type 1 and the WeChat button sends 2; both send from
                // 1.
                intent.putExtra("login_type", 1)
                intent.putExtra("from", 1)
                startActivity(intent)
            }
            //微信登录
            R.id.iv_wechat -> {
                if (!checkPrivacy()) return
                val intent = Intent(this, ThirdLoginRouterActivity::class.java)
                intent.putExtra("login_type", 2)
                intent.putExtra("from", 1)
                startActivity(intent)
            }
            //打开用户协议界面
            R.id.tv_bottom_login_user_privacy -> {
                CcRouter.startPrivacyStatementActivity(3)
            }
            //返回键
            R.id.iv_left_back -> {
                finish()
            }
            //删除手机号码
            R.id.iv_delete_number -> {
                etNumber!!.setText("")
            }
            //删除密码
            R.id.iv_delete_password -> {
                etPassword!!.setText("")
            }
            //去重置密码界面
            R.id.tv_forget_pwd -> {
                // An empty or all-blank number gets its own message. Otherwise isPhoneReady
                // decides, so only an exactly 11-character entry opens the reset screen.
                if (TextUtils.isEmpty(etNumber!!.text.toString().trim { it <= ' ' })) {
                    ToastUtils.showShort("请先输入手机号码！")
                    return
                }
                if (isPhoneReady) {
                    jump2SetPassword()
                } else {
                    ToastUtils.showShort("手机号不合法！")
                }
            }
            R.id.view_agree_privacy_placeholder -> {
                // Each tap on the placeholder view flips agreement on or off and redraws the icon.
                privacyStatus = !privacyStatus
                updatePrivacyView()
            }
        }
    }

    private fun updatePrivacyView() {
        ivAgreePrivacy?.setImageResource(if (privacyStatus) R.mipmap.bg_change_phone_login_new else R.mipmap.ic_login_agree_user_protocol_new)

    }

    /**
     * 检查隐私协议
     */
    private fun checkPrivacy(): Boolean {
        // When the user has not agreed, shows a toast and vibrates, and the caller abandons its
        // action.
        if (!privacyStatus) {
            ToastUtils.showShort(R.string.tips_login_agree_privacy)
            UiUtils.vibrate2(this)
            return false
        }
        return true
    }

    private val textWatcherNumber: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Shows the clear button only while the field has text, then recomputes the login button
        // state on every edit.
        override fun afterTextChanged(s: Editable) {
            val etNumberStr = s.toString()
            if (etNumberStr.isNotEmpty()) {
                ivDeleteNumber!!.visibility = View.VISIBLE
            } else {
                ivDeleteNumber!!.visibility = View.GONE
            }
            if (etNumberStr.length == 11) {
                isPhoneReady = true
                setLoginButtonEnable()
            } else {
                isPhoneReady = false
                setLoginButtonEnable()
            }
        }
    }

    /**
     * Counts wrong-password results for the life of this activity instance.
     */
    private var wrongTime: Int = 0           //密码错误次数
    private val textWatcherPassword: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val length = s.toString().length
            if (length in 1..20) {
                isPasswordReady = true
                setLoginButtonEnable()
            } else {
                isPasswordReady = false
                setLoginButtonEnable()
            }

        }
    }
    /**
     * Switches the field between visible and masked password input, then puts the cursor back at
     * the end of the current text.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            etPassword!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            etPassword!!.setSelection(etPassword!!.text.toString().length)
        } else {
            etPassword!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            etPassword!!.setSelection(etPassword!!.text.toString().length)
        }
    }

    /**
     * 显示密码错误弹框
     *
     */
    private fun showWrongPasswordDialog() {
        // Offers two ways out of repeated wrong passwords: switch to code login, which also
        // finishes this screen, or open the reset-password page.
        val mPwdWrongOkDialog = WrongPasswordDialog.Builder(this)
                .setWrongPasswordListener(object : WrongPasswordDialog.WrongPasswordListener {
                    override fun onOpenLoginVerificationCode() {
                        val intent = Intent(this@PwdLoginActivity, PhoneCodeLoginActivity::class.java)
                        intent.putExtra("isshowback",isShowBack)
                        startActivity(intent)
                        finish()
                    }
                    override fun onResetPassword() {
                        jump2SetPassword()
                    }
                })
        mPwdWrongOkDialog.show()
    }

    /**
     * All three observers are bound to this activity's lifecycle. The eventName52 and eventName21
     * events only close this screen.
     */
    override fun addObserver() {
        super.addObserver()
        EventBus.getInstance()
                .getEventObservable(EventNames.eventName52, Boolean::class.java)
                .observe(this) { finish() }
        //登录结果返回
        EventBus.getInstance().getEventObservable(mViewModel!!.codeTag, Any::class.java).observe(this) { o: Any? ->
            jumpAnother(o)
        }
        //关闭页面
        EventBus.getInstance().getEventObservable(EventNames.eventName21, Boolean::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Passes the trimmed phone number and jump_from 1 to PwdManagerFragment, hosted in
     * SubPageActivity. This screen stays open underneath.
     */
    private fun jump2SetPassword() {
        val bundle = Bundle()
        bundle.putString("login_phone", etNumber!!.text.toString().trim { it <= ' ' })
        bundle.putInt("jump_from", 1)
        SubPageActivity.startSubPageActivity(this, PwdManagerFragment::class.java, bundle)
    }

    /**
     * Handles each login result event. It first restores the button text and hides the progress
     * bar, whatever the result type.
     */
    private fun jumpAnother(o: Any?) {
        if (loginLoadingPb != null) {
            loginLoadingPb!!.visibility = View.INVISIBLE
            tvJump!!.text = "进入IU"
        }
        // A null result finishes the screen and shows an error toast.
        if (o == null) {
            finish()
            ToastUtils.showShort("非法异常!!!")
            return
        }
        // A UserEntity means success: the keyboard is hidden and OneKeyLoginHelper handles what
        // happens after login.
        if (o is UserEntity) {
            KeyboardUtils.hideSoftInput(this)
            OneKeyLoginHelper.goAfterLogin(this, o)
            UmengStatistics.trackEvent(this@PwdLoginActivity, "2008")
            ToastUtils.showShort("登陆成功")
        } else if (o is String) {
            ToastUtils.showShort(o.toString())
            // Only this exact message counts as a wrong password. Example: on the first match
            // wrongTime becomes 1 and only the inline hint shows; from the second match onward the
            // dialog appears as well.
            if (o == "密码或者用户名错误，请重新登陆") {
                wrongTime += 1
                if (wrongTime < 2) {
                    tvWrongPassword!!.visibility = View.VISIBLE
                } else {
                    showWrongPasswordDialog()
                    tvWrongPassword!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Back simply finishes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun initStatusBar() {
        // Turns off dark status-bar text, so status-bar icons and text are drawn light.
        ImmersionBar.with(this).statusBarDarkFont(false).init()

    }

    private fun setLoginButtonEnable() {
        // The button is enabled only when both fields are ready. Example: an 11-digit phone with a
        // 3-character password enables it, and the click-time length check then rejects the
        // password.
        tvJump!!.isEnabled = isPhoneReady && isPasswordReady
        updateLoginBtn()
    }

    private fun updateLoginBtn() {
        // Gives the button white text and the selected background when it is enabled, and a dimmed
        // text colour and the plain background when it is not.
        if (tvJump!!.isEnabled) {
            tvJump!!.setTextColor(resources.getColor(R.color.white))
            tvJump!!.setBackgroundResource(R.mipmap.icon_login_phone_code__selected_bg)
        } else {
            tvJump!!.setTextColor(resources.getColor(R.color.color_80191922))
            tvJump!!.setBackgroundResource(R.mipmap.icon_login_phone_code_bg)
        }
    }

    companion object {
        private const val TAG = "PhonePasswordLoginActivity"
    }
}
