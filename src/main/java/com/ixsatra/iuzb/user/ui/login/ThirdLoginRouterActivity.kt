/*
 * Turns a third-party or one-key login or bind request into a loading dialog, an outside call and
 * a closing step, chosen by the "login_type" extra that initBundleData reads. For QQ and WeChat,
 * routerAction hands shareApi to ShareLoginHelper, and the result comes back through qqCallBack,
 * wxLoginCallBack or onCancel; one-key login and bind call the view model directly. All server
 * outcomes arrive as EventBus events registered in addObserver. A login success sets isGetUserInfo
 * and fetches the policy; the policyTag observer then either calls success or just dismisses the
 * dialog and finishes.
 */
package com.ixsatra.iuzb.user.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.login.callback.UMLoginCallback
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.vm.LoginViewModel
import com.ixsatra.user.utils.EventKeys
import com.ixsatra.user.utils.ShareLoginHelper

/**
 * ShareLoginHelper is given this activity as its UMLoginCallback, so it receives the SDK outcomes
 * for QQ and WeChat.
 */
class ThirdLoginRouterActivity : AbsLifecycleActivity<LoginViewModel?>(), UMLoginCallback{


    override fun getLayoutId(): Int = R.layout.user_activity_transparent_tap

    companion object {
        private val TAG = ThirdLoginRouterActivity::class.java.simpleName
    }

