/*
 * A view model that forwards setting and checking the youth password to ActionModel, labeling the
 * calls with passwordTag and verifyTag, each made per instance by EventKeys.newKey.
 */
package com.ixsatra.iuzb.user.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.user.model.repository.ActionModel;

public class YouthProtectionModelModel extends AbsViewModel<ActionModel> {
    public String passwordTag = EventKeys.newKey();
    public String verifyTag = EventKeys.newKey();

    public YouthProtectionModelModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both strings go through unchanged; nothing here checks that they match.
     */
    public void setYouthPassword(String password, String confirmPassword) {
        mRepository.submitWithCode(passwordTag, password, confirmPassword);
    }

    public void verifyYouthPassword(String password) {
        mRepository.submitById(verifyTag, password);
    }
}
