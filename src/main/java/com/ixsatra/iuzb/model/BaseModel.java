/*
 * Base for the repositories here: each instance gets an ApiService from the RetrofitManager
 * singleton, and postEvent forwards an event name and payload to the shared EventBus.
 */
package com.ixsatra.iuzb.model;

import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.model.api.ApiService;

public class BaseModel extends BaseRepository {
    protected ApiService apiService;
    public BaseModel(){
        if (apiService == null) {
            apiService = RetrofitManager.getInstance().create(ApiService.class);
        }
    }
    protected void postEvent(String name, Object data) {
        EventBus.getInstance().postEvent(name,data);
    }
}
