/*
 * Forwards page requests from the fragment to UserInfoRepository and returns nothing; the fragment
 * receives results through its event-bus observer.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.user.model.repository.UserInfoRepository;

public class HomeViewerViewModel  extends AbsViewModel<UserInfoRepository> {

    public HomeViewerViewModel(Application application) {
        super(application);
    }

    public void loadVisitList(int pageIndex){
        mRepository.loadVisitList(pageIndex);
    }
}
