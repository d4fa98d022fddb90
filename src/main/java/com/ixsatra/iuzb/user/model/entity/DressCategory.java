/*
 * Groups one dress store response: recommended and new item lists, per-kind lists of frames and
 * badges, banners and paging counters. The JSON keys recommends and news map onto list and
 * new_list through SerializedName, while every other field is matched to its JSON key by its own
 * name. count, total_page, now_page and the two renamed lists have getters but no setters here, so
 * only deserialization fills them.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class DressCategory extends BaseEntity {

    /**
     * Gson fills this from the recommends key, and getList exposes it.
     */
    @SerializedName("recommends")
    private List<DressEntity> list;
    private int count;
    private int total_page;
    private int now_page;
    private List<DressStoreBannerEntity> banner;

    public List<DressStoreBannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<DressStoreBannerEntity> banner) {
        this.banner = banner;
    }

    private List<DressEntity> new_badge;

    public List<DressEntity> getNew_badge() {
        return new_badge;
    }

    public void setNew_badge(List<DressEntity> new_badge) {
        this.new_badge = new_badge;
    }

    /**
     * Filled from the JSON key news. Renaming the field does not change parsing, but changing the
     * annotation value does.
     */
    @SerializedName("news")
    private List<DressEntity> new_list;

    private List<DressEntity>  access_frame;

    public List<DressEntity> getAccess_frame() {
        return access_frame;
    }

    public void setAccess_frame(List<DressEntity> access_frame) {
        this.access_frame = access_frame;
    }

    private List<DressEntity>  all_frame;

    public List<DressEntity> getAll_frame() {
        return all_frame;
    }

    public void setAll_frame(List<DressEntity> all_frame) {
        this.all_frame = all_frame;
    }

    private List<DressEntity> access_badge;

    public List<DressEntity> getAccess_badge() {
        return access_badge;
    }

    public void setAccess_badge(List<DressEntity> access_badge) {
        this.access_badge = access_badge;
    }

    private List<DressEntity> new_frame;

    public List<DressEntity> getNew_frame() {
        return new_frame;
    }

    public void setNew_frame(List<DressEntity> new_frame) {
        this.new_frame = new_frame;
    }

    private List<DressEntity> all_badge;

    public List<DressEntity> getAll_badge() {
        return all_badge;
    }

    public void setAll_badge(List<DressEntity> all_badge) {
        this.all_badge = all_badge;
    }

    private int all_count;

    public int getAll_count() {
        return all_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public List<DressEntity> getList() {
        return list;
    }

    public List<DressEntity> getNew_list() {
        return new_list;
    }

    /**
     * GetsList declares no fields of its own, so parsed entries hold only what BaseEntity defines.
     */
    private List<GetsList> gets_list;

    public int getCount() {
        return count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }


    /**
     * Prints only the recommended list and the paging counters. The other lists and the banners
     * are left out of the output.
     */
    @Override
    public String toString() {
        return "DressCategory{" +
                "list=" + list +
                ", count=" + count +
                ", total_page=" + total_page +
                ", now_page=" + now_page +
                '}';
    }

    /**
     * Non-static inner class with no fields of its own.
     */
    public class GetsList extends BaseEntity {
    }
}
