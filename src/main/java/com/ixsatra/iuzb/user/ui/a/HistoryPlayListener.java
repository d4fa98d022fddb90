package com.ixsatra.iuzb.user.ui.a;

import com.ixsatra.iuzb.user.model.entity.HistoryPlayEntity;

/**
 * Taps in the play history list: the row's more button and the follow button (with the label it
 * shows).
 */
public interface HistoryPlayListener {

    void onHistoryItemClick(HistoryPlayEntity.HistoryPlay item, int position);

    void onHistoryStatusChanged(int position, long uid, String nickname, String status);
}
