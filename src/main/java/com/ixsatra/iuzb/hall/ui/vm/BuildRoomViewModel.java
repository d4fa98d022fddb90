/*
 * Holds a set of room settings as public fields of a view model over HallRepository, and adds no
 * behavior beyond construction. Every field starts from EventKeys.defaultKey(). Callers read and
 * overwrite the non-final fields directly, so any code sharing this instance sees the latest
 * values.
 */
package com.ixsatra.iuzb.hall.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.hall.model.impl.HallRepository;

public class BuildRoomViewModel extends AbsViewModel<HallRepository> {

    public String roomKeyword = EventKeys.defaultKey();

    public String roomTitle = EventKeys.defaultKey();

    public String roomRegion = EventKeys.defaultKey();

    public String roomCategory = EventKeys.defaultKey();

    public String roomTag = EventKeys.defaultKey();

    public String roomCover = EventKeys.defaultKey();

    public String roomNickname = EventKeys.defaultKey();

    public String roomHostId = EventKeys.defaultKey();

    public String roomName = EventKeys.defaultKey();

    public String roomLanguage = EventKeys.defaultKey();

    public String roomNotice = EventKeys.defaultKey();

    public String roomAvatar = EventKeys.defaultKey();

    public String roomCity = EventKeys.defaultKey();

    public String roomCoverUrl = EventKeys.defaultKey();

    /**
     * These two are final, so unlike the fields above they keep their initial key for the whole
     * life of the instance.
     */
    public final String roomSortKey = EventKeys.defaultKey();
    public final String roomFilterKey = EventKeys.defaultKey();

    public BuildRoomViewModel(@NonNull Application application) {
        super(application);
    }
}
