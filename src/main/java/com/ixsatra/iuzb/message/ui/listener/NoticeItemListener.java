package com.ixsatra.iuzb.message.ui.listener;

import com.ixsatra.iuzb.message.model.entity.NoticeHistoryEntity;

/**
 * Clicks on the parts of one row of the notice list.
 */
public interface NoticeItemListener {

    /**
     * The follow button of the row.
     */
    void onItemClick(NoticeHistoryEntity item, int position);

    void onItemMediaClick(NoticeHistoryEntity item);

    void onAvatarClick(NoticeHistoryEntity item);

    void onMediaClick(NoticeHistoryEntity item);

    void onReplyClick(NoticeHistoryEntity item);
}
