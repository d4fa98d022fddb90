package com.ixsatra.iuzb.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A splash ad: its picture, where a click leads (ad_type) and how long it shows (down_time, seconds).
 */
public class AdvertiseEntity extends BaseEntity {
    private String pic_url;
    private String ad_type;
    private String link_url;
    private String down_time;

    public String getPic_url() {
        return pic_url;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getDown_time() {
        return down_time;
    }
}
