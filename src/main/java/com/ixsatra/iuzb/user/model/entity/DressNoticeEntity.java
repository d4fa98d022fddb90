/*
 * Holds one dress notice entry: who (uid and nickname), which item (stock_name, img_url and type)
 * and when (date_time, kept as a string). There are no setters, so deserialization is the only way
 * these fields are filled.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class DressNoticeEntity extends BaseEntity {
    private long uid;             //用户id
    private String nickname;      //昵称
    private String stock_name;    //库存名称
    private String date_time;    //时间
    private String img_url;
    private int type;

    public int getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getDate_time() {
        return date_time;
    }

    /**
     * Wraps the numeric uid in quotes like the string fields, so the output does not show which
     * values are numbers.
     */
    @Override
    public String toString() {
        return "DressNoticeEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", stock_name='" + stock_name + '\'' +
                ", date_time='" + date_time + '\'' +
                ", img_url='" + img_url + '\'' +
                ", type=" + type +
                '}';
    }
}
