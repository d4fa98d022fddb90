/*
 * Drives an account and security settings screen: it shows the bound phone number masked, and
 * routes taps to phone binding or phone info, password management, or an account cancellation web
 * page. initView wires the rows, hides the cancellation row unless the current user is a normal
 * user, and asks the view model for user info. addObserver subscribes to three EventBus events.
 * Two of them redraw the phone text from AppGlobalState's current user, and the third stores the
 * fetched UserEntity. The password row needs that stored UserEntity, which can also come from the
 * launch bundle through getIntentData.
 */
package com.ixsatra.iuzb.user.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.model.config.ApiConstants
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.UserUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.preference.AppSettings
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.ui.activity.PhoneInfoActivity
import com.ixsatra.iuzb.user.ui.login.BindPhoneFragmentStep1
import com.ixsatra.iuzb.user.ui.login.PwdManagerFragment
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel
import java.io.Serializable

/**
 * 账号与安全
 */
class AccountSafeFragment : AbsLifecycleFragment<SettingViewModel?>(), View.OnClickListener {

    //tvPhone
    private var tvPhone: TextView? = null
    private var rlPhone: View? = null

    //设置密码
    /**
     * 密码管理
     */
    private var rlSetPassword: RelativeLayout? = null

    /**
     * 密码状态
     */
    private var tvPasswordState: TextView? = null

    /**
     * Latest known user record. It comes from the launch bundle or from the uidTag event, and its
     * issetpass value decides the password screen mode.
     */
    private var userEntity: UserEntity? = null

