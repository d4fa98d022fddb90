/*
 * Models the home recommend response: two lists of ListDTO, one for the page and one for the users
 * matched for the header. Each ListDTO wraps a DataDTO with the user and their album, plus an anim
 * flag.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

import java.util.List;

/**
 * The home recommend page: the user list and the users matched for the header.
 */
public class IuHomeRecommendEntity extends BaseEntity {
    private List<ListDTO> list;
    private List<ListDTO> match;

    public List<ListDTO> getList() {
        return list;
    }

    public List<ListDTO> getMatch() {
        return match;
    }

    public static class ListDTO extends BaseEntity {
        private DataDTO data;
        private boolean anim;

        public DataDTO getData() {
            return data;
        }

        public boolean isAnim() {
            return anim;
        }

        /**
         * Unlike the other fields, anim can be changed through this setter after the entity is
         * built.
         */
        public void setAnim(boolean anim) {
            this.anim = anim;
        }
    }

    public static class DataDTO extends BaseEntity {
        private UserEntity user;
        private List<HomeMediaEntity> album;

        public UserEntity getUser() {
            return user;
        }

        public List<HomeMediaEntity> getAlbum() {
            return album;
        }
    }
}
