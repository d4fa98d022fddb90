/*
 * Forwards each home request to HomeRepository together with an event key of its own, so each
 * result reaches the listeners of that key rather than a shared one. The keys are made once per
 * view model. Views get the recommend, tab list, quick match, nearby and clean-location keys
 * through the getters, and register on them before calling the matching load.
 */
package com.ixsatra.iuzb.hall.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.hall.model.impl.HomeRepository;

/**
 * View model of the home pages: the recommend list, the tab (same-city) list, quick match, people
 * nearby and follow. Each result arrives on its own event key.
 */
public class HomeViewModel extends AbsViewModel<HomeRepository> {

    /**
     * Keys are set when the view model is built, so a view must listen on the key from this same
     * instance.
     */
    private final String recommendEventKey = EventKeys.defaultKey();
    private final String tabListEventKey = EventKeys.defaultKey();
    private final String quickMatchEventKey = EventKeys.defaultKey();
    private final String nearbyEventKey = EventKeys.defaultKey();
    private final String checkCleanLocationKey = EventKeys.defaultKey();
    private final String followEventKey = EventKeys.defaultKey();
    private final String locationEventKey = EventKeys.defaultKey();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public String getRecommendEventKey() {
        return recommendEventKey;
    }

    public String getTabListEventKey() {
        return tabListEventKey;
    }

    public String getQuickMatchEventKey() {
        return quickMatchEventKey;
    }

    public String getNearbyEventKey() {
        return nearbyEventKey;
    }

    public String getCheckCleanLocationKey() {
        return checkCleanLocationKey;
    }

    /**
     * The no-argument loads start from page 1; pass a higher page to load more.
     */
    public void loadRecommendList() {
        loadRecommendList(1);
    }

    public void loadRecommendList(int page) {
        mRepository.getHomeRecommendData(page, recommendEventKey);
    }

    public void loadTabList() {
        loadTabList(1);
    }

    public void loadTabList(int page) {
        mRepository.getIuHomeSameCity(page, tabListEventKey);
    }

    public void quickMatch() {
        mRepository.getIuHomeFastMatch(quickMatchEventKey);
    }

    public void followUser(long uid) {
        mRepository.addFollow(followEventKey, uid);
    }

    /**
     * Loads nearby data; the repository takes longitude before latitude, as passed here, with the
     * event key last.
     */
    public void refreshData(String gpsLong, String gpsLat) {
        mRepository.getHomeNearByData(gpsLong, gpsLat, nearbyEventKey);
    }

    /**
     * Sends the located place to the server; is_clear 0 keeps it.
     */
    public void reportLocation(String province, String city, String gpsLong, String gpsLat) {
        // The repository takes the event key between city and coordinates, unlike the other calls
        // here, so the argument order must be kept as written.
        mRepository.updateGPSLocation(province, city, locationEventKey, gpsLong, gpsLat, 0);
    }

    public void checkCleanLocation() {
        // The answer arrives on checkCleanLocationKey, which the view gets through its getter.
        mRepository.checkIsCleanLocation(checkCleanLocationKey);
    }
}
