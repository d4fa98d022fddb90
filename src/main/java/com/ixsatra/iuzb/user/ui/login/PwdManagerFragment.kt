/*
 * Drives a screen where the user sets, changes or resets the password of the account whose phone
 * number arrives in the fragment arguments, and jumpFrom picks which of the three flows applies.
 * handleArguments must fill phone and jumpFrom before initView calls setupTitleBar, which masks
 * the number and shows or hides the old-password row. Three text watchers record which fields are
 * non-empty and feed updateSubmitButton, while the checkboxes switch each field between masked and
 * visible text. Clicks send code and password requests through LoginViewModel. The replies come
 * back through EventBus observers registered in onViewModelReady, which start the resend
 * countdown, log in, or finish the host activity.
 */
package com.ixsatra.iuzb.user.ui.login

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.iuzb.common.model.data.AccountManager
import com.ixsatra.app.common.utils.AppUtils
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.UiUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.preference.AppSettings
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.vm.LoginViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Acts as the click listener for every clickable view wired in initView; all view references start
 * as null and are filled by findView there.
 */
class PwdManagerFragment : AbsLifecycleFragment<LoginViewModel?>(), View.OnClickListener {
    private var ivBack: ImageView? = null
    private var etOldPassword: EditText? = null
    private var etNewPassword1: EditText? = null
    private var etNewPassword2: EditText? = null
    private var btnSetPassword: Button? = null
    private var tvGetCode: TextView? = null
    private var etCode: EditText? = null
    /**
     * Holds one of the JUMP_FROM_* values from the arguments; Bundle.getInt yields 0 when the key
     * is missing, in which case no branch of setupTitleBar matches and updateSubmitButton uses its
     * non-forget rule.
     */
    private var jumpFrom = 0
    private var phone: String? = null
    /**
     * Subscription of the running resend countdown, stored in onSubscribe so disposeTimer can stop
     * it on completion or in onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Posts the one-second delayed handling of code-request replies on the main thread; its
     * callbacks are cleared in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set by the watcher on the old-password field; only the forget-password branch of
     * updateSubmitButton reads it.
     */
    private var isNew1Ready = false //新密码1是否就绪
    /**
     * Set by the watcher on the first new-password field and required by updateSubmitButton in
     * every flow.
     */
    private var isNew2Ready = false //新密码2是否就绪
    /**
     * Set by the watcher on the second new-password field and required by updateSubmitButton in
     * every flow.
     */
    private var isOldReady = false //旧密码是否就绪
    private var conltTitle: ConstraintLayout? = null
    private var cbShowOld: CheckBox? = null
    private var tvForgetRemind: TextView? = null
    private var tvForgetPassword: TextView? = null
    private var clOldContainer: ConstraintLayout? = null
    private var clNewContainer1: ConstraintLayout? = null
    private var clNewContainer2: ConstraintLayout? = null
    private var tvDifferentPassword: TextView? = null
    private var tvWrongPassword: TextView? = null
    private var clContainer: ConstraintLayout? = null
    private var ivDeleteOld: ImageView? = null
    private var ivDeleteNew1: ImageView? = null
    private var ivDeleteNew2: ImageView? = null
    private var cbShowNew1: CheckBox? = null
    private var cbShowNew2: CheckBox? = null
    /**
     * Shows the clear icon only while the field has text and re-evaluates the submit button on
     * every edit, including when onClick empties the field through setText.
     */
    private val textWatcherOldPwd: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.toString().length > 0) {
                isNew1Ready = true
                ivDeleteOld!!.visibility = View.VISIBLE
                updateSubmitButton()
            } else {
                isNew1Ready = false
                ivDeleteOld!!.visibility = View.GONE
                updateSubmitButton()
            }
        }
    }
    /**
     * Works like the old-password watcher for the first new-password field, and also hides the
     * mismatch or length error as soon as this field is edited.
     */
    private val textWatcherNewPwd1: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.toString().length > 0) {
                isNew2Ready = true
                ivDeleteNew1!!.visibility = View.VISIBLE
                updateSubmitButton()
            } else {
                isNew2Ready = false
                ivDeleteNew1!!.visibility = View.GONE
                updateSubmitButton()
            }
            if (UiUtils.isVisible(tvDifferentPassword)) {
                tvDifferentPassword!!.visibility = View.GONE
            }
        }
    }
    /**
     * Works like the other watchers for the second new-password field but leaves any error label
     * as it is.
     */
    private val textWatcherNewPwd2: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.toString().length > 0) {
                isOldReady = true
                ivDeleteNew2!!.visibility = View.VISIBLE
                updateSubmitButton()
            } else {
                isOldReady = false
                ivDeleteNew2!!.visibility = View.GONE
                updateSubmitButton()
            }
        }
    }
    /**
     * One listener serves all three checkboxes and dispatches on the view id; an id that matches
     * none of them does nothing.
     */
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.id == R.id.cb_show_old_pwd) {
                if (isChecked) {
                    // Checked shows the plain text; after each input type change the selection is
                    // moved to the end so the cursor stays after the typed characters.
                    etOldPassword!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    etOldPassword!!.setSelection(etOldPassword!!.text.toString().length)
                } else {
                    // Unchecked restores masked input by combining the text class with the
                    // password variation.
                    etOldPassword!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    etOldPassword!!.setSelection(etOldPassword!!.text.toString().length)
                }
            } else if (compoundButton.id == R.id.cb_show_new_pwd_1) {
                if (isChecked) {
                    etNewPassword1!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    etNewPassword1!!.setSelection(etNewPassword1!!.text.toString().length)
                } else {
                    etNewPassword1!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    etNewPassword1!!.setSelection(etNewPassword1!!.text.toString().length)
                }
            } else if (compoundButton.id == R.id.cb_show_new_pwd_2) {
                if (isChecked) {
                    etNewPassword2!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    etNewPassword2!!.setSelection(etNewPassword2!!.text.toString().length)
                } else {
                    etNewPassword2!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    etNewPassword2!!.setSelection(etNewPassword2!!.text.toString().length)
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_password
    }

    /**
     * Reads the phone number and flow using the keys in the companion object; onClick writes the
     * same keys when tv_forget_pwd opens another instance.
     */
    override fun handleArguments(bundle: Bundle) {
        super.handleArguments(bundle)
        jumpFrom = bundle.getInt(jumpFromKey)
        phone = bundle.getString(loginPhoneKey)
    }

    /**
     * Binds every view with findView, then calls setupTitleBar before attaching any listener;
     * setupTitleBar needs phone and jumpFrom to be set already.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        conltTitle = findView(R.id.layout_title_bar)
        ivBack = findView(R.id.iv_left_back)
        tvForgetRemind = findView(R.id.tv_forget_pwd_remind)
        tvForgetPassword = findView(R.id.tv_forget_pwd)
        tvWrongPassword = findView(R.id.tv_wrong_pwd)
        tvDifferentPassword = findView(R.id.tv_pwd_different)
        tvGetCode = findView(R.id.tv_get_code)
        etCode = findView(R.id.et_verification_code)
        etOldPassword = findView(R.id.et_old_pwd)
        etNewPassword1 = findView(R.id.et_new_pwd_1)
        etNewPassword2 = findView(R.id.et_new_pwd_2)
        btnSetPassword = findView(R.id.btn_set_password)
        ivDeleteOld = findView(R.id.iv_delete_old_pwd)
        ivDeleteNew1 = findView(R.id.iv_delete_new_pwd_1)
        ivDeleteNew2 = findView(R.id.iv_delete_new_pwd_2)
        cbShowOld = findView(R.id.cb_show_old_pwd)
        cbShowNew1 = findView(R.id.cb_show_new_pwd_1)
        cbShowNew2 = findView(R.id.cb_show_new_pwd_2)
        clContainer = findView(R.id.cl_set_password_container)
        clOldContainer = findView(R.id.cl_old_pwd_container)
        clNewContainer1 = findView(R.id.cl_new_pwd_container_1)
        clNewContainer2 = findView(R.id.cl_new_pwd_container_2)


        //设置标题栏距离顶部的高度
        setupTitleBar()
        ivBack?.setOnClickListener(this)
        ivDeleteOld?.setOnClickListener(this)
        ivDeleteNew1?.setOnClickListener(this)
        ivDeleteNew2?.setOnClickListener(this)
        btnSetPassword?.setOnClickListener(this)
        tvGetCode?.setOnClickListener(this)
        tvForgetPassword?.setOnClickListener(this)
        clContainer?.setOnClickListener(this)
        etOldPassword?.addTextChangedListener(textWatcherOldPwd)
        etNewPassword1?.addTextChangedListener(textWatcherNewPwd1)
        etNewPassword2?.addTextChangedListener(textWatcherNewPwd2)
        cbShowOld?.setOnCheckedChangeListener(onCheckedChangeListener)
        cbShowNew1?.setOnCheckedChangeListener(onCheckedChangeListener)
        cbShowNew2?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    //使用ImmersionBar进行沉浸式
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    //设置标题栏距离顶部的高度
    private fun setupTitleBar() {
        // Pushes the title bar down by notchScreenHeight plus 10 and always shows the
        // masked-number prompt, whatever the flow.
        val layoutParams =
            conltTitle!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = notchScreenHeight + 10
        conltTitle!!.layoutParams = layoutParams
        tvForgetRemind!!.visibility = View.VISIBLE
        // Keeps the first three and last two characters, so phone must be non-null and at least
        // three characters long; for example 12345678901 becomes 123******01.
        val asterisk1 = phone!!.substring(0, 3)
        val asterisk2 = phone!!.substring(phone!!.length - 2)
        tvForgetRemind!!.text = "请为账号" + asterisk1 + "******" + asterisk2 + "设置密码"
        // Set hides the old-password row; change hides the old-password row and the forget link
        // and relabels the button; forget keeps both and underlines the link; any other value
        // leaves the layout as inflated.
        when (jumpFrom) {
            JUMP_FROM_SET_PASSWORD -> {
                tvForgetRemind!!.visibility = View.VISIBLE
                clOldContainer!!.visibility = View.GONE
            }
            JUMP_FROM_CHANGE_PASSWORD -> {

                clOldContainer!!.visibility = View.GONE
                tvForgetPassword!!.visibility = View.GONE
                btnSetPassword!!.text = "确认设置"
            }
            JUMP_FROM_FORGET_PASSWORD -> {
                //设置下划线文字
                tvForgetPassword!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                //设置抗锯齿(不加会有锯齿效果)
                tvForgetPassword!!.paint.isAntiAlias = true
            }
        }
    }

    /**
     * Registers four EventBus observers keyed by tags taken from the view model, so mViewModel
     * must be non-null here; each observer is bound to this fragment's lifecycle through
     * observe(this, ...).
     */
    override fun onViewModelReady() {
        super.onViewModelReady()

        //请求验证码结果回调
        EventBus.getInstance()
            .get<BaseResponse<*>>(mViewModel!!.tokenTag, BaseResponse::class.java)
            .observe(this, Observer<BaseResponse<*>> { baseResponse: BaseResponse<*>? ->
                // 延迟1s后处理验证码发送请求回调结果，成功则开始倒计时
                mHandler.postDelayed(
                    {
                        // Runs one second after the reply arrives; only code 200 starts the
                        // countdown and confirms the send, and any other reply shows its own
                        // message.
                        if (baseResponse != null && baseResponse.code == 200) {
                            startCountdown()
                            ToastUtils.showShort("验证码已发送", *arrayOfNulls<Any>(0))
                        } else {
                            ToastUtils.showShort(baseResponse!!.message, *arrayOfNulls<Any>(0))
                        }
                    },
                    1000
                )
            })

        //请求设置密码结果回调
        EventBus.getInstance()
            .get<BaseResponse<*>>(mViewModel!!.unbindTag, BaseResponse::class.java)
            .observe(this, Observer<BaseResponse<*>> { baseResponse: BaseResponse<*>? ->
                if (baseResponse != null && baseResponse.code == 200) {
                    // On success the flow picks the next step: set logs in with the phone and the
                    // trimmed first new password; change and forget cancel the view model's login
                    // request and close the screen with a prompt to log in again; any other flow
                    // just closes.
                    if (jumpFrom == JUMP_FROM_SET_PASSWORD) {
                        mViewModel!!.loginBySms(phone, etNewPassword1!!.text.toString().trim { it <= ' ' })
                    } else if (jumpFrom == JUMP_FROM_FORGET_PASSWORD || jumpFrom == JUMP_FROM_CHANGE_PASSWORD) {
                        Toast.makeText(context, "密码设置成功,请重新登录", Toast.LENGTH_LONG).show()
                        mViewModel!!.cancelLoginRequest()
                        activity!!.finish()
                    } else {
                        ToastUtils.showShort("密码设置成功", *arrayOfNulls<Any>(0))
                        activity!!.finish()
                    }
                } else {
                    // A 400 reply is toasted, and only a message equal to the literal below also
                    // fills and shows the inline wrong-password label; other codes are only
                    // toasted.
                    if (baseResponse!!.code == 400) {
                        ToastUtils.showShort(baseResponse.message, *arrayOfNulls<Any>(0))
                        if (baseResponse.message == "旧密码错误") {
                            tvWrongPassword!!.visibility = View.VISIBLE
                            tvWrongPassword!!.text = baseResponse.message
                        }
                    } else {
                        ToastUtils.showShort(baseResponse.message, *arrayOfNulls<Any>(0))
                    }
                }
            })

        //设置密码最终结果回调
        EventBus.getInstance()
            .get<Any>(mViewModel!!.codeTag, Any::class.java)
            .observe(this, Observer<Any> { result: Any? -> handleSetResult(result) })

        //登出回调
        EventBus.getInstance()
            .get<Boolean>(mViewModel!!.logoutTag, Boolean::class.java)
            .observe(this, Observer<Boolean> { unused: Boolean? ->
                //退出房间
                CcRouter.exitRoom()
                //关闭悬浮窗
                CcRouter.dismissFloatView()
                //账号登出
                AccountManager.getInstance().logout()
                //重启应用
                AppUtils.relaunchApp()
            })
    }

    /**
     * ClickUtils.isFastClick drops fast repeated clicks before the handler dispatches on the view
     * id.
     */
    override fun onClick(v: View) {
        if (ClickUtils.isFastClick(v)) return
        val id = v.id
        if (id == R.id.iv_left_back) {
            activity!!.finish()
        } else if (id == R.id.iv_delete_old_pwd) {
            etOldPassword!!.setText("")
        } else if (id == R.id.iv_delete_new_pwd_1) {
            etNewPassword1!!.setText("")
        } else if (id == R.id.iv_delete_new_pwd_2) {
            etNewPassword2!!.setText("")
        } else if (id == R.id.tv_get_code) {
            requestVerificationCode()
        } else if (id == R.id.btn_set_password) {

            //隐藏键盘
            KeyboardUtils.hideSoftInput(etNewPassword2!!)
            // Both error labels are cleared before validation, so only the current failure stays
            // visible.
            tvWrongPassword!!.visibility = View.GONE
            tvDifferentPassword!!.visibility = View.GONE
            val newPassword1 = etNewPassword1!!.text.toString().trim { it <= ' ' }
            val newPassword2 = etNewPassword2!!.text.toString().trim { it <= ' ' }
            // Fields are compared after trimming leading and trailing characters up to space; the
            // mismatch check runs first, so abc123 against abc124 reports a mismatch even though
            // both lengths are valid.
            if (!TextUtils.equals(newPassword1, newPassword2)) {
                ToastUtils.showShort(
                    getContext()!!.resources.getString(R.string.user_set_pwd_different),
                    *arrayOfNulls<Any>(0)
                )
                tvDifferentPassword!!.setText(R.string.user_set_pwd_different)
                tvDifferentPassword!!.visibility = View.VISIBLE
                return
            }

            //6-16位密码
            if (!isPasswordValid(newPassword1)) {
                ToastUtils.showShort(R.string.user_set_pwd_length_limit)
                tvDifferentPassword!!.setText(R.string.user_set_pwd_length_limit)
                tvDifferentPassword!!.visibility = View.VISIBLE
                return
            }
            // The set flow calls unbindWithCode; change, forget and any other flow call
            // bindNewPhone, each with the phone, the trimmed code and both new passwords.
            if (jumpFrom == JUMP_FROM_SET_PASSWORD) { //设置密码
                mViewModel!!.unbindWithCode(
                    phone,
                    etCode!!.text.toString().trim { it <= ' ' },
                    newPassword1,
                    newPassword2
                )
            } else { //重置密码和修改密码都是这个请求
                mViewModel!!.bindNewPhone(
                    phone,
                    etCode!!.text.toString().trim { it <= ' ' },
                    newPassword1,
                    newPassword2
                )
            }
        } else if (id == R.id.tv_forget_pwd) {
            // Opens another instance of this fragment in the change flow for the same phone.
            val bundle = Bundle()
            bundle.putString(loginPhoneKey, phone)
            bundle.putInt(jumpFromKey, JUMP_FROM_CHANGE_PASSWORD)
            SubPageActivity.startSubPageActivity(
                context,
                PwdManagerFragment::class.java,
                bundle
            )
        } else if (id == R.id.cl_set_password_container) {

            //隐藏键盘
            KeyboardUtils.hideSoftInput(etNewPassword2!!)
        }
    }

    //更新提交按钮的状态
    private fun updateSubmitButton() {
        // Forget needs all three readiness flags; every other flow needs only the two set by the
        // new-password watchers, so there the old-password field has no effect on the button.
        if (jumpFrom == JUMP_FROM_FORGET_PASSWORD) { //此流程还需填写旧密码
            btnSetPassword!!.isEnabled = isNew1Ready && isNew2Ready && isOldReady
        } else {
            btnSetPassword!!.isEnabled = isNew2Ready && isOldReady
        }
    }

    //请求获取验证码
    private fun requestVerificationCode() {
        // The request goes out only while the stored send count is below 50; at 50 or more only a
        // toast appears, and this method reads the count without changing it.
        if (AppSettings.getInstance()
                .getVerificationCodeCount() < 50
        ) { //未超出发送限制
            mViewModel!!.resetPassword(phone, jumpFrom)
        } else { //超限制
            ToastUtils.showShort("操作频繁", *arrayOfNulls<Any>(0))
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // interval emits 0, 1, 2 and onward starting at once; take(59) stops after 59 ticks and
        // map turns them into 59 down to 1, so the label reads 59s first and 1s about 58 seconds
        // later, after which onComplete restores it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(59)
            .map { aLong -> 59 - aLong } // 取值由59->1
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                // Restores the label and re-enables it, then disposes the finished subscription.
                override fun onComplete() {
                    tvGetCode!!.setText(R.string.user_login_str_gain_code)
                    tvGetCode!!.isEnabled = true
                    disposeTimer()
                }

                override fun onError(e: Throwable) {}
                override fun onNext(aLong: Long) {
                    tvGetCode!!.text = "${aLong}s"
                }

                // The button is disabled as soon as the subscription starts, before the first
                // tick, which blocks further code requests until completion.
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                    tvGetCode!!.isEnabled = false
                }
            })
    }

    /**
     * 处理设置密码结果
     */
    private fun handleSetResult(result: Any?) {
        // A null result closes the host activity before toasting; a UserEntity is handled as a
        // completed login, a String is shown as a message, and any other type is ignored.
        if (result == null) { //非法异常
            finishHostActivity()
            ToastUtils.showShort("非法异常!!!", *arrayOfNulls<Any>(0))
            return
        }
        // jumpFrom equal to 2 is JUMP_FROM_CHANGE_PASSWORD and selects the first message; every
        // other flow gets the second one.
        if (result is UserEntity) {
            ToastUtils.showShort(
                if (2 == jumpFrom) "密码设置成功" else "密码重置成功",
                *arrayOfNulls<Any>(0)
            )
            //处理登录后逻辑
            OneKeyLoginHelper.goAfterLogin(activity, (result as UserEntity))
        } else if (result is String) {
            ToastUtils.showShort(result.toString(), *arrayOfNulls<Any>(0))
        }
    }

    //校验密码长度（6-16位）
    private fun isPasswordValid(password: String): Boolean {
        // Accepts lengths 6 through 16: abc12 (5 characters) and any 17-character string fail,
        // while abc123 and any 16-character string pass.
        return !TextUtils.isEmpty(password) && password.length >= 6 && password.length < 17
    }

    /**
     * 释放定时器
     */
    fun disposeTimer() {
        // Does nothing when no countdown has started; it is called both from onComplete and from
        // onDestroy.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending one-second reply callback so it cannot touch views or start a
        // countdown after destruction, then stops any running countdown.
        mHandler.removeCallbacksAndMessages(null)
        disposeTimer()
    }

    /**
     * Argument keys and flow values shared by handleArguments, setupTitleBar, onClick,
     * updateSubmitButton and the result observers.
     */
    companion object FragmentArgs {
        const val loginPhoneKey = "login_phone"
        const val jumpFromKey = "jump_from"
        const val JUMP_FROM_SET_PASSWORD = 1
        const val JUMP_FROM_CHANGE_PASSWORD = 2
        const val JUMP_FROM_FORGET_PASSWORD = 3
    }
}
