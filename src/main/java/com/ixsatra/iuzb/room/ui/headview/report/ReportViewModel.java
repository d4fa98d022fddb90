/*
 * Passes the report screen's upload and report requests straight to ReportRepository with the
 * arguments unchanged. Results reach the screen through the repository's event posts, not through
 * return values of this class.
 */
package com.ixsatra.iuzb.room.ui.headview.report;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;

/**
 * 举报界面
 */

public class ReportViewModel extends AbsViewModel<ReportRepository> {

    public ReportViewModel(Application application) {
        super(application);
    }

    public void uploadReportImage(String coverImg) {
        mRepository.upImgToQiniu(coverImg);
    }

    public void getReportUser(int type, String uid, String contact, String imgs, String describes) {
        mRepository.getReportUser(type, uid, contact, imgs, describes);
    }

    public void reportTopic(int type, String topicId, String contact, String content) {
        mRepository.reportTopic(type, topicId, contact, content);
    }
}
