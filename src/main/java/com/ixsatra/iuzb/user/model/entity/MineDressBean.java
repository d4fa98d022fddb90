/*
 * Describes one player dress-up item (a frame, badge or car), and also serves as a section-header
 * row for a grouped list: JSectionEntity lets a section adapter call isHeader() to pick the row
 * layout. Gson fills most fields, several under renamed keys, and small boolean helpers turn the
 * int codes into checks such as canBuy, isNew, isDressed and the stock-type tests. getImg_url
 * builds an image address from the item type. The select, is_Select and isShowCheck fields hold
 * local list state that does not come from the server.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 玩家形象数据
 */
public class MineDressBean extends JSectionEntity implements Serializable {


    private int canbuy;
    private String desc;
    private String dress_id;
    /**
     * Starts at 1, so a missing frame_ratio stays 1. This holds because Gson calls the private
     * no-arg constructor, which runs field initializers.
     */
    private float frame_ratio = 1f;
    private String id;
    private String img_url;
    private int is_dress;
    /**
     * Mapped from the JSON key is_new. isNew() treats only 1 as new, so 0, 2 or any other value
     * reads as not new.
     */
    @SerializedName("is_new")
    private int isnew;
    /**
     * The server's jump_url is exposed as link.
     */
    @SerializedName("jump_url")
    private String link;
    private String name;
    private String price;
    private String source;
    /**
     * type and stock_type number the same three kinds differently: type 1 is a frame and 2 a
     * badge, while stock_type 1 is a badge and 2 a frame. getImg_url uses type, and the is...Type
     * checks use stock_type.
     */
    private int type;//1:头像框 2:徽章 3:座驾
    private int stock_type;   //1:徽章  2:头像框 3:座驾
    private float ratio;
    private int price_type;

    //时间字段
    private String explain;
    /**
     * end_time is read into endtime, and status_name into state_name below, while state itself
     * stays an int code.
     */
    @SerializedName("end_time")
    private String endtime;
    private String start_time;
    private int del_time;
    private int remain_time;
    private int day;
    private int state;
    @SerializedName("status_name")
    private String state_name;
    private List<String> badge_list;
    private int sub_type;
    private int status;
    /**
     * isDressed() reads this field, not is_dress or status, so a 1 in is_dress alone does not make
     * an item count as dressed.
     */
    private int statusType;     //1 已佩戴
    private String title;
    private long uid;


    /**
     * Skus is an inner, non-static class, so each instance is tied to an enclosing MineDressBean.
     */
    private List<Skus> skus;

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }


    public List<String> getBadge_list() {
        return badge_list;
    }

    public void setBadge_list(List<String> badge_list) {
        this.badge_list = badge_list;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDress_id() {
        return dress_id;
    }

    public void setDress_id(String dress_id) {
        this.dress_id = dress_id;
    }


    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getIs_dress() {
        return is_dress;
    }

    public void setIs_dress(int is_dress) {
        this.is_dress = is_dress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Skus> getSkus() {
        return skus;
    }

    public void setSkus(List<Skus> skus) {
        this.skus = skus;
    }

    /**
     * Each sku pairs a validity and a price with a product id. back_validity and back_price are a
     * second validity and price pair from the server.
     */
    public class Skus implements Serializable {
        private int validity;
        private int price;
        private int product_id;
        private int back_validity;
        private int back_price;

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getBack_validity() {
            return back_validity;
        }

        public void setBack_validity(int back_validity) {
            this.back_validity = back_validity;
        }

        public int getBack_price() {
            return back_price;
        }

        public void setBack_price(int back_price) {
            this.back_price = back_price;
        }
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


    public void setDay(int day) {
        this.day = day;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }


    public void setCanbuy(int canbuy) {
        this.canbuy = canbuy;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    /**
     * This field is public and is also what the isHeader() override returns. Rows built by the
     * two-argument constructor set it, while items built by Gson keep false.
     */
    public boolean isHeader = false;//是否是头部数据

    /**
     * Builds a row for the section list with the given header flag.
     */
    public MineDressBean(boolean isHeader, String header) {
        this.isHeader = isHeader;

    }

    /**
     * Private, so outside code must use the header constructor. Gson can still call it
     * reflectively, which keeps field initializers such as frame_ratio in effect.
     */
    private MineDressBean() {
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public int getDay() {
        return day;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStock_type() {
        return stock_type;
    }

    public void setStock_type(int stock_type) {
        this.stock_type = stock_type;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public int getDel_time() {
        return del_time;
    }

    public void setDel_time(int del_time) {
        this.del_time = del_time;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public boolean isNew() {
        return isnew == 1;
    }

    public String getSource() {
        return source;
    }

    public String getExplain() {
        return explain;
    }

    public int getCanbuy() {
        return canbuy;
    }

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }

    /**
     * 是否可以购买
     */
    public boolean canBuy() {
        // Only 1 means buyable; 0 and any other code mean not.
        return canbuy == 1;

    }

    /**
     * 是否已佩戴
     */
    public boolean isDressed() {
        // Any value other than 1, including the default 0, means not worn.
        return statusType == 1 ? true : false;
    }


    /**
     * 装扮是否被选中
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 是否是徽章
     */
    public boolean isBadgeType() {
        // stock_type 1 is a badge, 2 a frame and 3 a car; see the numbering note on type above.
        return stock_type == 1;
    }

    /**
     * 是否是头像框
     */
    public boolean isFrameType() {
        return stock_type == 2;
    }

    /**
     * 是否是座驾
     */
    public boolean isCarType() {
        return stock_type == 3;
    }

    @Override
    public String toString() {
        // Lists most fields for logging. It leaves out skus, ratio, frame_ratio, start_time, day,
        // badge_list, dress_id, uid and the UI flags.
        return "MineDressBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", source='" + source + '\'' +
                ", explain='" + explain + '\'' +
                ", img_url='" + img_url + '\'' +
                ", price='" + price + '\'' +
                ", link='" + link + '\'' +
                ", type='" + type + '\'' +
                ", stock_type=" + stock_type +
                ", endtime='" + endtime + '\'' +
                ", statusType='" + statusType + '\'' +
                ", remain_time=" + remain_time +
                ", del_time=" + del_time +
                ", isnew=" + isnew +
                ", canbuy=" + canbuy +
                ", state=" + state +
                ", state_name='" + state_name + '\'' +
                '}';
    }

    @Override
    public boolean isHeader() {

        // Returns the public field, so assigning isHeader directly changes how the adapter lays
        // out the row.
        return isHeader;
    }

    /**
     * Ignores the stored img_url and builds a new address from the arguments. Type 2 joins stockId
     * and url under one path. Type 1 puts a fixed suffix after stockId under another path and does
     * not use url. Type 3 uses url alone. Any other type, including the default 0, yields an empty
     * string. For example, type 3 with url "a.png" gives a result ending in "/a.png".
     */
    public String getImg_url(String stockId, String url) {
        String img_url = "";
        if (type == 2) {
            img_url = "http://file1.media.example/badge/" + stockId + url;
        } else if (type == 1) {
            img_url = "http://file1.media.example/frame/" + stockId + "_art";
        } else if (type == 3) {
            img_url = "http://file1.media.example/car/" + url;
        }
        return img_url;
    }

    /**
     * is_Select and select are two separate flags; setting one does not change the other.
     */
    private boolean is_Select;
    private boolean isShowCheck;//是否显示CheckBox

    public boolean isIs_Select() {
        return is_Select;
    }

    public void setIs_Select(boolean is_Select) {
        this.is_Select = is_Select;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
    }
}
