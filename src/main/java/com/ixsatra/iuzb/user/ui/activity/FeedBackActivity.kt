/*
 * Collects feedback text and a QQ contact and sends them through SettingViewModel.submitFeedback.
 * The result comes back on the EventBus under the view model's feedbackTag, which addObserver
 * observes. initView must run before submitReport, because submitReport dereferences both EditText
 * fields with !!. A response with code 200 shows a toast and closes the screen; any other code is
 * ignored and the screen stays open. The title bar gets a back button and a customer-service
 * button that opens OnlineServiceFragment.
 */
package com.ixsatra.iuzb.user.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.fragment.OnlineServiceFragment
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel

/***
 *  意见反馈
 */
class FeedBackActivity : AbsLifecycleActivity<SettingViewModel>() {
    private var mContent: EditText? = null
    private var mEdQq: EditText? = null
    override fun getLayoutId(): Int {
         return R.layout.activity_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mContent=findViewById(R.id.et_report_content)
        mEdQq=findViewById(R.id.et_contactway)
        findViewById<View>(R.id.tv_submit).setOnClickListener {
            submitReport()
        }
    }

    override fun addObserver() {
        super.addObserver()
        // The activity is passed as LifecycleOwner, so LiveData stops delivering once the activity
        // is destroyed.
        EventBus.getInstance().getLiveData(mViewModel!!.feedbackTag,BaseResponse::class.java).observe(this) {
            if (it.code == 200) {
                // The default text is used only when message is null; an empty message gives an
                // empty toast.
                ToastUtils.showShort(it.message?: "成功")
                finish()
            }
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        findViewById<TextView>(R.id.tv_iubar_title).setText("用户反馈")
        val iv_iubar_right_btn: TextView = findViewById<TextView>(R.id.tv_customer_service)
        findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener(View.OnClickListener {
            finish()
        })
        iv_iubar_right_btn.setVisibility(View.VISIBLE)
        iv_iubar_right_btn.setOnClickListener(View.OnClickListener {
            OnlineServiceFragment.start(this)
        })
    }

    /**
     * 提交举报信息
     */
    private fun submitReport() {
        // The checks run in order, so when both fields are empty only the content toast appears;
        // text made only of spaces passes, since isEmpty tests length only.
        if (TextUtils.isEmpty(mContent!!.text.toString())) {
            ToastUtils.showShort("反馈内容不能为空")
            return
        }
        if (TextUtils.isEmpty(mEdQq!!.text.toString())) {
            ToastUtils.showShort("反馈qq不能为空")
            return
        }
        val content = mContent!!.text.toString()
        // Arguments are positional: the fixed "1", the content, an empty string and then the QQ
        // text; their meaning is set inside submitFeedback.
        mViewModel!!.submitFeedback("1", content, "", mEdQq!!.text.toString())
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // fitsSystemWindows(true) keeps the layout below the status bar, which is painted in the
        // primary color with light icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.iu_color_primary)
            .init()
    }

}
