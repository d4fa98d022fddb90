package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A random room title; errorCode -1 marks a failed request.
 */
public class RandomTitleEntity extends BaseEntity {
    private String title;
    private int errorCode;

    public String getTitle() {
        return title;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
