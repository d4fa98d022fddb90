/*
 * Carries one live room as seen by the current viewer: owner details, counts, stream and
 * long-connection endpoints, moderation flags, banners, payment state and mod data. Several fields
 * are linked. modId caches mod's id and uses -1 to mean unset. getActivity reads pay as well as
 * activity, so both must be set before it is called. back_id, back_ext and isRoomSwitch are
 * public, so they can be read or changed without their accessors.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.iuzb.common.widget.banner.live.BannerBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Room and viewer state for one room. Some accessors do more than store: setIs_truelove also
 * writes global user state, setRoomModId writes through to mod, and getActivity returns a filtered
 * copy of the banner list.
 */
public class RoomInfoEntity extends BaseEntity {

    /**
     * No method in this class reads or writes this flag, and toString leaves it out.
     */
    public boolean isRoomSwitch = false;
    private int allow_mic;
    // 声网token
    private String agoiaToken;
    //主播的基础信息
    private LiveOwnerEntity ownerInfo;
    //房间对应的activity信息
    private List<BannerBean> activity;
    private long owner;
    //用户在线人数
    private int user_count;
    //粉丝数量
    private int fans_count;
    //主播信用等级
    private int credit_level;
    //主播昵称
    private String nickname;
    //主播头像
    private String headimage;
    //房间id
    private int rid;
    //房间状态
    private int status;
    //房间的类型
    private int room_type;
    //直播的封面
    private String cover;
    //直播的标题
    private String mobile_live_title;
    //直播的热度
    private long hot;
    //开播时间
    private String open_time;
    //用户是否关注主播
    private boolean is_follow;
    //用户是否将主播拉黑
    private int is_black;
    //用户是否被该主播禁言
    private boolean is_banspeek;
    //用户是否为主播的房管
    private int is_manager;
    //连接视频服务器token
    private String room_token;
    //长链服务器ip
    private String g_ip;
    //长链服务器端口
    private int g_port;
    //视频服务器标识
    private String video_line;
    //推流地址
    private String video_domain;
    //播放地址
    private String video_flow;
    /**
     * Stored as a String, unlike g_port which is an int, so any numeric use needs parsing first.
     */
    private String video_port;
    //房间分享的一些消息
    private ShareEntity share;
    //当前房间标题
    private String topic_title;
    //当前房间的最新公告
    private String topic_content;
    //用户是否为房间vip房间位的主人
    private boolean is_host;
    //用户身份信息
    private String identity;
    //房间是否有红包
    private boolean is_have_redpack;
    //房间背景图显示
    public int back_id;
    /**
     * back_id and back_ext are public and also have accessors, so a write through either path
     * lands in the same field.
     */
    public String back_ext;
    private RoomVipSeatEntity vipInfo;
    private VideoPKEntity room_pk;
    /**
     * getActivity reads pay on its first loop pass, so pay must be set whenever activity has at
     * least one element.
     */
    private UserChargeState pay;
    /**
     * Returns the stored object itself. Once getRoomModId has cached a value, changing mod_id
     * through this object is not seen by getRoomModId.
     */
    public RoomModEntity getMod() {
        return mod;
    }

    private RoomModEntity mod;
    private int short_rid;
    private boolean isBuild;//是否已经创建了房间
    /**
     * 用户类型
     */
    private int user_iden;
    private long endtime;

    private int luckGame;//游戏模式
    private long lucktime;//游戏中奖时长


    public int getLuckGame() {
        return luckGame;
    }

    public void setLuckGame(int luckGame) {
        this.luckGame = luckGame;
    }

    public long getLucktime() {
        return lucktime;
    }

    public void setLucktime(long lucktime) {
        this.lucktime = lucktime;
    }


    private int is_truelove;
    private int truelove_level;
    private String truelove_brage;
    private int is_guard;//是否为守护
    private int guard_level;//守护等级
    private int guard_gid;

    private int is_sign;
    /**
     * -1 means not yet known; getRoomModId fills it from mod on the first call that finds mod
     * non-null.
     */
    private int modId = -1;

