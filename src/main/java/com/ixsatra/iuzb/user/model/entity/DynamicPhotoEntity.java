/*
 * Describes one image as a base url with optional big and small suffixes, plus width and height.
 * Instances can be sent between Android components as a Parcelable. The thumbnail and big-image
 * getters both build their address by appending _s or _b to url, and return url alone when that
 * suffix is empty. Both url setters overwrite url. The photo_width and photo_height getters read
 * width and height.
 */
package com.ixsatra.iuzb.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class DynamicPhotoEntity extends BaseEntity implements Parcelable {
    private String photoname;
    private String photothumburl;
    private int photo_width;
    private int photo_height;
    private String photobigurl;

    private String url;
    private String _b;
    private String _s;
    private int height;
    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public DynamicPhotoEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either order changes
     * without the other, every later field shifts and gets the wrong value.
     */
    protected DynamicPhotoEntity(Parcel in) {
        photoname = in.readString();
        photothumburl = in.readString();
        photo_width = in.readInt();
        photo_height = in.readInt();
        photobigurl = in.readString();
        url = in.readString();
        height = in.readInt();
        width = in.readInt();
        _b = in.readString();
        _s = in.readString();
    }

    /**
     * Parcelable needs this to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<DynamicPhotoEntity> CREATOR = new Creator<DynamicPhotoEntity>() {
        @Override
        public DynamicPhotoEntity createFromParcel(Parcel in) {
            return new DynamicPhotoEntity(in);
        }

        @Override
        public DynamicPhotoEntity[] newArray(int size) {
            return new DynamicPhotoEntity[size];
        }
    };


    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoname);
        dest.writeString(photothumburl);
        dest.writeInt(photo_width);
        dest.writeInt(photo_height);
        dest.writeString(photobigurl);
        dest.writeString(url);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(_b);
        dest.writeString(_s);
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    /**
     * Appends _s to url when _s is non-empty, e.g. url "p1" and _s "_t" give "p1_t". Otherwise it
     * returns url unchanged, which may be null.
     */
    public String getPhotothumburl() {
        if (!TextUtils.isEmpty(_s)) {
            return url + _s;
        }

        return url;
    }

    /**
     * Writes url, the shared base of both getters, so this also changes what getPhotobigurl
     * returns.
     */
    public void setPhotothumburl(String thumburl) {
        this.url = thumburl;
    }

    /**
     * Reads width, not photo_width, so setWidth is what changes this result.
     */
    public int getPhoto_width() {
        return width;
    }

    public void setPhoto_width(int width) {
        this.photo_width = width;
    }

    /**
     * Reads height, not photo_height, so setHeight is what changes this result.
     */
    public int getPhoto_height() {
        return height;
    }

    public void setPhoto_height(int height) {
        this.photo_height = height;
    }

    /**
     * Same rule as the thumbnail getter but with the _b suffix, e.g. url "p1" and _b "_l" give
     * "p1_l".
     */
    public String getPhotobigurl() {
        if (!TextUtils.isEmpty(_b)) {
            return url + _b;
        }

        return url;
    }

    /**
     * Also overwrites url, so whichever of this and setPhotothumburl runs last decides both
     * addresses.
     */
    public void setPhotobigurl(String url) {
        this.url = url;
    }
}
