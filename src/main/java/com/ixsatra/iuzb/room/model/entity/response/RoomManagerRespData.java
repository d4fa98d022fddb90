/*
 * Holds the room manager list; unlike its sibling data classes, it extends BaseResponse directly
 * rather than BaseRespData.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.room.model.entity.MyManagerEntity;

import java.util.List;

public class RoomManagerRespData extends BaseResponse {
    private List<MyManagerEntity> manager;

    public List<MyManagerEntity> getManager() {
        return manager;
    }

    public void setManager(List<MyManagerEntity> manager) {
        this.manager = manager;
    }
}
