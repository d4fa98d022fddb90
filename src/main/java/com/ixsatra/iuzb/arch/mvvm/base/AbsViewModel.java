/*
 * View model that receives its repository from GenericUtils, using type index 0, when it is
 * constructed. It disposes that repository's subscriptions when it is cleared.
 */
package com.ixsatra.iuzb.arch.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ixsatra.iuzb.arch.mvvm.log.GenericUtils;

/**
 * 封装AndroidViewModel
 */
public class AbsViewModel<T extends BaseRepository> extends AndroidViewModel {

    protected T mRepository;

    public AbsViewModel(@NonNull Application application) {
        super(application);
        mRepository = (T) GenericUtils.getGenericInstance(this, 0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The check covers a construction where GenericUtils produced no repository.
        if (mRepository != null) {
            mRepository.unDisposable();
        }
    }
}
