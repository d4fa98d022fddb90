/*
 * Pairs a list of image entries with a list of text entries. The two lists have independent
 * lengths, and either is null when its key is absent.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class UserInfoDynamicDataEntity extends BaseEntity {
    private List<UserInfoDynamicImageEntity> image;
    private List<UserInfoDynamicTextEntity> text;

    public List<UserInfoDynamicImageEntity> getImage() {
        return image;
    }

    public void setImage(List<UserInfoDynamicImageEntity> image) {
        this.image = image;
    }

    public List<UserInfoDynamicTextEntity> getText() {
        return text;
    }

    public void setText(List<UserInfoDynamicTextEntity> text) {
        this.text = text;
    }
}
