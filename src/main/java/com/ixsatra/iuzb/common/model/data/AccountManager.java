/*
 * Keeps the signed-in user in memory and in UserConfig as encrypted JSON, and starts IM login and
 * logout through CcRouter. The single instance is built when the class loads, and its constructor
 * restores any saved user with the same cipher that saveUser encrypts with. setUser and
 * onUserLogin2 replace the in-memory user under the instance lock and persist it. logout drops the
 * user, resets AppGlobalState and clears UserConfig.
 */
package com.ixsatra.iuzb.common.model.data;

import android.text.TextUtils;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.StringCipher;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;

/**
 * 用户账号的本地缓存
 */
public class AccountManager {

    /**
     * A compile-time constant, so it is already available when the static instance below is
     * constructed during class loading.
     */
    private static final String CRYPT_KEY = "YOUR_CRYPT_KEY";

    /**
     * Built eagerly when the class loads, so getInstance normally returns it without taking the
     * null branch.
     */
    private static volatile AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * -1 stands for no user; setUser and onUserLogin2 reject a user whose uid is -1.
     */
    public long getUid() {
        if (user != null) {
            return user.getUid();
        }
        return -1;
    }

    private UserEntity user;

    /**
     * Instance fields initialise before the constructor body runs, so the cipher exists when
     * loadSavedUser uses it.
     */
    private StringCipher cipher = new StringCipher(CRYPT_KEY);

    private AccountManager() {
        loadSavedUser();
        Logger.logError("---AccountManager()------" + user);
    }

    public void setUser(UserEntity user) {

        // A null user or one with uid -1 is ignored, and the current user and its stored copy stay
        // as they were.
        if (user == null || user.getUid() == -1) {
            return;
        }

        synchronized (this) {
            if (this.user == null) {
                this.user = new UserEntity();
            }
            this.user = user;
            // saveUser locks on the same object again; Java monitors are reentrant, so this does
            // not block. AppGlobalState.currentUser is not updated on this path.
            saveUser();
        }
    }

    public void saveUser() {
        synchronized (this) {

            if (user == null) {
                return;
            }

            // Serialise first, then encrypt; loadSavedUser reverses the two steps in the opposite
            // order.
            String json = JsonUtils.toJson2(user);

            String encryptStr = cipher.encrypt(json);

            UserConfig.getInstance().setCurrentUserInfo(encryptStr);
        }
    }

    private void loadSavedUser() {
        String encryptedUserStr = UserConfig.getInstance().getCurrentUserInfo();

        // With nothing stored, user stays null, isLogined2 returns false and
        // AppGlobalState.currentUser is left untouched.
        if (!TextUtils.isEmpty(encryptedUserStr)) {
            String userStr = cipher.decrypt(encryptedUserStr);
            user = JsonUtils.fromJson2(userStr, UserEntity.class);
            AppGlobalState.currentUser = user;
        }
    }

    /**
     * 获取用户信息
     */
    public UserEntity getUser() {
        if (user != null) {
            return user;
        }
        return null;
    }

    public boolean isLogined2() {
        Logger.logError("###### isLogined() ###### " + (user != null));
        return (user != null);
    }

    public void onUserLogin2(UserEntity user) {
        Logger.logError("###### onUserLogin() 111 ######");
        if (user == null || user.getUid() == -1) {
            return;
        }

        synchronized (this) {
            // IM login is attempted before the save, and both run while the lock is held.
            this.user = user;
            loginImIfComplete();
            saveUser();
        }
    }

    public void logout() {
        Logger.logError("---logout------");
        // Clears the global copy that loadSavedUser sets, then resets the live flag.
        AppGlobalState.currentUser = null;
        AppGlobalState.isLiveStarted = false;
        user = null;
        UserConfig.getInstance().clear();
        CcRouter.logoutIm();
    }

    public void loginImIfComplete() {
        Logger.logError("---loginIm------mUser != null? = " + (user != null));
        // Needs both a user and a non-zero is_complete; loginIm below checks only that a user
        // exists.
        if (user != null && user.getIs_complete() != 0) {
            CcRouter.loginIm();
        }
    }

    public void loginIm() {
        Logger.logError("---loginIm------mUser != null? = " + (user != null));
        if (user != null) {
            CcRouter.loginIm();
        }
    }
}
