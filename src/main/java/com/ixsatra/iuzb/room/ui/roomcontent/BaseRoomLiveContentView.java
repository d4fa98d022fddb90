/*
 * Base class for the room's live content views. It inherits layout inflation and the initViews
 * call from AbstractViewConstraint and implements RoomControl's setViewModel by storing the view
 * model in a protected field. Subclasses supply room info handling, mute state and release.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.content.Context;
import android.util.AttributeSet;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;

public abstract class BaseRoomLiveContentView extends AbstractViewConstraint implements RoomControl {

    /**
     * Set only through setViewModel; it stays null until that is called.
     */
    protected AbsViewModel viewModel;

    public BaseRoomLiveContentView(Context context) {
        super(context);
    }

    public BaseRoomLiveContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setRoomInfo(RoomInfoEntity response);

    public abstract void setMuteState(boolean mute);

    public abstract void release();

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
