/*
 * Holds one feed post: its author, text, time, like and comment counts, photos, one video and one
 * audio clip. Many getters read another field under a second name: getContent reads text,
 * getAddtime reads time, getUpnum reads like_num, getReplynum reads comment_num, getIs_praise
 * reads is_like, getPhoto reads album, getInfo reads author, and getDynamicid reads feed_id. This
 * lets callers use either naming and get the same values. getVideo and getVoice wrap the single
 * video or audio in a one-item list, but only when its url is non-empty. Follow state is not
 * stored here; it is read from and written to the author object.
 */
package com.ixsatra.iuzb.user.model.entity;

import android.text.TextUtils;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicEntity extends BaseEntity {

    /**
     * 主播信息
     */
    private DynamicInfoEntity author ;
    private DynamicInfoEntity info;
    /**
     * getDynamicid also returns this as a string.
     */
    private long feed_id;
    private String text;
    private String time;
    /**
     * setIs_praise writes this same value, so changes through either setter pair show in both
     * getters.
     */
    private int is_like;
    /**
     * setUpnum writes here too, so getUpnum and getLike_num always return the same count.
     */
    private int like_num;
    /**
     * setReplynum writes here too, so getReplynum and getComment_num always agree.
     */
    private int comment_num;
    /**
     * getPhoto returns this same list reference, so changes to one are seen through the other.
     */
    private ArrayList<DynamicPhotoEntity> album ;//图集
    /**
     * Set through setVideo; getVideo never returns it bare, only inside a list.
     */
    private DynamicVideoEntity video ; //视频
    /**
     * getAudio returns it directly, while getVoice wraps it in a list.
     */
    private DynamicVoiceEntity audio;//音频
    private boolean isPriseAnim;

    private int is_praise; // 状态
    private int is_follow; // 已关注:1 未关注:0
    /**
     * Starts false and changes only through setShowTime.
     */
    private boolean showTime = false;//首次分组后
    private String dynamicid ;
    private String type;
    private String content ;
    private String addtime;
    private String os;
    private int upnum;
    private int replynum;
    private long curtime;

    private String activity_title;
    private String activity_url;
    private ArrayList<DynamicTopicEntity> topic_list;
    private List<DynamicTopicEntity> topics;

    /**
     * 是否加精 0：默认 1：设置精华
     */
    private int is_feat;
    /**
     * 是否置顶 0：未置顶 1：已默认
     */
    private int is_sticky;
    /**
     * 动态子项多图
     */
    private ArrayList<DynamicPhotoEntity> photo;
    private ArrayList<DynamicVoiceEntity> voice;

    //服务器时间
    private String datetime;
    //播放动画
    private boolean voicePlaying;

    public List<DynamicTopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<DynamicTopicEntity> topics) {
        this.topics = topics;
    }

    public DynamicInfoEntity getAuthor() {
        return author;
    }

    public void setAuthor(DynamicInfoEntity author) {
        this.author = author;
    }

    public long getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(long feed_id) {
        this.feed_id = feed_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public ArrayList<DynamicPhotoEntity> getAlbum() {
        return album;
    }

    public void setAlbum(ArrayList<DynamicPhotoEntity> album) {
        this.album = album;
    }

    public void setVideo(DynamicVideoEntity video) {
        this.video = video;
    }

    public DynamicVoiceEntity getAudio() {
        return audio;
    }

    public void setAudio(DynamicVoiceEntity audio) {
        this.audio = audio;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public boolean isPriseAnim() {
        return isPriseAnim;
    }

    public void setPriseAnim(boolean priseAnim) {
        isPriseAnim = priseAnim;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public ArrayList<DynamicTopicEntity> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(ArrayList<DynamicTopicEntity> topic_list) {
        this.topic_list = topic_list;
    }

    public int getIs_feat() {
        return is_feat;
    }

    public void setIs_feat(int is_feat) {
        this.is_feat = is_feat;
    }

    /**
     * Returns author, so it gives the same object as getAuthor.
     */
    public DynamicInfoEntity getInfo() {
        return author;
    }

    public void setInfo(DynamicInfoEntity info) {
        this.info = info;
    }

    /**
     * Builds the id by string concatenation from feed_id, e.g. feed_id 1024 gives "1024"; a new
     * string is made on each call.
     */
    public String getDynamicid() {
        return feed_id+"";
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns text, the same value getText gives.
     */
    public String getContent() {
        return this.text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns time, the same value getTime gives.
     */
    public String getAddtime() {
        return this.time ;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * This pair reads and writes like_num, so it stays in step with getLike_num and setLike_num.
     */
    public int getUpnum() {
        return this.like_num;
    }

    public void setUpnum(int like_num) {
        this.like_num = like_num;
    }

    /**
     * This pair reads and writes comment_num, shared with getComment_num and setComment_num.
     */
    public int getReplynum() {
        return this.comment_num;
    }

    public void setReplynum(int comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * This pair reads and writes is_like, shared with getIs_like and setIs_like.
     */
    public int getIs_praise() {
        return this.is_like;
    }

    public void setIs_praise(int is_like) {
        this.is_like = is_like;
    }

    /**
     * Delegates to author, which must be non-null here, or a NullPointerException is thrown.
     */
    public int getIs_follow() {
        return this.author.getIs_follow();
    }

    /**
     * Writes through to author, so anyone else holding the same author object sees the new value.
     */
    public void setIs_follow(int is_follow) {
        this.author.setIs_follow(is_follow);
    }

    public ArrayList<DynamicPhotoEntity> getPhoto() {
        return this.album;
    }

    public void setPhoto(ArrayList<DynamicPhotoEntity> photo) {
        this.photo = photo;
    }

    /**
     * Returns a new one-element list holding video only when video exists and its url is
     * non-empty; TextUtils.isEmpty treats null and "" alike. Otherwise it returns null, never an
     * empty list, so callers must check for null. Example: a video with url "v" gives a list of
     * size 1; a null url gives null.
     */
    public ArrayList<DynamicVideoEntity> getVideo() {
        ArrayList<DynamicVideoEntity> temp = null;
        if (this.video != null && !TextUtils.isEmpty( this.video.getUrl())) {
            temp = new ArrayList<>();
            temp.add(this.video);
        }
        return temp;
    }

    public long getCurtime() {
        return curtime;
    }

    public void setCurtime(long curtime) {
        this.curtime = curtime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getIs_sticky() {
        return is_sticky;
    }

    public void setIs_sticky(int is_sticky) {
        this.is_sticky = is_sticky;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Works like getVideo but for audio: a one-element list when audio has a non-empty url,
     * otherwise null.
     */
    public ArrayList<DynamicVoiceEntity> getVoice() {
        ArrayList<DynamicVoiceEntity> temp = null;
        if (this.audio != null && !TextUtils.isEmpty( this.audio.getUrl())) {
            temp = new ArrayList<>();
            temp.add(this.audio);
        }
        return temp;
    }

    public void setVoice(ArrayList<DynamicVoiceEntity> voice) {
        this.voice = voice;
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

}
