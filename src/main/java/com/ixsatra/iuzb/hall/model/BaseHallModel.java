package com.ixsatra.iuzb.hall.model;

import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.model.api.HallApi;

/**
 * Base of the hall repositories: each instance gets its own HallApi from the shared
 * RetrofitManager, and results go to the listeners of an event key.
 */
public class BaseHallModel extends BaseRepository {

    protected HallApi api;

    public BaseHallModel() {
        api = RetrofitManager.getInstance().create(HallApi.class);
    }

    /**
     * Posts value under key on the EventBus.
     */
    protected void sendResult(String key, Object value) {
        EventBus.getInstance().post(key, value);
    }
}