    private var rlSetCancellation: RelativeLayout? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rlPhone = getViewById(R.id.rl_phone)
        tvPhone = getViewById(R.id.tv_phone) as TextView?
        rlSetPassword = getViewById(R.id.rl_set_password) as RelativeLayout?
        tvPasswordState = getViewById(R.id.tv_password_state) as TextView?
        rlSetPassword?.setOnClickListener(this)
        rlPhone?.setOnClickListener(this)
        rlSetCancellation = getViewById(R.id.rl_set_cancellation) as RelativeLayout?
        rlSetCancellation?.setOnClickListener(this)
        val tvTitle = getViewById(R.id.tv_iubar_title) as TextView
        // Only normal users, as UserUtils judges them, keep the cancellation entry visible.
        if (!UserUtils.isNormalUser(AppGlobalState.getCurrentUser())) {
            rlSetCancellation?.visibility = View.GONE
        }
        tvTitle.text = "账号与安全"
        getViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener { v -> onBackClick(v) }
        initData()
    }

    /**
     * Ignores rapid repeat taps, as judged by ClickUtils.isFastClick, so a double tap does not
     * finish the host activity twice.
     */
    private fun onBackClick(view: View) {
        if (ClickUtils.isFastClick(view)) {
            return
        }
        activity?.finish()
    }


    override fun onResume() {
        super.onResume()
        //如果设置了手机号，则显示隐藏的手机号
        mViewModel!!.setPushEnabled()
        if (!TextUtils.isEmpty(AppGlobalState.getCurrentUser()?.phone)) {
            tvPhone?.setText(hidePhone(AppGlobalState.getCurrentUser()!!.phone))
        } else {
            tvPhone?.setText("立即绑定！")
        }
    }

    private fun initData() {
        // 查询用户信息，看是否设置了密码
        mViewModel!!.fetchUserInfo()
    }

    override fun addObserver() {
        super.addObserver()
        // The Boolean payload is ignored; any account update event just redraws the phone row from
        // the current global user.
        EventBus.getInstance().getEvent(EVENT_ACCOUNT_UPDATE, Boolean::class.java).observe(this,
            { aBoolean ->
                refreshPhone(aBoolean)
            })
        // Events keyed by the view model's uidTag carry a UserEntity; updateUserEntity keeps only
        // non-null ones.
        EventBus.getInstance().getEvent(mViewModel!!.uidTag, UserEntity::class.java)
            .observe(this,
                { userEntityResource -> updateUserEntity(userEntityResource) })
        EventBus.getInstance().getEvent(EVENT_BIND_KEY, Boolean::class.java).observe(this,
            { aBoolean ->
                refreshPhoneOnBind(aBoolean)
            })
    }

    /**
     * Skips the redraw when there is no current user, whereas refreshPhoneOnBind assumes a user
     * exists.
     */
    private fun refreshPhone(aBoolean: Boolean?) {
        if (AppGlobalState.getCurrentUser() != null) {
            val phone = AppGlobalState.getCurrentUser()!!.phone
            tvPhone!!.text = if (!TextUtils.isEmpty(phone)) hidePhone(phone) else "立即绑定！"
        }
    }

    private fun updateUserEntity(userEntity: UserEntity?) {
        userEntity ?: return
        this.userEntity = userEntity
    }

    private fun refreshPhoneOnBind(aBoolean: Boolean?) {
        val phone = AppGlobalState.getCurrentUser()!!.phone
        tvPhone!!.text = if (!TextUtils.isEmpty(phone)) hidePhone(phone) else "立即绑定！"
    }

    override fun getLayoutResId() = R.layout.fragment_account_setting

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // Seeds userEntity from the "user_info" extra before any fetch result arrives; a later
        // uidTag event replaces it.
        userEntity = bundle?.getSerializable(keyUserInfo) as UserEntity?
    }

    override fun onClick(v: View) {
        when {
            (v.id == R.id.rl_phone) -> {
                // A bound phone opens PhoneInfoActivity with bind_type 2. With no phone,
                // SubPageActivity is told through the "CLASSFRAMENT" extra to host
                // BindPhoneFragmentStep1, with bind_type 1 in its bundle. Both launches use the
                // same request code.
                if (!TextUtils.isEmpty(AppGlobalState.getCurrentUser()!!.phone)) {
                    val intent = Intent(activity, PhoneInfoActivity::class.java)
                    intent.putExtra("bind_type", 2)
                    startActivityForResult(intent, bindRequestCode)
                } else {
                    val intent = Intent(activity, SubPageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("bind_type", 1)
                    intent.putExtra(
                        "CLASSFRAMENT",
                        BindPhoneFragmentStep1::class.java as Serializable
                    )
                    intent.putExtra("bundle", bundle)
                    startActivityForResult(intent, bindRequestCode)
                }

            }
            (v.id == R.id.rl_set_password) -> {
                // A password can only be managed after a phone is bound, because that phone is
                // passed on as login_phone.
                if (TextUtils.isEmpty(AppGlobalState.getCurrentUser()!!.phone)) {
                    ToastUtils.showShort("请先绑定手机号！", *arrayOfNulls<Any>(0))
                    return
                }
                // Silently does nothing until a UserEntity is known, from the bundle or the fetch.
                userEntity ?: return
                val argument = Bundle()
                argument.putString("login_phone", AppGlobalState.getCurrentUser()!!.phone)
                // jump_from is 3 when issetpass is 1 (a password already exists), and 2 otherwise.
                argument.putInt(
                    "jump_from",
                    if (userEntity!!.issetpass == 1) 3 else 2
                )
                SubPageActivity.startSubPageActivity(
                    activity,
                    PwdManagerFragment::class.java, argument
                )
            }
            (v.id == R.id.rl_set_cancellation) -> {
                // Opens the cancellation page as a web screen. Its URL is the API prefix plus the
                // mobile app's cancellation route, and it is shown under its own title.
                val argument = Bundle()
                argument.putString("url", ApiConstants.API_PREFIX + "mobileapp/#/cancellation")
                argument.putString("title", "注销账号")
                CcRouter.startImAdvertiseActivity(argument)
            }
        }
    }

    /**
     * Puts per-session app state back to its starting values: both daily millis timestamps and the
     * session and connection types go to zero, and the login-shown and permission flags are
     * cleared.
     */
    private fun resetAppResState() {
        AppSettings.getInstance().setFirstTodayMillis(0L)
        AppSettings.getInstance().setOneTodayMillis(0L)
        AppGlobalState.setSessionType(0)
        AppGlobalState.setConnectionType(0)
        AppGlobalState.loginShown = false
        AppGlobalState.permissionGranted = false
        AppSettings.getInstance().updateSignInDialogCloseDay(true)
    }

    /**
     * Gives the status bar the primary color with light icons, and lets the layout fit the system
     * windows.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.iu_color_primary)
            .init()
    }

    /**
     * Masks characters 3 to 6, so "13812345678" becomes "138****5678". The input needs at least
     * three characters, or StringBuilder.replace throws.
     */
    private fun hidePhone(tel: String?): String {
        val sb = StringBuilder("$tel")
        sb.replace(3, 7, "****").toString()
        return (sb.replace(3, 7, "****")).toString()
    }

    companion object {
        /**
         * Bundle key that getIntentData reads the UserEntity from.
         */
        private const val keyUserInfo = "user_info"
        val EVENT_ACCOUNT_UPDATE: String = EventKeys.getShortKey("ui")

        /**
         * Public so that code outside this class can post the bind result under this key.
         */
        const val EVENT_BIND_KEY = "event_bind_result"
        /**
         * Request code shared by both phone launches in onClick.
         */
        private const val bindRequestCode = 1
    }
}
