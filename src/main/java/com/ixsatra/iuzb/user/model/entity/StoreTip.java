/*
 * Bundles the dress-store notices and banners into one object.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class StoreTip extends BaseEntity {
    /**
     * The class has no setters, so both getters return null until the fields are assigned.
     */
    private List<DressNoticeEntity> notice;
    private List<DressStoreBannerEntity> banner_list;

    public List<DressNoticeEntity> getNotice() {
        return notice;
    }

    public List<DressStoreBannerEntity> getBanner_list() {
        return banner_list;
    }
}
