package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The user's own room as the build-room dialog sees it.
 */
public class BuildRoomInfoEntity extends BaseEntity {
    private String rid;
    private String tag;
    private String status;

    public String getRid() {
        return rid;
    }

    public String getTag() {
        return tag;
    }

    public String getStatus() {
        return status;
    }
}