    private var loginType: Int = 0  // 方式  1、QQ 2、微信  3、一键登录  4、一键绑定
    private var from = 0
    private var shareApi: UMShareAPI? = null
    /**
     * Holds the one-key bind token taken from the "onekey_token" extra.
     */
    private var mToken: String? = null
    private var imgUrl: String? = null
    private var gender: String? = null
    /**
     * Only a non-null loginSuccess event sets this flag, and it tells the policyTag observer
     * whether the policy result follows a login.
     */
    private var isGetUserInfo = false
    /**
     * The key of an event this activity both posts, from success, and observes, to dismiss the
     * loading dialog.
     */
    private var closeDialog = "finish_dialog"


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This relies on initBundleData having already read loginType, so any value other than 4,
        // including the -1 default, shows the login text.
        if (loginType != 4) {
            LoadingDialog.show(this,"正在登陆...")
        } else {
            LoadingDialog.show(this,"正在绑定...")
        }
        // shareApi must be set before routerAction, because the QQ and WeChat branches pass it on
        // and onActivityResult forwards to it.
        shareApi = UMShareAPI.get(this)
        routerAction()
    }


    override fun initStatusBar() {

    }


    override fun initBundleData() {
        super.initBundleData()
        // A missing extra yields -1, which routerAction's else branch treats as an error and
        // finishes on.
        loginType = intent.getIntExtra("login_type", -1)
        from = intent.getIntExtra("from", -1)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        ToastUtils.showShort("返回了")
    }

    override fun addObserver() {
        super.addObserver()
        // A null user is treated as bad data and fails, while a non-null one starts the policy
        // fetch whose result goes to the policyTag observer.
        EventBus.get().with(EventKeys.loginSuccess, UserEntity::class.java).observe(this, Observer { t ->
            if (t != null) {
                isGetUserInfo = true
                mViewModel!!.fetchPolicy()
            } else {
                fail("数据异常！")
            }
        })
        // A null response falls back to a generic server error message, and fail then dismisses
        // the dialog and finishes either way.
        EventBus.get().with(EventKeys.loginFail, BaseResponse::class.java).observe(this, Observer {
            if (it != null) {
                fail(it.message)
            } else {
                fail("服务器异常！")
            }
        })
        // A successful bind also fetches the policy but leaves isGetUserInfo false, so the
        // policyTag observer only dismisses the loading dialog and finishes the activity.
        EventBus.get().with(mViewModel!!.bindPhoneTag, BaseResponse::class.java).observe(this, Observer {
            if (it != null && it.code == 200) {
                ToastUtils.showShort("绑定成功")
                mViewModel!!.fetchPolicy()
            } else {
                LoadingDialog.dismiss()
                finish()
            }
        })
        EventBus.get().with(EventNames.closeLoginPage, Boolean::class.java).observe(this, Observer {
            finish()
        })
        // Requires a current user to exist. The flag is cleared after success() so a later policy
        // event only dismisses the dialog and finishes.
        EventBus.get().with(mViewModel!!.policyTag, UserEntity::class.java).observe(this, Observer {
            val currentUser = AppGlobalState.getCurrentUser()
            currentUser!!.phone = it.phone
            if (isGetUserInfo) {
                success(it)
                isGetUserInfo = false
            } else {
                LoadingDialog.dismiss()
                finish()
            }
        })
        EventBus.get().with(EventNames.closeThirdLoginPage, Boolean::class.java).observe(this, Observer {
            finish()
        })
        EventBus.get().with(closeDialog, Boolean::class.java).observe(this, Observer {
            LoadingDialog.dismiss()
        })
    }

    private fun routerAction() {
        // For example, login_type 2 starts WeChat authorization and continues in wxLoginCallBack,
        // while 3 and 4 read "onekey_token" and go straight to the view model.
        when (loginType) {
            1 -> {//QQ登录
                ShareLoginHelper.instance.login(
                    shareApi,
                    this@ThirdLoginRouterActivity,
                    SHARE_MEDIA.QQ,
                    this@ThirdLoginRouterActivity
                )
            }
            2 -> {//微信登录
                ShareLoginHelper.instance.login(
                    shareApi,
                    this@ThirdLoginRouterActivity,
                    SHARE_MEDIA.WEIXIN,
                    this@ThirdLoginRouterActivity
                )
            }
            3 -> {//一键登录
                val itoken = intent.getStringExtra("onekey_token")
                oneKeyLogin(itoken)

            }
            4 -> {//一键绑定
                mToken = intent.getStringExtra("onekey_token")
                oneKeyBind(mToken)
            }
            else -> {
                ToastUtils.showShort("登录出现异常")
                finish()
            }
        }
    }


    /**
     * 一键登录
     */
    private fun oneKeyLogin(token: String?) {
        // Empty openId and unionid with source "mobilequick" mark a one-key login, and the token
        // takes the accessToken slot; the outcome returns as a loginSuccess or loginFail event.
        mViewModel!!.register("", "", token, "mobilequick")
    }

    /**
     * 一键绑定
     */
    private fun oneKeyBind(token: String?) {
        // The outcome returns through the bindPhoneTag observer, where only code 200 continues to
        // the policy fetch.
        mViewModel!!.fetchBindCode(token)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The SDK needs this forwarded result to finish the QQ or WeChat authorization started in
        // routerAction.
        shareApi!!.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * QQ登录回调
     */
    override fun qqCallBack(
        openId: String,
        unionid: String,
        accessToken: String?,
        source: String?,
        nikename: String?,
        imgUrl: String?,
        gender: String?
    ) {
        this.imgUrl = imgUrl
        this.gender = gender
        // The source string from the SDK callback tells register which platform issued the token.
        mViewModel!!.register(openId, unionid, accessToken,source)

    }

    /**
     * WX登录回调
     */
    override fun wxLoginCallBack(
        openId: String,
        unionid: String,
        accessToken: String?,
        source: String?,
        nikename: String?,
        imgUrl: String?,
        gender: String?
    ) {
        this.imgUrl = imgUrl
        this.gender = gender
        mViewModel!!.register(openId, unionid, accessToken,source)
    }

    /**
     * A cancel from the SDK ends the flow like any failure, with errorMsg as the toast text.
     */
    override fun onCancel(errorMsg: String?) {
        fail(errorMsg)
    }

    /**
     * Inside this class, only the policyTag observer calls this, after a login. Navigation is
     * handed to OneKeyLoginHelper, and closeDialog is then posted with a delay of 70 so this
     * activity's own observer dismisses the loading dialog.
     */
    fun success(thirdLoginData: UserEntity?) {
        ToastUtils.showShort("登录成功")
        AppGlobalState.isNotificationEnabled = true
        OneKeyLoginHelper.goAfterLogin(this, thirdLoginData)
        EventBus.get().post(closeDialog, true, 70L)
    }

    /**
     * This is the single exit for errors: it dismisses the dialog, shows the message, and closes
     * the activity.
     */
    private fun fail(errorMsg: String?) {
        LoadingDialog.dismiss()
        ToastUtils.showShort(errorMsg)
        finish()
    }

    override fun onPause() {
        super.onPause()
        Logger.logError(TAG, "--onPause---")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logError(TAG, "--onDestroy---")

    }

}
