/*
 * Runs the first step of binding or changing the account's phone number: the user types an
 * 11-character number, and the view model is asked to send a code through bindPhone or
 * changeBindPhone, chosen by bindType from the fragment arguments. The result comes back as an
 * EventBus event under the view model's changeBindTag. On success it updates the daily send count
 * in AppSettings and opens BindPhoneFragmentStep2 with the number and bindType. A later UIEVENT_25
 * event sets RESULT_OK and closes the host activity. bindViews reads bindType to pick the tip
 * text, so it relies on bindType already being set.
 */
package com.ixsatra.iuzb.user.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.utils.preference.AppSettings
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.vm.LoginViewModel

/**
 * 绑定手机第一步输入手机号
 */
class BindPhoneFragmentStep1 : AbsLifecycleFragment<LoginViewModel>(), View.OnClickListener {

    /**
     * Send-code area. The text watcher switches it between enabled at full alpha and disabled at
     * 0.6 alpha.
     */
    private var rlGetCode: RelativeLayout? = null
    private var layoutSendNumber: View? = null
    private var layoutInputCode: View? = null
    private var ivLoad: ImageView? = null

    private var etPhone: EditText? = null
    private var ivDeleteNumber: ImageView? = null
    private var btnSendCode: TextView? = null
    /**
     * Taken from the input only when a send is attempted. It is later passed to step 2 and used in
     * the change-bind dialog.
     */
    private var phoneNumber: String? = null

    private var validateCode: String? = null

    private var tvTips: TextView? = null

    /**
     * 1.. 绑定手机 2.更换绑定
     */
    private var bindType = 0

