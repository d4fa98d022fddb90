/*
 * A large mutable bean grouping many loosely related fields: identifiers and names, String price,
 * tab and display values, int counts, win results, naming_ strings, and position and selection
 * state. Every method is a direct read or write of one field; none computes, validates or links
 * values, so related fields such as count, giftcount, num and number, or price and total_price,
 * stay exactly as each was set.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class GiftEntity extends BaseEntity {

    /**
     * gid is an int while the naming_ uids below are Strings, so matching them needs a conversion
     * this class does not provide.
     */
    private int gid;
    private String giftname;
    private int giftcount;
    /**
     * count, giftcount, num and number are four separate ints; no setter updates the others, so
     * reading one after writing another returns that other field's own value, 0 if never set.
     */
    private int count;
    /**
     * group and isGroup are distinct fields with distinct accessors; setGroup leaves isGroup
     * unchanged and the reverse.
     */
    private int group;
    private boolean isrunway;
    private int userdrawid;
    private String msg;
    private String time;
    private int win_number;
    private int win_multiple;
    /**
     * win_total_price is a String while win_number and win_multiple are ints, so any arithmetic on
     * the total needs parsing by the caller.
     */
    private String win_total_price;
    private String name;
    /**
     * price, profit and hotprice are Strings and total_price is an int; the class never multiplies
     * price by a count to fill total_price.
     */
    private String price;
    private String profit;
    private String tab;
    private String newtab;
    private int restype;
    /**
     * isshow is a String, not a boolean, and is returned as text without conversion.
     */
    private String isshow;
    private String show_time;
    /**
     * streamer_num and streamer_level are Strings, separate from the int fields streamerNum and
     * streamerId below; setting one form leaves the other unchanged.
     */
    private String streamer_num;
    private String streamer_level;
    private String addtime;
    private String desc;

    /**
     * No setter assigns is_click in this class, so a plain new instance reports 0 from
     * getIs_click.
     */
    private int is_click;
    private int have;
    private int send;
    /**
     * remaintime, remain and lengthtime are plain ints with no unit or range check, so negative
     * values are stored as given.
     */
    private int remaintime;
    private int remain;
    private int streamerNum;
    private int streamerId;
    private int isGroup;
    private int num;
    private String type;
    private String hotprice;
    /**
     * The five naming_ fields are all Strings, including the two uids, and each has its own
     * accessor pair with no link between them.
     */
    private String naming_event;
    private String naming_user_uid;
    private String naming_anchor_uid;
    private String naming_user_nickname;
    private String naming_anchor_nickname;
    // 是否为svg礼物
    private int issvg;
    private int total_price;
    private int number;
    private int lengthtime;
    private int multiple;


    /**
     * stock has its getter near the top and its setter beside setNum further down; both read and
     * write this same field directly.
     */
    private int stock;


    /**
     * x and y default to 0 and isSelected to false; they are per-instance state, so one GiftEntity
     * shared across several views shares its position and selection too.
     */
    private int x;
    private int y;
    private boolean isSelected = false;


    public int getStock() {
        return stock;
    }



    public String getNaming_event() {
        return naming_event;
    }

    public void setNaming_event(String naming_event) {
        this.naming_event = naming_event;
    }

    public String getNaming_user_uid() {
        return naming_user_uid;
    }

    public void setNaming_user_uid(String naming_user_uid) {
        this.naming_user_uid = naming_user_uid;
    }

    public String getNaming_anchor_uid() {
        return naming_anchor_uid;
    }

    public void setNaming_anchor_uid(String naming_anchor_uid) {
        this.naming_anchor_uid = naming_anchor_uid;
    }

    public String getNaming_user_nickname() {
        return naming_user_nickname;
    }

    public void setNaming_user_nickname(String naming_user_nickname) {
        this.naming_user_nickname = naming_user_nickname;
    }

    public String getNaming_anchor_nickname() {
        return naming_anchor_nickname;
    }

    public void setNaming_anchor_nickname(String naming_anchor_nickname) {
        this.naming_anchor_nickname = naming_anchor_nickname;
    }

    public int getIs_click() {
        return is_click;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getNewtab() {
        return newtab;
    }

    public void setNewtab(String newtab) {
        this.newtab = newtab;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }
    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }


    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getStreamer_num() {
        return streamer_num;
    }

    public void setStreamer_num(String streamer_num) {
        this.streamer_num = streamer_num;
    }

    public String getStreamer_level() {
        return streamer_level;
    }

    public void setStreamer_level(String streamer_level) {
        this.streamer_level = streamer_level;
    }

    public int getIssvg() {
        return issvg;
    }

    public void setIssvg(int issvg) {
        this.issvg = issvg;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getStreamerId() {
        return streamerId;
    }

    public void setStreamerId(int streamerId) {
        this.streamerId = streamerId;
    }

    public int getStreamerNum() {
        return streamerNum;
    }

    public void setStreamerNum(int streamerNum) {
        this.streamerNum = streamerNum;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public boolean isIsrunway() {
        return isrunway;
    }

    public void setIsrunway(boolean isrunway) {
        this.isrunway = isrunway;
    }

    /**
     * Returns userdrawid as the stored int, not a boolean, so callers compare the number
     * themselves.
     */
    public int isUserdrawid() {
        return userdrawid;
    }

    public void setUserdrawid(int userdrawid) {
        this.userdrawid = userdrawid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getWin_multiple() {
        return win_multiple;
    }

    public void setWin_multiple(int win_multiple) {
        this.win_multiple = win_multiple;
    }

    public int getWin_number() {
        return win_number;
    }

    public void setWin_number(int win_number) {
        this.win_number = win_number;
    }

    public String getWin_total_price() {
        return win_total_price;
    }

    public void setWin_total_price(String win_total_price) {
        this.win_total_price = win_total_price;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHotprice() {
        return hotprice;
    }

    public void setHotprice(String hotprice) {
        this.hotprice = hotprice;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the int total as set, independent of price, number or any count field.
     */
    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }
}
