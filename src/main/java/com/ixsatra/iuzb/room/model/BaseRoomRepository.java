/*
 * Base repository that gets a RoomApiService from the RetrofitManager singleton when constructed,
 * so subclasses can use apiService at once, and publishes results through the EventBus singleton.
 */
package com.ixsatra.iuzb.room.model;

import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.model.api.RoomApiService;

public class BaseRoomRepository extends BaseRepository {

    protected RoomApiService apiService;

    public BaseRoomRepository() {
        if (apiService == null) {
            apiService = RetrofitManager.getInstance().create(RoomApiService.class);
        }
    }

    /**
     * Sends value to the shared EventBus under key.
     */
    public void postData(String key, Object value) {
        EventBus.getInstance().post(key, value);
    }
}
