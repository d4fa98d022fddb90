/*
 * Holds one entry of the notice history. NoticeBean carries the notice's type and time, UserBean
 * the user who triggered it, and ParamsBean the optional follow, feed and comment details.
 * Relationship and deletion flags are plain ints at the top level. FeedInfo holds the feed's text,
 * audio, video and album images. VideoBean serves both the top-level dynamic_video list and
 * FeedInfo.video. Every class extends BaseEntity, and only FollowInfo has a setter, so its follow
 * state can be changed in place after loading.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * One interaction notice (follow, like, comment) with the user who caused it and the feed it is about.
 */
public class NoticeHistoryEntity extends BaseEntity {
    private NoticeBean notice;
    private UserBean user;
    private ParamsBean params;
    private String fname;
    private int notice_type;
    /**
     * This top-level follow flag and FollowInfo.is_follow inside params are separate fields, and
     * nothing here keeps them in step.
     */
    private int is_follow;
    private int is_black;
    private int is_black_from;
    private int dynamic_delete;
    private int dynamic_commont_delete;
    /**
     * This is a list, unlike FeedInfo.video, which is a single VideoBean.
     */
    private List<VideoBean> dynamic_video;

    public NoticeBean getNotice() {
        return notice;
    }

    public UserBean getUser() {
        return user;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getFname() {
        return fname;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_black_from() {
        return is_black_from;
    }

    public int getDynamic_delete() {
        return dynamic_delete;
    }

    public int getDynamic_commont_delete() {
        return dynamic_commont_delete;
    }

    public List<VideoBean> getDynamic_video() {
        return dynamic_video;
    }

    public static class NoticeBean extends BaseEntity {
        private int type;
        /**
         * The time is kept as a string; no format is parsed here.
         */
        private String time;

        public int getType() {
            return type;
        }

        public String getTime() {
            return time;
        }
    }

    public static class UserBean extends BaseEntity {
        private long from_uid;
        private String from_nickname;
        private String from_headimage;

        public long getFrom_uid() {
            return from_uid;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public String getFrom_headimage() {
            return from_headimage;
        }
    }

    public static class ParamsBean extends BaseEntity {
        /**
         * Each of these three stays null when it is not set, so callers must check before reading
         * it.
         */
        private FollowInfo follow_info;
        private FeedInfo feed_info;
        private CommentInfo comment_info;

        public FollowInfo getFollow_info() {
            return follow_info;
        }

        public FeedInfo getFeed_info() {
            return feed_info;
        }

        public CommentInfo getComment_info() {
            return comment_info;
        }
    }

    public static class FollowInfo extends BaseEntity {
        private int is_follow;

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * This is the only setter in the file and lets the follow state be changed in place on a
         * loaded entry.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    public static class CommentInfo extends BaseEntity {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class FeedInfo extends BaseEntity {
        private long feed_id;
        private String content;
        /**
         * This deletion flag is a boolean, while the top-level deletion flags are ints.
         */
        private boolean is_del;
        private AudioBean audio;
        private VideoBean video;
        private List<AlbumBean> album;

        public long getFeed_id() {
            return feed_id;
        }

        public String getContent() {
            return content;
        }

        public boolean isIs_del() {
            return is_del;
        }

        public AudioBean getAudio() {
            return audio;
        }

        public VideoBean getVideo() {
            return video;
        }

        public List<AlbumBean> getAlbum() {
            return album;
        }
    }

    public static class AudioBean extends BaseEntity {
        /**
         * The duration is a string, as in LikeMeEntity.DataBean.
         */
        private String duration;

        public String getDuration() {
            return duration;
        }
    }

    public static class VideoBean extends BaseEntity {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    public static class AlbumBean extends BaseEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
