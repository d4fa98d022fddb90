/*
 * A process-wide holder of a room's welfare and true-love red packet lists. When a
 * RoomRedPackEntity has been set, the getters read the lists inside it. The setters write both
 * into it and into their own fields, and the getters fall back to those fields when no entity is
 * set. The first-item helpers edit, in place, whichever list the getter returns. clear empties the
 * field lists and drops the room entity. Two static helpers open the rules pages in
 * RoomH5HalfActivity.
 */
package com.ixsatra.iuzb.room.ui.redpack;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;
import com.ixsatra.iuzb.room.model.entity.RoomRedPackEntity;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;
import com.ixsatra.live.room.ui.gift.GiftDialog;

import java.util.List;

public class RedPackManager {

    private static final RedPackManager instance = new RedPackManager();

    public static RedPackManager getInstance() {
        return instance;
    }

    private RedPackManager() {
    }

    private RoomRedPackEntity roomRedPack;

    private List<RedPackEntity.DataBean> welfareList;
    private List<RedPackEntity.DataBean> trueloveList;

    public void setRoomRedPack(RoomRedPackEntity pack) {
        this.roomRedPack = pack;
    }

    /**
     * The field is updated whether or not roomRedPack exists, so getTrueloveList can fall back to
     * the last list set here when there is no room entity.
     */
    public void setTrueloveList(List<RedPackEntity.DataBean> beans) {
        if (roomRedPack != null) {
            roomRedPack.getTruelove().setData(beans);
        }
        this.trueloveList = beans;
    }

    public void setWelfareList(List<RedPackEntity.DataBean> beans) {
        if (roomRedPack != null) {
            roomRedPack.getWelfare().setData(beans);
        }
        this.welfareList = beans;
    }

    /**
     * Prefers the room entity's list over the field. The two can differ, for example when
     * setRoomRedPack is called after setWelfareList.
     */
    public List<RedPackEntity.DataBean> getWelfareList() {
        if (roomRedPack != null) {
            return roomRedPack.getWelfare().getData();
        }
        return this.welfareList;
    }

    public List<RedPackEntity.DataBean> getTrueloveList() {
        if (roomRedPack != null) {
            return roomRedPack.getTruelove().getData();
        }
        return this.trueloveList;
    }

    public RedPackEntity.DataBean getFirstTrueLove() {
        List<RedPackEntity.DataBean> list = getTrueloveList();
        // Returns null when ObjectUtils.isEmpty(list) holds. Otherwise returns the head of whichever list
        // getTrueloveList picked.
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Swaps the head of the list in place. A null or empty list is left as it is, and dataBean is
     * dropped.
     */
    public void replaceFirstTrueLove(RedPackEntity.DataBean dataBean) {
        List<RedPackEntity.DataBean> list = getTrueloveList();
        if (!ObjectUtils.isEmpty(list)) {
            list.remove(0);
            list.add(0, dataBean);
        }
    }

    public void replaceFirstWelfare(RedPackEntity.DataBean dataBean) {
        List<RedPackEntity.DataBean> list = getWelfareList();
        if (!ObjectUtils.isEmpty(list)) {
            list.remove(0);
            list.add(0, dataBean);
        }
    }

    public void removeFirstTrueLove() {
        List<RedPackEntity.DataBean> list = getTrueloveList();
        if (!ObjectUtils.isEmpty(list)) {
            list.remove(0);
        }
    }

    public void removeFirstWelfare() {
        List<RedPackEntity.DataBean> list = getWelfareList();
        if (!ObjectUtils.isEmpty(list)) {
            list.remove(0);
        }
    }

    /**
     * Empties the list objects themselves, not just the references, so any other holder of the
     * same lists sees them emptied too.
     */
    public void clear() {
        if (!ObjectUtils.isEmpty(welfareList)) {
            welfareList.clear();
        }

        if (!ObjectUtils.isEmpty(trueloveList)) {
            trueloveList.clear();
        }

        roomRedPack = null;
    }

    public static void openTrueLoveRules(Context context) {
        // Both rules pages fill the same GiftDialog template with fixed arguments (100081 here,
        // 100082 for welfare) and the current Unix time in seconds. Casting lastSyncTime to int
        // keeps only its low 32 bits.
        String url = String.format(GiftDialog.GIFT_DETAIL_URL_FORMAT, 100081, 0, 99, System.currentTimeMillis() / 1000L);
        RoomH5HalfActivity.openActivity(context, url, (int) AppGlobalState.lastSyncTime);
    }

    public static void openWelfareRules(Context context) {
        String url = String.format(GiftDialog.GIFT_DETAIL_URL_FORMAT, 100082, 0, 99, System.currentTimeMillis() / 1000L);
        RoomH5HalfActivity.openActivity(context, url, (int) AppGlobalState.lastSyncTime);
    }

}
