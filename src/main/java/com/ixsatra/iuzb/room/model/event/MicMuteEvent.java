/*
 * Event carrying a request code and a user id as public fields that are read and written directly.
 */
package com.ixsatra.iuzb.room.model.event;

import com.ixsatra.iuzb.arch.mvvm.event.BaseEvent;

public class MicMuteEvent extends BaseEvent {
    public int reqCode;
    public long uid;
}
