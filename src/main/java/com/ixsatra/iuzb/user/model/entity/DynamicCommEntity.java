/*
 * Represents a comment on a dynamic post. author holds the commenter and mention holds the user
 * being replied to. Several getters read fields other than the ones their setters write:
 * getNickname and getHeadimage read author, getTouid and getTonickname read mention, getCommentid
 * returns comment_id and getAddtime returns time. Values passed to those setters are therefore not
 * what the matching getters return.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class DynamicCommEntity extends BaseEntity {

    private long touid;
    private String tonickname;
    private long uid;
    private String content;
    private String nickname;
    private String commentid;
    private String addtime;
    private String headimage;
    private String comment_id;
    private String time;
    private IuDynamicCommDetailEntity author;
    private IuDynamicCommDetailEntity mention;

    public IuDynamicCommDetailEntity getAuthor() {
        return author;
    }

    public void setAuthor(IuDynamicCommDetailEntity author) {
        this.author = author;
    }

    public IuDynamicCommDetailEntity getMention() {
        return mention;
    }

    public void setMention(IuDynamicCommDetailEntity mention) {
        this.mention = mention;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Needs author to be non-null. The nickname field written by setNickname is not read here.
     */
    public String getNickname() {
        return author.getNickname();
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns comment_id, so values passed to setCommentid do not show up here.
     */
    public String getCommentid() {
        return comment_id;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    /**
     * Returns time. Values passed to setAddtime stay in addtime.
     */
    public String getAddtime() {
        return time;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Needs author to be non-null; the headimage field is not read.
     */
    public String getHeadimage() {
        return author.getHeadimage();
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * Needs mention to be non-null, or this throws NullPointerException.
     */
    public long getTouid() {
        return mention.getUid();
    }

    public void setTouid(long touid) {
        this.touid = touid;
    }

    /**
     * Also reads mention, not the tonickname field.
     */
    public String getTonickname() {
        return mention.getNickname();
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
