/*
 * Carries the enter-room reply: the room record plus banners, share info, moderator team, pk link,
 * agora string, owner info and pay state as sibling fields. getIuRoomInfo folds all the siblings
 * into the room object, so callers can pass a single RoomInfoEntity around. synchronyChargeState
 * copies inverted pay flags onto the current global user. Both methods read fields that must
 * already be filled.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.iuzb.common.widget.banner.live.BannerBean;
import com.ixsatra.iuzb.room.model.entity.LiveOwnerEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.model.entity.UserChargeState;
import com.ixsatra.iuzb.room.model.entity.VideoPKEntity;

import java.util.List;

public class EnterRoomRespData extends BaseRespData {
    public RoomInfoEntity room;

    public List<BannerBean> activitys;//轮播图
    public ShareEntity share;
    public RoomModEntity mod;//管理团
    private VideoPKEntity room_pk;//pk链路信息
    public String agora;

    public LiveOwnerEntity getOwner_info() {
        return owner_info;
    }

    public UserChargeState getPay() {
        return pay;
    }

    private LiveOwnerEntity owner_info;
    private UserChargeState pay;

    public String getAgora() {
        return agora;
    }

    public void setAgora(String agora) {
        this.agora = agora;
    }

    public RoomInfoEntity getRoom() {
        return room;
    }

    public void setRoom(RoomInfoEntity room) {
        this.room = room;
    }

    public List<BannerBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<BannerBean> activitys) {
        this.activitys = activitys;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public RoomModEntity getMod() {
        return mod;
    }

    public void setMod(RoomModEntity mod) {
        this.mod = mod;
    }

    public VideoPKEntity getRoom_pk() {
        return room_pk;
    }

    @Override
    public void reWriteData() {
        super.reWriteData();

    }

    /**
     * Writes each sibling field into room and returns that same room object, so repeated calls
     * overwrite it and no copy is made; room must be non-null because every line dereferences it.
     */
    public RoomInfoEntity getIuRoomInfo(){
        this.room.setAgoiaToken(this.agora);
        this.room.setActivity(this.activitys);
        this.room.setMod(this.mod);
        this.room.setShare(this.share);
        this.room.setPay(this.pay);
        this.room.setOwnerInfo(this.owner_info);
        this.room.setRoom_pk(room_pk);
        return this.room;
    }

    /*
     *  同步充值状态
     */
    public void synchronyChargeState(){
        // Inverts each pay flag before storing it: is_one_package 1 sets is_one_bag to 0, and
        // is_first_pay 0 sets is_charge to 1; getPay() and the current user must be non-null.
        AppGlobalState.getCurrentUser().setIs_one_bag(reChargeState(getPay().getIs_one_package()));
        AppGlobalState.getCurrentUser().setIs_charge(reChargeState(getPay().getIs_first_pay()));
    }

    /*
     * 状态取反：1 变为 0，其余变为 1
     */
    private int reChargeState(int chargeState){
        return chargeState ==1?0:1;
    }

}
