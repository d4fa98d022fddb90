/*
 * Callback for a gift picked by list position and for a loaded gift list.
 */
package com.ixsatra.live.room.ui.gift;

import com.ixsatra.iuzb.room.model.entity.GiftEntity;

import java.util.List;

public interface GiftSelectListener {

    public void onGiftSelected(int position);

    public void onGiftsLoaded(List<GiftEntity> result);

}
