/*
 * Bean with a getter and a setter for each of its three fields. duration is a String as received,
 * not a number.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * A user's voice intro; voicePlaying is the list's play state, not server data.
 */
public class IuUserInfoSoundEntity extends BaseEntity {
    private String url;
    private String duration;
    /**
     * Defaults to false, so each item starts out as not playing.
     */
    private boolean voicePlaying;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }
}
