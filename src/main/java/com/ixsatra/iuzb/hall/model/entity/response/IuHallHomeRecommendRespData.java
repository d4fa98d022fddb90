/*
 * Models the hall page response: a flat room list, module groups and banners. Each module group
 * carries a title, an icon and its own room list. The response's mod list and every ModDTO field
 * have setters, so groups can be built or replaced in code. Rooms and banners can only be read.
 */
package com.ixsatra.iuzb.hall.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;

import java.util.List;

/**
 * Hall page data: the rooms, the module groups (mod) and the banners.
 */
public class IuHallHomeRecommendRespData extends BaseEntity {
    private List<HallHomeRoomEntity> list;
    private List<ModDTO> mod;
    private List<BannerDTO> banner;

    public List<HallHomeRoomEntity> getList() {
        return list;
    }

    public List<ModDTO> getMod() {
        return mod;
    }

    /**
     * Replaces the whole group list at once; the rooms and banners stay as parsed.
     */
    public void setMod(List<ModDTO> mod) {
        this.mod = mod;
    }

    public List<BannerDTO> getBanner() {
        return banner;
    }

    /**
     * Every field has a setter, so a group can be filled in by code and not only by parsing.
     */
    public static class ModDTO extends BaseEntity {
        private String title;
        private String icon;
        private List<HallHomeRoomEntity> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<HallHomeRoomEntity> getData() {
            return data;
        }

        public void setData(List<HallHomeRoomEntity> data) {
            this.data = data;
        }
    }

    /**
     * A banner carries a picture, a title, a room id rid held as a long and a link_url, with type
     * read as an int.
     */
    public static class BannerDTO extends BaseEntity {
        private int type;
        private long rid;
        private String title;
        private String pic_url;
        private String link_url;

        public int getType() {
            return type;
        }

        public long getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
