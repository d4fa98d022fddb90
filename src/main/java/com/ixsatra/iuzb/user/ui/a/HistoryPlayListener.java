package com.ixsatra.iuzb.user.ui.a;

import com.ixsatra.iuzb.user.model.entity.HistoryPlayEntity;

/**
 * Taps on a play-history row: the row's more button, and its follow button (with the button's
 * current text as status).
 */
public interface HistoryPlayListener {

    void onHistoryItemClick(HistoryPlayEntity.HistoryPlay history, int position);

    void onHistoryStatusChanged(int position, long uid, String nickName, String status);
}
