package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The auto-reply settings: the reply type, text, image and third reply, and whether it is on.
 */
public class AutoGetDefaultResponseEntity extends BaseEntity {
    private String type;
    private String status;
    private String response_text;
    private String response_image;
    private String response_third;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse_text() {
        return response_text;
    }

    public String getResponse_image() {
        return response_image;
    }

    public String getResponse_third() {
        return response_third;
    }
}
