/*
 * Models one avatar frame, badge or car item for a sectioned list, and also header rows built with
 * the four-argument constructor. Gson maps the server fields, several of them through
 * SerializedName. Helper methods turn int codes such as type, sub_type, state and canbuy into
 * booleans or display labels. getImg_url builds an image address from the caller's arguments and
 * the type code, and the isHeader override of the JSectionEntity hook tells header rows from item
 * rows.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 座驾/头像框/勋章 数据结构
 */
public class DressEntity extends JSectionEntity implements Serializable {

    /**
     * Read from the JSON key dress_id; getId and setId use this field.
     */
    @SerializedName("dress_id")
    private String id;                //id
    private String img_url;           //图片地址
    /**
     * Mapped from the JSON key title.
     */
    @SerializedName("title")
    private String name;              //名称
    private String price;             //价格
    private String desc;              //描述
    /**
     * Mapped from the JSON key jump_url.
     */
    @SerializedName("jump_url")
    private String link;              //连接
    private String source;            //来源
    private String explain;
    private int type;                 //1=头像框 2=勋章 3=座驾
    private int day;                  //天数
    private int canbuy;               //是否能购买，1=能
    private int state;                //1=已获取，0=立即获取，2=礼物墙
    private int expired;              //是否过期1过期
    private int stock_type;
    private int sub_type;           //子类型 0=免费 1=活动  2=任务
    private float ratio;             // 比例
    private int host_level_limit; //主持人等级限制
    private int noble_level_limit; //贵族等级限制
    /**
     * Price options. Each Skus holds a product id, a validity and a price.
     */
    private List<Skus> skus;
    private int level_limit;

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    /**
     * Stored as a raw int; no helper in this class interprets its codes.
     */
    private int price_type;

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Set by the header constructor as well as by Gson, so a header row can carry a count for its
     * section.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public List<Skus> getSkus() {
        return skus;
    }

    public void setSkus(List<Skus> skus) {
        this.skus = skus;
    }

    public int getLevel_limit() {
        return level_limit;
    }

    public void setLevel_limit(int level_limit) {
        this.level_limit = level_limit;
    }

    public int getHost_level_limit() {
        return host_level_limit;
    }

    public void setHost_level_limit(int host_level_limit) {
        this.host_level_limit = host_level_limit;
    }

    public int getNoble_level_limit() {
        return noble_level_limit;
    }

    public void setNoble_level_limit(int noble_level_limit) {
        this.noble_level_limit = noble_level_limit;
    }

    public DressEntity() {
        super();
    }


    /**
     * Builds a section header row. isHeader, showAll, subTitle and count are set directly, and no
     * server fields are filled, so id and name stay null and type stays 0.
     */
    public DressEntity(boolean isHeader, boolean showAll, String subTitle, int count) {
        this.showAll = showAll;
        this.isHeader = isHeader;
        this.subTitle = subTitle;
        this.count = count;
    }

    /**
     * Public and read directly. Here it is set only by the header constructor and included in
     * toString.
     */
    public boolean showAll;
    /**
     * 标记是否是子标题,true:子标题
     */
    public boolean isHeader;
    public String subTitle;
    /**
     * Defaults to 1 when the JSON has no frame_ratio key. Gson runs the no-arg constructor, so
     * this initializer applies before the parsed fields are set.
     */
    private float frame_ratio = 1f; //头像框比例


    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public String getExplain() {
        return explain;
    }

    public int getType() {
        return type;
    }

    public int getStock_type() {
        return stock_type;
    }

    public int getDay() {
        return day;
    }

    public int getCanbuy() {
        return canbuy;
    }

    public int getState() {
        return state;
    }

    public int getExpired() {
        return expired;
    }

    /**
     * True only when expired equals 1. Any other value, including 2, reads as not expired.
     */
    public boolean isExpired() {
        return this.expired == 1;
    }

    /**
     * true 可以购买，false不可以购买
     */
    public boolean canBuy() {
        return this.canbuy == 1;
    }


    /**
     * Applies the same test as isExpired.
     */
    public boolean outOfTime() {
        return this.expired == 1;
    }

    /**
     * Maps state 1, 0 and 2 to their labels. Any other value gives an empty string, so state 3
     * shows no label.
     */
    public String getObtainState() {
        if (state == 1) {
            return "已获取";
        } else if (state == 0) {
            return "立即获取";
        } else if (state == 2) {
            return "礼物墙";
        }
        return "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStock_type(int stock_type) {
        this.stock_type = stock_type;
    }

    /**
     * Labels by type, not by stock_type: 2 is badge, 1 is frame and 3 is car. Any other value
     * yields an empty string.
     */
    public String getStockTypeDesc() {
        if (type == 2) {
            return "勋章";
        } else if (type == 1) {
            return "头像框";
        } else if (type == 3) {
            return "座驾";
        }
        return "";
    }

    /**
     * Maps sub_type 0, 1 and 2 to free, event and task labels, and anything else to an empty
     * string.
     */
    public String getTextDesc() {
        if (sub_type == 0) {
            return "免费获取";
        } else if (sub_type == 1) {
            return "活动获取";
        } else if (sub_type == 2) {
            return "任务获取";
        } else {
            return "";
        }
    }

    /**
     * Uses the img_url and desc arguments, not the fields with the same names. Badges and cars put
     * img_url and then desc after their base path. Frames ignore desc and append the fixed suffix
     * _art. For example, type 3 called with "c1" and ".png" gives the car base path followed by
     * c1.png, and type 0 gives an empty string.
     */
    public String getImg_url(String img_url, String desc) {
        if (type == 2) {
            return "http://files.cdn.example/badge/" + img_url + desc;
        } else if (type == 1) {
            return "http://files.cdn.example/frame/" + img_url + "_art";
        } else if (type == 3) {
            return "http://files.cdn.example/car/" + img_url + desc;
        } else {
            return "";
        }
    }

    /**
     * These three checks follow the type codes: 2 is badge, 1 is frame and 3 is car.
     */
    public boolean isBadgeType() {
        return this.type == 2;

    }

    public boolean isFrameType() {
        return this.type == 1;

    }

    public boolean isCarType() {
        return this.type == 3;

    }

    /**
     * Leaves out ratio, frame_ratio, skus, the level limits, price_type, count, isHeader and
     * subTitle.
     */
    @Override
    public String toString() {
        return "DressBean{" +
                "id='" + id + '\'' +
                ", img_url='" + img_url + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", source='" + source + '\'' +
                ", explain='" + explain + '\'' +
                ", type=" + type +
                ", day=" + day +
                ", canbuy=" + canbuy +
                ", state=" + state +
                ", expired=" + expired +
                ", stock_type=" + stock_type +
                ", showAll=" + showAll +
                '}';
    }

    /**
     * Returns the public isHeader field, so setting that field directly changes whether the row is
     * treated as a section header.
     */
    @Override
    public boolean isHeader() {
        return this.isHeader;
    }

    /**
     * Non-static inner class. getBack_validity and getBack_price read and write the validity and
     * price fields, so the Java accessor names differ from the field names that Gson matches.
     */
    public class Skus implements Serializable {

        private long product_id;

        public long getProduct_id() {
            return product_id;
        }

        public void setProduct_id(long product_id) {
            this.product_id = product_id;
        }

        public int getBack_validity() {
            return validity;
        }

        public void setBack_validity(int validity) {
            this.validity = validity;
        }

        public int getBack_price() {
            return price;
        }

        public void setBack_price(int price) {
            this.price = price;
        }

        private int validity;
        private int price;
    }
}