    /**
     * Only the length is checked, not the characters. For example, 10 characters leave the send
     * area disabled at 0.6, and an 11th character enables it. Any non-empty text shows the delete
     * icon.
     */
    private val textWatcherNumber: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val str = s.toString()
            if (str.isNotEmpty()) {
                ivDeleteNumber!!.visibility = View.VISIBLE
            } else {
                ivDeleteNumber!!.visibility = View.GONE
            }
            if (str.length == 11) {
                rlGetCode!!.alpha = 1f
                rlGetCode!!.isEnabled = true
            } else {
                rlGetCode!!.alpha = 0.6f
                rlGetCode!!.isEnabled = false
            }
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        // A missing key gives 0, which matches neither branch in sendVerificationCode, so no
        // request is sent.
        bindType = bundle?.getInt("bind_type", 0)!!
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Observed with this fragment as lifecycle owner, so delivery follows its lifecycle. Every
        // response posted under changeBindTag goes to onSendCodeResponse.
        EventBus.getInstance().getEventObservable(mViewModel!!.changeBindTag, BaseResponse::class.java)
            .observe(this, Observer { resp -> onSendCodeResponse(resp) })
        // The Boolean payload is ignored. Any post of this event finishes the host activity with
        // RESULT_OK.
        EventBus.getInstance().getEventObservable(EventNames.UIEVENT_25, Boolean::class.java).observe(this, Observer { aBoolean ->
            activity!!.setResult(Activity.RESULT_OK)
            finishHostActivity()
        })
    }

    private fun onSendCodeResponse(resp: BaseResponse<*>?) {
        // Loading UI is cleared before the result is checked, so it goes away on both success and
        // failure.
        LoadingDialog.dismiss()
        ivLoad!!.visibility = View.GONE
        // Only code 200 counts as a successful send. Any other code shows the server message and
        // stays on this page.
        if (resp != null && resp.code == 200) {
            // When TimeUtils.isToday accepts the stored todayMillis, the send count grows by one. Otherwise the
            // stored time is reset to now and the count restarts at 1. The confirm dialog reads
            // this count.
            if (TimeUtils.isToday(AppSettings.getInstance().todayMillis)) {
                AppSettings.getInstance().verificationCodeCount = AppSettings.getInstance().verificationCodeCount + 1
            } else {
                AppSettings.getInstance().todayMillis = System.currentTimeMillis()
                AppSettings.getInstance().verificationCodeCount = 1
            }
            ToastUtils.showShort("验证码已发送")
            jumpNext()
        } else {
            ToastUtils.showShort(resp!!.message)
        }
        // The send button is shown again whatever the outcome.
        btnSendCode!!.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_phone
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bindViews()
        initData()
    }

    /**
     * This page is not finished here. Step 2 opens in a new sub-page activity on top, and this
     * page closes only when UIEVENT_25 arrives.
     */
    private fun jumpNext() {
        val bundle = Bundle()
        bundle.putString("login_phone", phoneNumber)
        bundle.putString("logo_validate", validateCode)
        bundle.putInt("bind_type", bindType)
        SubPageActivity.startSubPageActivity(context, BindPhoneFragmentStep2::class.java, bundle)
    }

    private fun bindViews() {
        rlGetCode = getViewById(R.id.rl_getcode)
        layoutSendNumber = getViewById(R.id.layout_send_number)
        layoutInputCode = getViewById(R.id.layout_input_code)

        val tvBindTip = getViewById<TextView>(R.id.tv_bind_tips)

        etPhone = getViewById(R.id.et_phone)
        ivLoad = getViewById(R.id.iv_load)
        ivDeleteNumber = getViewById(R.id.iv_delete_number)
        btnSendCode = getViewById(R.id.btn_send_code)
        tvTips = getViewById(R.id.tv_tips)
        ivDeleteNumber?.setOnClickListener(this)
        rlGetCode?.setOnClickListener(this)
        // Starts disabled to match the empty input, until the watcher sees 11 characters.
        rlGetCode?.alpha = 0.6f
        rlGetCode?.isEnabled = false
        etPhone?.addTextChangedListener(textWatcherNumber)
        // Only bindType 1 gets the binding tip. Any other value, 0 included, gets the change-bind
        // tip.
        if(bindType == 1){
            tvBindTip.text = "绑定手机号码将用于手机号登录及安全认证"
        }else{
            tvBindTip.text = "更换成功后将替换本账号的手机号码"
        }
    }

    override fun initStatusHeight() {
        super.initStatusHeight()
        val titleBar = getViewById<View>(R.id.layout_title_bar) as ConstraintLayout
        val tvTitleName = getViewById<TextView>(R.id.tv_title_name)
        getViewById<View>(R.id.iv_left_back).setOnClickListener { view -> finishHostActivity() }
        tvTitleName.text = "绑定手机号码"
        val layoutParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The title bar is pushed below the notch height plus 10, because initImmersionBar lets
        // content draw under the system bars.
        layoutParams.topMargin = notchScreenHeight + 10
        titleBar.layoutParams = layoutParams
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped before any action runs.
        if (ClickUtils.isFastClick(v)) {
            return
        }
        when (v.id) {
            R.id.iv_delete_number -> {
                etPhone!!.setText("")
            }
            R.id.rl_getcode -> {
                sendVerificationCode()
            }
        }
    }


    private fun sendVerificationCode() {
        phoneNumber = etPhone!!.text.toString()
        // The length is checked again here, so a click that gets through with the wrong length
        // only shows a toast.
        if (phoneNumber!!.length != 11) {
            ToastUtils.showShort("请输入正确手机号")
            return
        }
        KeyboardUtils.hideSoftInput(etPhone!!)
        // Type 1 anchors the loading dialog on activity, and type 2 anchors it on hostActivity.
        // Any other type sends nothing.
        if(bindType == 1){
            LoadingDialog.show(activity, "")
            mViewModel!!.bindPhone(phoneNumber)

        }else if(bindType == 2){
            LoadingDialog.show(hostActivity, "")
            mViewModel!!.changeBindPhone(phoneNumber)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Turning off fitsSystemWindows lets the layout extend under the status bar;
        // initStatusHeight compensates with its top margin.
        ImmersionBar.with(this).fitsSystemWindows(false).init()
    }

    private fun showChangeBindDialog(){
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null)
            .setHighlightEnabled(true)
            .setHighlightKeyword(phoneNumber)
            .setMessage(phoneNumber + "已绑定其他账号。绑定成功将更换至绑定本账号，是否继续")
            .setCancelText(resources.getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirmText("继续绑定")
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // The send is repeated only while today's count from onSendCodeResponse is
                    // below 5. For example, after five successful sends today the count is 5, so
                    // confirming shows the too-frequent toast instead.
                    if (AppSettings.getInstance().verificationCodeCount < 5) {
                        LoadingDialog.show(hostActivity, "")
                        mViewModel!!.changeBindPhone(phoneNumber)
                    } else {
                        ToastUtils.showShort("操做过于频繁！")
                    }
                }

                // Dismisses without sending anything.
                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                }
            })
            .show()

    }

    private fun initData() {
    }

}
