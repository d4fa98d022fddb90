/*
 * Wraps a MesaageInfo, which pairs a UserEntity with extra display fields and a track room. Its
 * getInfo merges those extras into the held UserEntity before returning it, so the user record
 * seen by callers reflects the wrapper's values at call time. is_follow and is_black stay only on
 * the wrapper and are never copied.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoRoomEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

public class UserMessageEntity extends BaseEntity {
    private MesaageInfo user;

    public MesaageInfo getUser() {
        return user;
    }

    public void setUser(MesaageInfo user) {
        this.user = user;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing UserMessageEntity.
     */
    public class MesaageInfo extends BaseEntity {
        private UserEntity info;
        private String avatar_frame;
        private int is_follow;
        private int is_black;
        private int online;
        private float frame_ratio;
        private TrackRoom track_room;


        public float getFrame_ratio() {
            return frame_ratio;
        }

        public void setFrame_ratio(float frame_ratio) {
            this.frame_ratio = frame_ratio;
        }

        /**
         * This is not a plain getter. Each call writes avatar_frame, frame_ratio, online and a new
         * track room into the held UserEntity and returns that same object. Without a track room
         * or rid the new track room keeps rid and type 0. It needs info to be set, or it throws
         * NullPointerException.
         */
        public UserEntity getInfo() {

            // These calls overwrite whatever avatar_frame, frame_ratio and online the UserEntity
            // already held, even when the wrapper's values are null or 0.
            info.setAvatar_frame(avatar_frame);
            info.setFrame_ratio(frame_ratio);
            info.setOnline(online);

            IuUserInfoRoomEntity room = new IuUserInfoRoomEntity();
            // The checks run left to right, so isEmpty is reached only after track_room and its
            // rid are known to be non-null.
            if (track_room != null && track_room.getRid() != null && !track_room.getRid().isEmpty()) {
                // Integer.parseInt turns "123" into 123. A non-numeric rid such as
                // "12a" throws NumberFormatException.
                room.setRid(Integer.parseInt(track_room.getRid()));
                room.setType(track_room.getType());
            }

            // Runs on every call, so any track room the UserEntity held before is replaced;
            // calling getInfo twice gives the same UserEntity with a second fresh room.
            info.setTrack_room(room);

            return info;
        }

        public void setInfo(UserEntity info) {
            this.info = info;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_black() {
            return is_black;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }

        public TrackRoom getTrack_room() {
            return track_room;
        }

        public void setTrack_room(TrackRoom track_room) {
            this.track_room = track_room;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        /**
         * Keeps rid as a String, which getInfo parses to an int; type passes through unchanged.
         */
        public class TrackRoom {

            private int type;
            private String rid;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }
        }
    }


}
