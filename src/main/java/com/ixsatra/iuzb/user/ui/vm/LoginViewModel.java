/*
 * A view model that forwards login, phone-binding and password requests to LoginRepository. Most
 * calls are labeled with one of the public tag strings made in the constructor. Several methods
 * share a tag, so their requests carry the same label. Several methods also pass
 * AppGlobalState.lastToastText through unchanged.
 */
package com.ixsatra.iuzb.user.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.user.model.repository.LoginRepository;

public class LoginViewModel extends AbsViewModel<LoginRepository> {

    public static final int MODE_PHONE = 1;
    public static final int MODE_CODE = 2;
    public static final int MODE_THIRD = 3;
    public static final int MODE_OTHER = 4;
    /**
     * The null initializers are replaced in the constructor before any method can run.
     */
    public String passwordTag = null;
    public String codeTag = null;
    public String tokenTag = null;
    public String phoneTag = null;

    public String changeBindTag = null;
    public String bindCodeTag = null;
    public String bindPhoneTag = null;
    public String unbindTag = null;
    public String logoutTag = null;
    public String policyTag;

    public static final int BIND_TYPE_BIND = 1;
    public static final int BIND_TYPE_CHANGE = 2;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        // Each field gets the result of its own newGroupKey call. The five fields passwordTag,
        // codeTag, tokenTag, phoneTag and logoutTag use group "login", and the other five use
        // "bind".
        passwordTag = EventKeys.newGroupKey("login");
        codeTag = EventKeys.newGroupKey("login");
        tokenTag = EventKeys.newGroupKey("login");
        phoneTag = EventKeys.newGroupKey("login");
        changeBindTag = EventKeys.newGroupKey("bind");
        bindCodeTag = EventKeys.newGroupKey("bind");
        bindPhoneTag = EventKeys.newGroupKey("bind");
        unbindTag = EventKeys.newGroupKey("bind");
        policyTag = EventKeys.newGroupKey("bind");
        logoutTag = EventKeys.newGroupKey("login");
    }

    public void cancelLoginRequest() {
        mRepository.checkPhoneBound(logoutTag);
    }

    /**
     * No tag is passed; the four arguments plus AppGlobalState.lastToastText go straight to
     * thirdLogin.
     */
    public void register(String phone, String password, String countryNum, String code) {
        mRepository.thirdLogin(phone, password, countryNum, code, AppGlobalState.lastToastText);
    }

    public void loginByPassword(String phone, String password) {
        mRepository.phoneLogin(passwordTag, phone, password, AppGlobalState.lastToastText);
    }


    public void loginBySms(String phone, String code) {
        mRepository.passwordLogin(codeTag, phone, code, AppGlobalState.lastToastText);
    }

    /**
     * loginWithToken, loginByPhone and resetPassword all label their calls with tokenTag.
     */
    public void loginWithToken(String phone, String countryNum) {
        mRepository.verifyCode(tokenTag, phone, countryNum);
    }

    /**
     * The third argument is a fixed scene string, "phoneLogin", rather than a country number.
     */
    public void loginByPhone(String phone) {
        mRepository.verifyCode(tokenTag, phone, "phoneLogin");
    }

    /**
     * changeBindPhone, bindPhone and unbindPhone all use changeBindTag. They differ in the scene
     * string and, for bindPhone, in the repository method.
     */
    public void changeBindPhone(String phone) {
        mRepository.verifyCode(changeBindTag, phone, "changeBindPhone");
    }

    public void bindPhone(String phone) {
        mRepository.sendVerifyCode(changeBindTag, phone, "bindPhone");
    }

    public void unbindPhone(String phone) {
        mRepository.verifyCode(changeBindTag, phone, "unBindPhone");
    }

    /**
     * type 2 sends a code with the scene "changePassword". Any other value, such as 1 or 0, calls
     * verifyCode with "forgetPassword".
     */
    public void resetPassword(String phone, int type) {
        if (type == 2) {
            mRepository.sendVerifyCode(tokenTag, phone, "changePassword");
        } else {
            mRepository.verifyCode(tokenTag, phone, "forgetPassword");
        }
    }

    /**
     * bindNewPhone and unbindWithCode both label their calls with unbindTag.
     */
    public void bindNewPhone(String phone, String code, String countryNum, String token) {
        mRepository.bindPhone(unbindTag, phone, code, countryNum, token);
    }

    public void unbindWithCode(String phone, String code, String countryNum, String token) {
        mRepository.changeBindPhone(unbindTag, phone, code, countryNum, token);
    }

    /**
     * The int parameter picks the call: 1 goes to changePassword and 2 to forgetPassword. Any
     * other value sends nothing and reports no error.
     */
    public void verifyCode(String phone, String code, int countryNum) {
        if (countryNum == 1) {
            mRepository.changePassword(bindCodeTag, phone, code);
        } else if (countryNum == 2) {
            mRepository.forgetPassword(bindCodeTag, phone, code);
        }

    }

    /**
     * Uses bindPhoneTag, passing the phone as given.
     */
    public void fetchBindCode(String phone) {
        mRepository.logout(bindPhoneTag, phone);
    }

    /**
     * Uses policyTag, which belongs to the "bind" group.
     */
    public void fetchPolicy() {
        mRepository.syncUserInfo(policyTag);
    }
}
