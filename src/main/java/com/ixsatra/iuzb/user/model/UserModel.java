/*
 * Base repository for user features: each instance gets a UserService from RetrofitManager's
 * shared instance. Subclasses use it to send requests, broadcast results as named events through
 * EventDispatcher and show short toasts.
 */
package com.ixsatra.iuzb.user.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventDispatcher;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.user.model.api.UserService;

public class UserModel extends BaseRepository {
    protected UserService userService;

    public UserModel() {
        if (userService == null) {
            userService = RetrofitManager.getInstance().create(UserService.class);
        }
    }

    protected void postEvent(String event, Object data){
        EventDispatcher.getInstance().post(event, data);
    }

    protected void showToast(String txt) {
        // Null or empty text shows no toast at all.
        if (!TextUtils.isEmpty(txt)) {
            ToastUtils.showShort(txt);
        }
    }
}
