/*
 * Login reply holding the user, the auth data and an app config block. reWriteData folds the auth
 * fields and the config flag into the user object so that later code can read them from the user
 * alone.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.AuthEntity;
import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

import java.io.Serializable;

public class LoginRespData extends BaseRespData {
    public UserEntity user;
    public AuthEntity auth;
    public LoginConfig app;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public AuthEntity getAuth() {
        return auth;
    }

    public void setAuth(AuthEntity auth) {
        this.auth = auth;
    }

    @Override
    public void reWriteData() {
        // Runs only when both auth and user are present. The IM signature and token are copied
        // onto user. is_jump_up is copied only when the app block exists; otherwise the user keeps
        // its own value.
        if (auth != null && user != null) {
            Logger.logError("LoginEntity", "--uid = --" + user.getUid());
            user.setTxImSign(auth.im_sign);
            user.setToken(auth.getToken());
            user.setIs_complete(user.getIs_complete());
            if (app != null) user.setIs_jump_up(app.is_jump_up);
        }
    }

    public static class LoginConfig implements Serializable {
        /**
         * Defaults to false when the reply has no such key.
         */
        public boolean is_jump_up = false;

        public boolean isIs_jump_up() {
            return is_jump_up;
        }

        public void setIs_jump_up(boolean is_jump_up) {
            this.is_jump_up = is_jump_up;
        }
    }
}
