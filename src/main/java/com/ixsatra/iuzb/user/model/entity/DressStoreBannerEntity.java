/*
 * Describes one dress store banner with a title, an image address and a link. It is read-only here
 * and filled by deserialization.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class DressStoreBannerEntity extends BaseEntity {

    private String title;//标题
    private String img_url;
    private String link;

    public String getTitle() {
        return title;
    }

    /**
     * The accessor is named getImgUrl, while the field, and so the JSON key, stays img_url.
     */
    public String getImgUrl() {
        return img_url;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "DressStoreBanner{" +
                "title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
