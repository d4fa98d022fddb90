/*
 * Holds two token strings, src_token and dst_token, with plain accessors; toString shows both
 * quoted, e.g. VideoRoomStrideChannelToken{src_token='a', dst_token='b'}, and prints 'null' for an
 * unset one.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class VideoRoomStrideChannelToken extends BaseEntity {

    private String src_token;
    private String dst_token;

    public String getSrc_token() {
        return src_token;
    }

    public void setSrc_token(String src_token) {
        this.src_token = src_token;
    }

    public String getDst_token() {
        return dst_token;
    }

    public void setDst_token(String dst_token) {
        this.dst_token = dst_token;
    }

    @Override
    public String toString() {
        return "VideoRoomStrideChannelToken{" +
                "src_token='" + src_token + '\'' +
                ", dst_token='" + dst_token + '\'' +
                '}';
    }
}
