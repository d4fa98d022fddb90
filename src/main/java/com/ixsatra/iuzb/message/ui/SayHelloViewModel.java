/*
 * View model in which each action forwards one AccostRepository request, tagged with one of five
 * keys so observers can tell the results apart.
 */
package com.ixsatra.iuzb.message.ui;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.message.model.repository.AccostRepository;

public class SayHelloViewModel extends AbsViewModel<AccostRepository> {

    /**
     * Each tag is a fresh key from EventKeys.newKey(), created per view model instance.
     */
    public final String requestTag = EventKeys.newKey();
    public final String acceptTag = EventKeys.newKey();
    public final String sendTag = EventKeys.newKey();
    public final String ignoreTag = EventKeys.newKey();
    public final String clearTag = EventKeys.newKey();

    public SayHelloViewModel(Application application) {
        super(application);
    }

    public void loadHellos() {
        mRepository.fetchAccostConfig(requestTag);
    }

    public void acceptHello(long uid) {
        mRepository.updateAccostStatus(acceptTag, uid);
    }

    public void sendHello(long uid, String content) {
        mRepository.postAccostCheck(sendTag, uid, content);
    }

    /**
     * Reports under ignoreTag, the same tag rejectHello uses, so observers of that tag receive
     * both results.
     */
    public void ignoreHello(long ruid) {
        mRepository.fetchUserDetails(ruid, ignoreTag);
    }

    public void rejectHello(long ruid) {
        mRepository.fetchUserInAccost(ruid, ignoreTag);
    }

    public void clearHellos() {
        mRepository.fetchRecommendOne(clearTag);
    }
}
