/*
 * Gives screens one entry point for each true-love request. It fixes the event key for the rank
 * and fans-list calls and passes the caller's key through for the others. Every result arrives as
 * an event-bus post, never as a return value.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;

public class TrueLoveViewModel extends AbsViewModel<TrueLoveRepository> {

    public TrueLoveViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchRank() {
        mRepository.fetchRankList("v1/user/truelove/rank");
    }

    public void fetchFansList(long liveUid, int page) {
        mRepository.fetchFansList("v1/user/truelove/fanslist", liveUid, page);
    }

    /**
     * Delegates to fetchTrueLoveStatus, so the event on key carries the response, or null for a
     * non-200 code.
     */
    public void loadTrueLoveInfo(String key, long uid) {
        mRepository.fetchTrueLoveStatus(key, uid);
    }

    /**
     * Delegates to fetchTrueLoveInfo, whose event carries the response whatever its code.
     */
    public void loadTrueLoveStatus(String key, long uid) {
        mRepository.fetchTrueLoveInfo(key, uid);
    }


}