    public LiveOwnerEntity getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(LiveOwnerEntity ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public UserChargeState getPay() {
        return pay;
    }

    public void setPay(UserChargeState pay) {
        this.pay = pay;
    }

    /**
     * Replaces mod but leaves modId alone. If getRoomModId has already cached 3, a new mod with
     * mod_id 5 still reads back as 3 until setRoomModId(5) is called.
     */
    public void setMod(RoomModEntity mod) {
        this.mod = mod;
    }

    public boolean isIs_have_redpack() {
        return is_have_redpack;
    }

    public void setIs_have_redpack(boolean is_have_redpack) {
        this.is_have_redpack = is_have_redpack;
    }


    private int isLock;//视频是否被禁言
    private int isLock2;//直播间文字聊天信息是否被禁言
    private int chat_type; //直播间区域聊天信息是否显示

    public boolean isBuild() {
        return isBuild;
    }

    public void setBuild(boolean build) {
        isBuild = build;
    }

    private String music_name;//音乐名称
    public int getIsLock2() {
        return isLock2;
    }

    public void setIsLock2(int isLock2) {
        this.isLock2 = isLock2;
    }
    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * True only for an is_sign of exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isSingedHost() {
        return is_sign ==1?true:false;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getShort_rid() {
        return short_rid;
    }

    public void setShort_rid(int short_rid) {
        this.short_rid = short_rid;
    }

    /**
     * Example: modId is -1 and mod.mod_id is 4, so this caches 4 and later calls return 4 without
     * reading mod. If mod is still null the result is -1, and the next call tries mod again.
     */
    public int getRoomModId(){
        if(modId==-1 && mod!=null){
            modId = mod.getMod_id();
        }

        return modId;
    }

    /**
     * The cache is set first and then mod's id, so both agree. If mod is null only the cache
     * changes, and a mod set later keeps its own mod_id while getRoomModId keeps returning this
     * value.
     */
    public void setRoomModId(int modId){
        this.modId = modId;

        if(mod!=null){
            mod.setMod_id(modId);
        }
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    /**
     * The field is assigned before the global write, so if that call fails the local value has
     * already changed. Each call updates the current user, even when the value is unchanged.
     */
    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
        AppGlobalState.getCurrentUser().setIs_truelove(is_truelove);
    }

    public String getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(String truelove_brage) {
        this.truelove_brage = truelove_brage;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public int getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(int guard_gid) {
        this.guard_gid = guard_gid;
    }

    private boolean isOpenCast;


    public boolean isOpenCast() {
        return isOpenCast;
    }

    public void setOpenCast(boolean openCast) {
        isOpenCast = openCast;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMobile_live_title() {
        return mobile_live_title;
    }

    public void setMobile_live_title(String mobile_live_title) {
        this.mobile_live_title = mobile_live_title;
    }

    public String getAgoiaToken() {
        return agoiaToken;
    }

    public void setAgoiaToken(String agoiaToken) {
        this.agoiaToken = agoiaToken;
    }

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public long getHot() {
        return hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    /**
     * A boolean here, while RelationshipEntity keeps is_follow as an int.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public boolean isIs_banspeek() {
        return is_banspeek;
    }

    /**
     * Also a boolean here, while RelationshipEntity stores is_banspeek as an int.
     */
    public void setIs_banspeek(boolean is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public String getRoom_token() {
        return room_token;
    }

    public void setRoom_token(String room_token) {
        this.room_token = room_token;
    }

    public String getG_ip() {
        return g_ip;
    }

    public void setG_ip(String g_ip) {
        this.g_ip = g_ip;
    }

    public int getG_port() {
        return g_port;
    }

    public void setG_port(int g_port) {
        this.g_port = g_port;
    }

    public String getVideo_line() {
        return video_line;
    }

    public void setVideo_line(String video_line) {
        this.video_line = video_line;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public String getVideo_port() {
        return video_port;
    }

    public void setVideo_port(String video_port) {
        this.video_port = video_port;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    /**
     * Covers only owner through topic_content. ownerInfo, activity, mod, pay, vipInfo, room_pk and
     * the truelove, guard, lock and background fields are not printed, so objects that differ only
     * there print the same.
     */
    @Override
    public String toString() {
        return "RoomInfoEntiry{" +
                "owner=" + owner +
                ", user_count=" + user_count +
                ", fans_count=" + fans_count +
                ", credit_level=" + credit_level +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", rid=" + rid +
                ", status=" + status +
                ", room_type=" + room_type +
                ", hot=" + hot +
                ", open_time='" + open_time + '\'' +
                ", is_follow=" + is_follow +
                ", is_black=" + is_black +
                ", is_banspeek=" + is_banspeek +
                ", is_manager=" + is_manager +
                ", room_token='" + room_token + '\'' +
                ", g_ip='" + g_ip + '\'' +
                ", g_port=" + g_port +
                ", video_line='" + video_line + '\'' +
                ", video_domain='" + video_domain + '\'' +
                ", video_flow='" + video_flow + '\'' +
                ", video_port='" + video_port + '\'' +
                ", share=" + share +
                ", topic_title='" + topic_title + '\'' +
                ", topic_content='" + topic_content + '\'' +
                '}';
    }


    public RoomVipSeatEntity getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(RoomVipSeatEntity vipInfo) {
        this.vipInfo = vipInfo;
    }

    public boolean isIs_host() {
        return is_host;
    }

    public void setIs_host(boolean is_host) {
        this.is_host = is_host;
    }

    public int getUser_iden() {
        return user_iden;
    }

    public int getAllow_mic() {
        return allow_mic;
    }

    public void setAllow_mic(int allow_mic) {
        this.allow_mic = allow_mic;
    }

    /**
     * activity must be non-null, because the ArrayList copy constructor throws on null. An empty
     * list gives back an empty copy without reading pay.
     */
    public List<BannerBean> getActivity() {
        List<BannerBean> result = new ArrayList<>(activity);
        Iterator<BannerBean> iterator = result.iterator();
        while (iterator.hasNext()) {
            BannerBean person = iterator.next();
            // 按用户的充值状态移除第一个不适用的礼包banner
            if (pay.getIs_one_package() == 1 && person.getType() == 1) {
                iterator.remove();
                // At most one banner goes per call. Only the copy is changed, so the stored list
                // keeps all its banners across calls.
                break;
            }
            // Example: with is_first_pay 1, is_one_package 0 and types [1, 0, 0], the result is
            // [1, 0]. If is_first_pay and is_one_package are both 0, neither rule matches and the
            // full copy comes back.
            if (pay.getIs_first_pay() == 1 && pay.getIs_one_package() == 0 && person.getType() == 0) {
                iterator.remove();
                break;
            }
        }
        // A new list, not the instance passed to setActivity, possibly shorter than it.
        return result;
    }

    /**
     * Keeps the caller's list itself. Later changes to that list show up in the next getActivity,
     * whose filtering works on a copy and leaves this list unchanged.
     */
    public void setActivity(List<BannerBean> activity) {
        this.activity = activity;
    }

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }

    public String getBack_ext() {
        return back_ext;
    }

    public void setBack_ext(String back_ext) {
        this.back_ext = back_ext;
    }

    /**
     * Returns the raw value; isSingedHost reduces it to a boolean.
     */
    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public VideoPKEntity getRoom_pk() {
        return room_pk;
    }

    public void setRoom_pk(VideoPKEntity room_pk) {
        this.room_pk = room_pk;
    }
}
