/*
 * Shows the signed-in user's bound phone number and lets the user start a flow to rebind it.
 * Tapping the update text checks a global flag and then asks for confirmation in a two-button
 * dialog. Confirming launches SubPageActivity hosting BindPhoneFragmentStep1 for a result, passing
 * along the bind type taken from this activity's own intent. A successful result refreshes the
 * shown number from AppGlobalState and posts a bind event on the EventBus.
 */
package com.ixsatra.iuzb.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.login.BindPhoneFragmentStep1
import com.ixsatra.iuzb.user.ui.mine.MineViewModel
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog

class PhoneInfoActivity : AbsLifecycleActivity<MineViewModel>(), View.OnClickListener {

    private var mTvTitle: TextView? = null
    private var mTvPhone: TextView? = null
    private var mTvUpdatePhone: TextView? = null
    /**
     * Read from the bind_type extra, falling back to 0 when the extra is absent, and forwarded
     * unchanged to the rebinding fragment.
     */
    private var mType: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_current_bind_phone
    }

    /**
     * Calls the empty initData before the private initView, which looks up the views and fills in
     * the phone number.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initData()
        initView()
    }

    override fun initBundleData() {
        super.initBundleData()
        mType = intent.getIntExtra("bind_type", 0)
    }

    private fun initView() {
        mTvTitle = findViewById(R.id.tv_iubar_title)
        mTvPhone = findViewById(R.id.tv_mobile)
        mTvUpdatePhone = findViewById(R.id.tv_update_phone)
        mTvUpdatePhone?.setOnClickListener(this)
        mTvTitle?.setText("绑定手机号码")
        // The number is set only when a current user exists and has a non-empty phone; otherwise
        // the layout's default text stays.
        if (AppGlobalState.getCurrentUser() != null && !TextUtils.isEmpty(AppGlobalState.getCurrentUser()!!.getPhone())) {
            if (mTvPhone != null) {
                mTvPhone?.setText(AppGlobalState.getCurrentUser()!!.getPhone())
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_update_phone -> {
                // Rebinding is offered only while isNotificationEnabled is true; otherwise a short
                // toast is shown and nothing is launched.
                if (AppGlobalState.isNotificationEnabled) {
                    showTipsDialog()
                } else {
                    ToastUtils.showShort("手机号注册不能进行换绑")
                }
            }
        }
    }


    private fun showTipsDialog() {
        TwoButtonMessageDialog.Builder(this)
            .setTitle(null)
            .setMessage(
                "更换绑定成功将更换至新手机号，原手机号将被释放，是否继续更换？"
            )
            .setCancelText("取消")
            .setConfirmText("继续更换")
            .setAutoDismiss(false)
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                // Auto-dismiss is turned off, so each button dismisses the dialog itself before
                // acting.
                override fun onConfirm(dialog: BaseDialog) {
                    dialog.dismiss()
                    val intent = Intent(this@PhoneInfoActivity, SubPageActivity::class.java)
                    val bundle = Bundle()
                    // mType!! relies on initBundleData having run first; the fragment class and
                    // its arguments reach SubPageActivity through the CLASSFRAMENT and bundle
                    // extras.
                    bundle.putInt("bind_type", mType!!)
                    intent.putExtra("CLASSFRAMENT", BindPhoneFragmentStep1::class.java)
                    intent.putExtra("bundle", bundle)
                    startActivityForResult(intent, REQUEST_BIND_PHONE_RESULT)
                }

                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                }
            })
            .show()
    }


    private fun initData() {}

    override fun addObserver() {}
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sets the same title text as initView and makes the left bar button close this screen.
     */
    override fun initTitleBar() {
        findViewById<TextView>(R.id.tv_iubar_title).text = "绑定手机号码"
        findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener { finish() }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return carrying request code 1 counts; it reloads the number from the
        // global user and broadcasts event_bind_result with true.
        if (resultCode == RESULT_OK && requestCode == REQUEST_BIND_PHONE_RESULT) {
            mTvPhone!!.text = AppGlobalState.getCurrentUser()!!.phone
            EventBus.getInstance().post("event_bind_result", true)
        }
    }

    companion object {
        private const val REQUEST_BIND_PHONE_RESULT = 1
    }


}
