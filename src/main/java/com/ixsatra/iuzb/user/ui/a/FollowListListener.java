package com.ixsatra.iuzb.user.ui.a;

import com.ixsatra.iuzb.user.model.entity.FollowListEntity;

/**
 * Taps in the follow, fans and recommend lists: the follow button (with the label it shows) and
 * the row's more button.
 */
public interface FollowListListener {

    void onFollowStatusChanged(int position, long uid, String nickname, String status);

    void onFollowItemClick(FollowListEntity.FollowBean item, int position);
}
