/*
 * Keeps one requestKey per view model instance and passes it with each page request to
 * NoticeRepository.fetchNotice; the fragment listens for results under that same key.
 */
package com.ixsatra.iuzb.message.ui;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.message.model.repository.NoticeRepository;

public class NoticeListViewModel extends AbsViewModel<NoticeRepository> {

    public String requestKey = EventKeys.newKey();

    public NoticeListViewModel(Application application) {
        super(application);
    }

    public void loadNotices(int pageIndex) {
        mRepository.fetchNotice(pageIndex, requestKey);
    }

}
