/*
 * Runs the second step of binding or rebinding a phone number, where the user types the six-digit
 * code sent to that phone. The phone, bind type and a validate string come from the fragment
 * arguments, and a 59-second countdown on the resend link starts as soon as the view is built.
 * Confirm calls verifyCode on the view model, and both that result and the resend result come back
 * through EventBus tags observed in onViewModelReady. A successful bind writes the phone onto the
 * current user, then after a one-second Handler delay closes the activity and posts a UI event.
 * Resends are capped at five per calendar day by a counter kept in app settings.
 */
package com.ixsatra.iuzb.user.ui.login

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.PrefsHolder
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.vm.LoginViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BindPhoneFragmentStep2: AbsLifecycleFragment<LoginViewModel>(), View.OnClickListener {

    private var etCode: EditText? = null
    private var tvSendCode: TextView? = null
    private var ivLoad: ImageView? = null
    private var tvTips: TextView? = null
    private var tvBindOk: TextView? = null
    private var layoutTitleBar: ConstraintLayout? = null
    private var tvTitleName: TextView? = null

    private var phone: String? = null
    private var validateCode: String? = null
    private var code: String? = null
    /**
     * Read with getInt default 0, so a missing key gives 0, and sendCode issues no request for any
     * value other than 1 or 2.
     */
    private var bindType: Int? = null// 1是绑定手机号 2是换绑手机号

    /**
     * Holds the running countdown subscription so closeTimer can stop it; each startCountdown
     * overwrites it with the new one.
     */
    private var disposable: Disposable? = null

    /**
     * Closes the host activity first, then posts true on the uiEvent25 channel of the app
     * EventBus.
     */
    private fun finishAndNotify() {
        activity?.finish()
        EventBus.getInstance().post(EventNames.uiEvent25,true)
    }
    companion object {
        /**
         * Message codes for the handler below; every one of them resets the resend link and loader
         * before its own action, and DELAY_MILLIS is the 1000 ms post delay.
         */
        private const val MSG_LOAD_DISMISS = 1
        private const val MSG_JUMP = 2
        private const val MSG_TIME_DELAYED_DISMISS = 3
        const  val LOGIN_PHONE = "login_phone"
        const  val LOGIN_VALIDATE = "logo_validate"
        const  val BIND_TYPE = "bind_type"
        private const val DELAY_MILLIS = 1000
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_phone_input_code
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        phone = bundle?.getString(LOGIN_PHONE)
        validateCode = bundle?.getString(LOGIN_VALIDATE)
        bindType = bundle?.getInt(BIND_TYPE,0)
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        etCode = getViewById(R.id.et_code) as EditText?
        tvSendCode = getViewById(R.id.tv_send_code) as TextView?
        tvTips = getViewById(R.id.tv_tips) as TextView?
        ivLoad = getViewById(R.id.iv_load) as ImageView?
        tvBindOk = getViewById(R.id.tv_bind_ok) as TextView?

        tvBindOk?.setOnClickListener(this)
        tvBindOk?.isEnabled = false
        tvSendCode?.setOnClickListener(this)
        etCode?.addTextChangedListener(codeTextWatcher)
        // The countdown starts on view creation, so the resend link stays disabled for the first
        // run of the timer.
        startCountdown()

        tvTips?.text = getString(R.string.tips_code_has_send,phone)
    }

    var codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Only exactly six characters enable confirm; code is updated only then, so a shorter
            // edit leaves the old value stored but the button disabled.
            if (s.length == 6) {
                code = s.toString()
                tvBindOk!!.isEnabled = true
            } else {
                tvBindOk!!.isEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

        }
    }

    override fun initStatusHeight() {
        super.initStatusHeight()
               layoutTitleBar = getViewById(R.id.layout_title_bar) as ConstraintLayout?
               tvTitleName = getViewById(R.id.tv_title_name) as TextView?
               tvTitleName?.text = "绑定手机号码"
        val lp = layoutTitleBar?.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title bar down by the notch height plus 10, using the cast layout params of
        // the ConstraintLayout parent.
        lp.topMargin = notchScreenHeight + 10
        layoutTitleBar?.layoutParams = lp
               getViewById<View>(R.id.iv_left_back).setOnClickListener { onBackClick(it) }

    }

    private fun onBackClick(view: View) {
        activity!!.finish()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }


    private fun bindPhone() {
        // Sends the stored phone, the six-character code captured by the watcher and the bind
        // type; the answer arrives through the bindCodeTag observer.
        mViewModel!!.verifyCode(phone, code, bindType!!)
    }

    override fun onClick(v: View) {
        // Taps that ClickUtils counts as too fast are dropped, which keeps double taps from firing
        // two requests.
        if (ClickUtils.isFastClick(v)) return

        if (v.id == R.id.tv_bind_ok) {
            bindPhone()
        } else if (v.id == R.id.tv_send_code) {
            sendCode()
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        //绑定手机结果
        EventBus.getInstance().with(mViewModel!!.bindCodeTag, BaseResponse::class.java)
            .observe(this, Observer {
                handleBindResponse(it)
            })
        //发送验证码结果
        EventBus.getInstance().with(mViewModel!!.changeBindTag, BaseResponse::class.java)
            .observe(this, Observer {
                handleSendCodeResponse(it)
            })
    }

    private fun handleBindResponse(it: BaseResponse<*>?) {
        ivLoad!!.visibility = View.GONE
        // A null response or any code other than 200 counts as failure and shows the response
        // message.
        if (it == null || it.code != 200) {
            ToastUtils.showShort(it!!.message)
        } else {
            ToastUtils.showShort("绑定成功")
            val userEntity = AppGlobalState.getCurrentUser()
            userEntity!!.phone = phone

            // The screen is not closed at once: MSG_TIME_DELAYED_DISMISS fires after 1000 ms and
            // the handler then runs finishAndNotify.
            handler.sendEmptyMessageDelayed(MSG_TIME_DELAYED_DISMISS,
                DELAY_MILLIS.toLong()
            )
        }
    }

    private fun handleSendCodeResponse(response: BaseResponse<*>?) {
        if (response == null || response.code != 200) {
            tvSendCode?.isEnabled = true
            ToastUtils.showShort(response!!.message)
            tvSendCode!!.visibility = View.VISIBLE
        } else {
            // The resend link is only enabled after the previous countdown completed, so this
            // starts a fresh 59-second run.
            startCountdown()
            handler.sendEmptyMessageDelayed(MSG_LOAD_DISMISS, DELAY_MILLIS.toLong())
            ToastUtils.showShort("验证码已发送")
            val appSettings =
                PrefsHolder.AppSettings.instance
            // When TimeUtils.isToday on the stored stamp fails, the stamp moves to now and the count restarts
            // at 1. Otherwise the count grows by one.
            if (TimeUtils.isToday(appSettings.todayMillis)) {
                appSettings.verificationCodeCount =
                    appSettings.verificationCodeCount + 1
            } else {
                appSettings.todayMillis = System.currentTimeMillis()
                appSettings.verificationCodeCount = 1
            }
        }
    }

    private fun sendCode() {
        // After 5 sends on the same day, the request is refused. The count lives in app settings,
        // so it outlasts this screen.
        if (TimeUtils.isToday(PrefsHolder.AppSettings.instance.todayMillis) &&
            PrefsHolder.AppSettings.instance.verificationCodeCount >= 5) {
            ToastUtils.showShort("获取过于频繁")
        } else {
            // 1 asks the view model to send a code for a new binding, 2 for changing the binding.
            if (bindType==1) {
                mViewModel!!.bindPhone(phone)
            } else if(bindType==2) {
                mViewModel!!.changeBindPhone(phone)
            }
        }
    }


    /**
     * A no-argument Handler uses the Looper of the thread that builds the fragment, so messages
     * run on that thread and may touch views.
     */
    private val handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when {
                msg.what == MSG_LOAD_DISMISS -> {
                    tvSendCode!!.visibility = View.VISIBLE
                    ivLoad!!.visibility = View.GONE
                }
                msg.what == MSG_JUMP -> {
                    tvSendCode!!.visibility = View.VISIBLE
                    ivLoad!!.visibility = View.GONE
                    jumpAnother(msg.obj)
                }
                msg.what == MSG_TIME_DELAYED_DISMISS -> {
                    tvSendCode!!.visibility = View.VISIBLE
                    ivLoad!!.visibility = View.GONE
                    finishAndNotify()
                }
            }
        }
    }

    /**
     * Branches on the type of the message payload: null closes the host activity, a UserEntity
     * continues through OneKeyLoginHelper, and a String is shown as a toast.
     */
    private fun jumpAnother(o: Any?) {
        if (o == null) {
            finishHostActivity()
            ToastUtils.showShort("非法异常!!!")

        } else if (o is UserEntity) {
            ToastUtils.showShort("登陆成功")
            OneKeyLoginHelper.goAfterLogin(activity, o)

        } else if (o is String) {
            val result = o
            ToastUtils.showShort(result)
            tvSendCode!!.visibility = View.VISIBLE
        }
    }

    // 验证码倒计时
    private fun startCountdown() {
        // Worked example: interval emits 0, 1, 2 … one per second; take(59) keeps 0 through 58,
        // and the map turns them into 59 down to 1, so the link shows "59s" to "1s" and then
        // completes.
        Observable.interval(0, 1, TimeUnit.SECONDS) // 无限次的倒计时（0,1,2,3.......)
            .take(59) // 设置循环次数
            .map { aLong -> remainingSeconds(59, aLong) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) //设置观察者的处理
            .subscribe(object : io.reactivex.Observer<Any> {

                // Runs when subscribe is called, before any tick, so the link turns grey and
                // disabled right away.
                override fun onSubscribe(d: Disposable) {
                    disposable = d // 将当前任务的执行对象交给disposable对象
                    tvSendCode!!.setTextColor(resources.getColor(R.color.color_bdbdbd))
                    tvSendCode!!.isEnabled = false
                }

                override fun onNext(value: Any) {
                    showCountdown(value as Long)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    // resources needs an attached fragment, so completion after detach leaves the
                    // views alone.
                    if (isAdded) {
                        tvSendCode!!.setTextColor(resources.getColor(R.color.color_4a4a4a))

                        // Restores the resend label text after the countdown digits.
                        tvSendCode!!.setText(R.string.user_login_str_gain_code)
                        tvSendCode!!.setText(R.string.user_login_str_gain_code)
                        tvSendCode!!.isEnabled = true
                        closeTimer()
                    }

                }

            })
    }

    private fun showCountdown(value: Long) {
        // Shows the remaining seconds with an "s" suffix, for example 42 becomes "42s".
        tvSendCode!!.text = "${value}s"
    }

    // 倒计时计算获取剩余秒数
    private fun remainingSeconds(repeatTimes: Int, current: Long): Long {
        // With repeatTimes 59, tick 0 gives 59 and tick 58 gives 1; no tick reaches 0 because take
        // stops the stream first.
        return repeatTimes - current
    }

    fun closeTimer() {
        // Safe to call more than once: disposing an already finished or disposed subscription has
        // no further effect.
        disposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer when the fragment is destroyed so no later tick writes to its views.
        closeTimer()
    }
}
