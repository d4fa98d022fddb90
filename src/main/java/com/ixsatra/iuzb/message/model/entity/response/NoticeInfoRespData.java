/*
 * Carries a list of NoticeHistoryEntity records under notice, null until setNotice runs.
 */
package com.ixsatra.iuzb.message.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.message.model.entity.NoticeHistoryEntity;

import java.util.List;

public class NoticeInfoRespData extends BaseRespData {
    /**
     * Package-private field, reachable directly from this package; getNotice returns this same
     * list.
     */
    List<NoticeHistoryEntity> notice;

    public List<NoticeHistoryEntity> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeHistoryEntity> notice) {
        this.notice = notice;
    }
}
