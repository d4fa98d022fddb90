/*
 * Backs the splash screen. The login check reads the global app state, the pre-login task goes
 * through the component router, and the tab title and ad requests are forwarded to the home
 * repository. Their results come back as event-bus events observed by the splash activity.
 */
package com.ixsatra.iuzb.ui.splash;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.model.repository.HomeModel;

public class SplashViewModel extends AbsViewModel<HomeModel> {

    public String eventKey = EventKeys.newKey("");

    public SplashViewModel(Application application) {
        super(application);
    }

    public boolean isLoggedIn() {
        return AppGlobalState.isLoggedIn();
    }

    public void startPreLoginTask() {
        //进入app时候执行的任务
        CcRouter.startPreLoginTask();
    }

    /**
     * 请求服务端首页-title
     */
    public void loadHallTabs() {
        mRepository.loadHallTabs();
    }

    public void loadHomeTabs() {
        mRepository.loadHomeTabs();
    }

    /**
     * 获取广告数据信息
     */
    public void loadAdvertise() {
        // The result is posted as advertiseList on success or as advertiseFailed on failure.
        mRepository.loadAdvertise();
    }

}
