/*
 * Holds one cover image of a recommended topic as strings: an image url, a photo name, thumbnail
 * and large urls, a width, a height and a type.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class TopicRecommendCoverListEntity  extends BaseEntity {

    private String imageurl;
    private String photoname;
    private String photothumburl;
    private String photobigurl;
    /**
     * Width and height are strings, so layout code must parse them. For example,
     * Integer.parseInt("640") gives 640, while a non-numeric value throws NumberFormatException.
     */
    private String photo_width;
    private String photo_height;
    /**
     * A string type, while other entities here use int types, and the class assigns it no values.
     */
    private String type;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    public String getPhotobigurl() {
        return photobigurl;
    }

    public void setPhotobigurl(String photobigurl) {
        this.photobigurl = photobigurl;
    }

    public String getPhoto_width() {
        return photo_width;
    }

    public void setPhoto_width(String photo_width) {
        this.photo_width = photo_width;
    }

    public String getPhoto_height() {
        return photo_height;
    }

    public void setPhoto_height(String photo_height) {
        this.photo_height = photo_height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
