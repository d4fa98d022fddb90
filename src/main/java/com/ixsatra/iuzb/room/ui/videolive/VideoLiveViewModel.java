/*
 * A RoomViewModel for the video live screen that stores the value of EventKeys.newTag() in
 * cachedTitle when it is constructed.
 */
package com.ixsatra.iuzb.room.ui.videolive;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.room.ui.RoomViewModel;

public class VideoLiveViewModel extends RoomViewModel {
    public String cachedTitle;

    public VideoLiveViewModel(Application application) {
        super(application);
        cachedTitle = EventKeys.newTag();
    }
}
