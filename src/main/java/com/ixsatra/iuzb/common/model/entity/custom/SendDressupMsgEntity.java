/*
 * Read-only body of a dress-up gift message. It extends BaseCustomMsgBodyEntity with seven fields
 * that have getters and no setters.
 */
package com.ixsatra.iuzb.common.model.entity.custom;

/**
 * A head frame sent as a gift in a private chat.
 */
public class SendDressupMsgEntity extends BaseCustomMsgBodyEntity {
    private String img_url;
    private String headimage;
    /**
     * The only float field; the other fields are Strings or ints.
     */
    private float frame_ratio;
    private String name;
    private String desc;
    /**
     * price and day are ints and stay 0 when the message leaves them unset.
     */
    private int price;
    private int day;

    public String getImg_url() {
        return img_url;
    }

    public String getHeadimage() {
        return headimage;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrice() {
        return price;
    }

    public int getDay() {
        return day;
    }
}
