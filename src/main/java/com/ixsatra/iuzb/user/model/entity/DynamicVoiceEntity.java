/*
 * Holds one audio clip's address and length, each chosen from two sources: url is preferred over
 * voiceurl, and truthDuration over the rounded duration.
 */
package com.ixsatra.iuzb.user.model.entity;

import android.text.TextUtils;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class DynamicVoiceEntity extends BaseEntity {
    private String url;
    private float duration;//服务器上
    private int truthDuration ;//后台实际输入格式
    private String voiceurl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DynamicVoiceEntity() {

    }

    /**
     * Fills only voiceurl and truthDuration and leaves url null. So getVoiceurl returns voiceurl,
     * and getTruthDuration returns the given value unless it is 0.
     */
    public DynamicVoiceEntity(int duration, String voiceurl) {
        this.truthDuration = duration;
        this.voiceurl = voiceurl;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getVoiceurl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return voiceurl;
    }

    public void setVoiceurl(String voiceurl) {
        this.voiceurl = voiceurl;
    }

    public void setTruthDuration(int truthDuration) {
        this.truthDuration = truthDuration;
    }

    /**
     * Uses truthDuration when it is not 0; otherwise rounds duration half up. Example: 0 and 3.5
     * give 4.
     */
    public int getTruthDuration() {
        if (truthDuration != 0){
            return Math.round(truthDuration);
        }
        return Math.round(duration);
    }

}
