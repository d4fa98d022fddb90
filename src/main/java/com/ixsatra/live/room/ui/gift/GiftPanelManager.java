/*
 * Keeps a room's gift-panel data and opens GiftDialog with it. Gift lists arrive through EventBus
 * under GIFT_LIST and GIFT_FLOWER, and setGiftLists rebuilds giftsByTab, a map from tab index to
 * gifts. showGiftPanel stores its target in the pending fields. If no tabs are loaded yet, it sets
 * pendingLoad and calls setMicMode, and the next setGiftLists replays the request with the stored
 * values. Seat users are cached in micUsers, sorted by MicInfoEntity's natural order and pushed to
 * the dialog, while selectedMics tracks the chosen seats. setViewModel must be called before any
 * method that forwards to viewModel.
 */
package com.ixsatra.live.room.ui.gift;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.iuzb.room.model.entity.GiftEntity;
import com.ixsatra.iuzb.room.model.entity.GiftFlowerEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.model.entity.response.GiftListRespData;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物管理类
 */
public class GiftPanelManager implements RoomControl {

    /**
     * -1 means no specific target. In that case showGiftPanel keeps the earlier name, avatar and
     * type, and sendTargetUser forwards the value as-is.
     */
    public long pendingKey = -1;
    private int micMode;
    public int pendingMode;
    private GiftDialog giftDialog;
    /**
     * The key is the tab index. Index 2 is set to null on every non-empty load, and index 4 holds
     * gifts supplied by handleTabGifts.
     */
    private HashMap<Integer, List<GiftEntity>> giftsByTab;
    /**
     * As built by handleGiftList, index 0 holds the normal gifts and index 1 the special gifts.
     */
    private List<List<GiftEntity>> giftLists;

    private final Context context;
    private GiftDialogs.GiftCustomAmountDialog amountDialog;
    // 缓存麦上用户
    private final List<MicInfoEntity> micUsers = new ArrayList<>();
    // 选中的麦位集合
    private final List<MicInfoEntity> selectedMics = new ArrayList<>();

    public boolean pendingFlag = true;

    private final SparseBooleanArray selectedFlags = new SparseBooleanArray();


    public boolean roomLocked = false;
    /**
     * True while a show request is waiting for gift lists. setGiftLists uses it to replay the
     * request, and showGiftPanel clears it once the dialog is shown.
     */
    private boolean pendingLoad = false;
    private RoomViewModel viewModel;
    public RoomInfoEntity roomInfo;
    public int pendingType;
    public String pendingName;
    public String pendingUrl;


    public static final int SECTION_SPECIAL = 2;
    public static final int SECTION_OTHER = 2;


    /**
     * context must be a FragmentActivity, because showing dialogs casts it. The EventBus observers
     * are registered only when context resolves to a LifecycleOwner, so they follow that owner's
     * lifecycle.
     */
    public GiftPanelManager(RoomInfoEntity roomInfo, Context mContext) {
        // 保存当前房间信息
        this.roomInfo = roomInfo;
        context = mContext;
        giftDialog = new GiftDialog(this);
        giftLists = new ArrayList<>();
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(mContext);
        if (lifecycleOwner != null) {
            EventBus.get().with(EventKeys.GIFT_LIST, GiftListRespData.class).observe(lifecycleOwner, this::handleGiftList);
        }
        if (lifecycleOwner != null) {
            EventBus.get()
                    .with(EventKeys.GIFT_FLOWER, GiftFlowerEntity.class)
                    .observe(
                            lifecycleOwner,
                            new Observer<GiftFlowerEntity>() {
                                @Override
                                public void onChanged(GiftFlowerEntity giftFlowerEntity) {
                                    onFlowerReceived(giftFlowerEntity);
                                }

                                // Ignored until a gift list has arrived. After that, each event
                                // inserts a new flower entry at the front of the first list and
                                // rebuilds the tab map.
                                public void onFlowerReceived(GiftFlowerEntity giftFlowerEntity) {
                                    if (giftLists.size() > 0) {
                                        GiftEntity giftEntity = new GiftEntity();
                                        giftEntity.setName("鲜花");
                                        giftEntity.setHave(giftFlowerEntity.getNumber());
                                        giftEntity.setRemaintime(giftFlowerEntity.getRemain_time());
                                        giftLists.get(0).add(0, giftEntity);
                                        setGiftLists(giftLists);
                                    }
                                }
                            });
        }
    }

    /**
     * Replaces any earlier lists, including flower entries added before, with just the normal and
     * special lists.
     */
    private void handleGiftList(GiftListRespData giftResEntity) {
        giftLists = new ArrayList<>();
        giftLists.add(giftResEntity.getNormal());
        giftLists.add(giftResEntity.getSpecial());
        setGiftLists(giftLists);
    }

    /**
     * Requires viewModel to have been set through setViewModel.
     */
    public void setMicMode(int mode) {
        this.micMode = mode;
        viewModel.setMicMode(mode);
    }

    /**
     * Copies each sublist while skipping null gifts and stores it under its index. A rebuild with
     * an empty list leaves giftsByTab empty, so a later show is deferred again.
     */
    public void setGiftLists(List<List<GiftEntity>> giftLists) {
        giftsByTab = new HashMap<>();
        if (giftLists.size() > 0) {
            for (int i = 0; i < giftLists.size(); i++) {
                List<GiftEntity> giftSubList = new ArrayList<>();
                for (int y = 0; y < giftLists.get(i).size(); y++) {
                    GiftEntity gift = giftLists.get(i).get(y);
                    if (gift != null) {
                        giftSubList.add(gift);
                    }
                }
                giftsByTab.put(i, giftSubList);
            }
            // 将下标 3 的分类移至下标 1
            if (giftLists.size() > 3) {
                if (giftsByTab.size() > 3) {
                    giftsByTab.put(1, giftsByTab.get(3));
                    giftsByTab.remove(3);
                }
            }
            giftsByTab.put(GiftPanelManager.SECTION_SPECIAL, null);
        }
        // Replays the deferred show with the values stored when it was deferred.
        if (pendingLoad) {
            showGiftPanel(pendingKey, pendingName, pendingUrl, pendingType, pendingFlag);
        }
    }

    public void showGiftPanelWithMode(long targetUid, String name, String avatarUrl, int type, boolean targetFlag, int mode) {
        pendingMode = mode;
        showGiftPanel(targetUid, name, avatarUrl, type, targetFlag);
    }

    /**
     * Only two room kinds open the panel: those where isRoleOne is true, and room_type 2. For any
     * other type only pendingFlag is updated. Only the first branch sorts micUsers before showing.
     */
    public void showGiftPanel(long targetUid, String name, String avatarUrl, int type, boolean targetFlag) {

        if (roomInfo == null) {
            return;
        }
        pendingFlag = targetFlag;
        if (RoomUtils.isRoleOne(roomInfo.getRoom_type())) {
            pendingKey = targetUid;
            // A target of -1 keeps the name, avatar and type from the previous call.
            if (targetUid != -1) {
                pendingName = name;
                pendingUrl = avatarUrl;
                pendingType = type;
            }
            // With no tabs loaded, nothing is shown now. setMicMode is called again with the
            // current mode, and setGiftLists shows the panel later.
            if (giftsByTab == null || giftsByTab.size() == 0) {
                pendingLoad = true;
                setMicMode(micMode);
            } else {
                // 麦位排序
                sortMics(micUsers);
                // 展示礼物面板
                giftDialog.showWithGifts(((FragmentActivity) context).getSupportFragmentManager(), giftsByTab, micUsers, roomInfo);
                pendingLoad = false;
            }
            return;
        }
        if (roomInfo.getRoom_type() == 2) {
            pendingKey = targetUid;
            if (targetUid != -1) {
                pendingName = name;
                pendingUrl = avatarUrl;
                pendingType = type;
            }
            if (giftsByTab == null || giftsByTab.size() == 0) {
                pendingLoad = true;
                setMicMode(micMode);
            } else {
                // 展示礼物面板
                giftDialog.showWithGifts(((FragmentActivity) context).getSupportFragmentManager(), giftsByTab, micUsers, roomInfo);
                pendingLoad = false;
            }
        }
    }

    /**
     * Shows the panel with whatever is cached, without the room-type checks or the deferral that
     * showGiftPanel does.
     */
    public void showGiftDialog() {
        giftDialog.showWithGifts(((FragmentActivity) context).getSupportFragmentManager(), giftsByTab, micUsers, roomInfo);
    }


    public void setTargetOwner(long targetOwner) {
        viewModel.setTargetOwner(EventKeys.TARGET_OWNER, targetOwner);
    }

    public void initRoom() {
        viewModel.initRoom();
    }

    public void leaveRoom() {
        viewModel.leaveRoom();
    }

    /**
     * Non-empty gifts are stored under tab key 4 and handed straight to the listener. An empty
     * result shows the empty page only while the dialog is on tab 2. giftsByTab must already
     * exist.
     */
    public void handleTabGifts(List<GiftEntity> giftEntities, GiftSelectListener listener) {
        if (!ObjectUtils.isEmpty(giftEntities)) {
            giftsByTab.put(4, giftEntities);
            listener.onGiftsLoaded(giftsByTab.get(4));
        } else {
            if (giftDialog.currentTabPosition == 2) {
                giftDialog.showEmptyPage();
            }
        }
    }

    /**
     * A non-zero isDismiss schedules the dialog to close before the seat list request is
     * forwarded.
     */
    public void setMicListAndDismiss(boolean view, int rid, String targetUid, int stealth, int flower, int orderType, int number, int request, int remainTime, int isDismiss) {
        if (isDismiss != 0) {
            if (giftDialog != null) {
                giftDialog.scheduleDismiss();
            }
        }
        viewModel.setMicList(view, rid, targetUid, stealth, flower, orderType, number, request, remainTime);
    }

    public void setRoomConfig(String userId, int sendType, int target, int count, int packsId, int countType) {
        // The third argument to setMicConfig is fixed here, so callers cannot change it.
        viewModel.setMicConfig(userId, sendType, 100082, target, count, packsId, countType);
    }


    /**
     * A null entity is ignored, so the previous room info stays in use.
     */
    @Override
    public void updateRoomInfo(RoomInfoEntity entity) {
        if (entity != null) {
            roomInfo = entity;
        }
    }

    @Override
    public void resetRoomType(int roomType) {
    }


    @Override
    public void setViewModel(AbsViewModel viewModel) {
        this.viewModel = (RoomViewModel) viewModel;
    }

    @Override
    public void refresh() {

    }

    public void reset() {
    }

    /**
     * Keeps only uid > 0 and skips entries already present according to equals. For example, seats
     * with uid 0, -1 and a repeated uid 9 leave one uid 9.
     */
    public void setOnlineMics(List<MicInfoEntity> userList) {
        // 只保留 uid > 0 的用户
        micUsers.clear();
        for (MicInfoEntity entity : userList) {
            if (entity.getUid() > 0 && !micUsers.contains(entity)) {
                micUsers.add(entity);
            }
        }
        sortMics(micUsers);
        // 交给礼物面板展示
        giftDialog.setOnlineUsers(micUsers);
    }

    /**
     * Unlike setOnlineMics, only uid -1 is removed, so uid 0 and duplicates stay.
     */
    public void setAllMics(List<MicInfoEntity> userList) {
        micUsers.clear();
        for (MicInfoEntity entity : userList) {
            // 剔除 uid 为 -1 的麦位
            if (entity.getUid() != -1) {
                micUsers.add(entity);
            }
        }
        sortMics(micUsers);
        // 同步给礼物面板展示
        giftDialog.setOnlineUsers(micUsers);
    }

    /**
     * Sorts micUsers in place and passes that same list to the dialog.
     */
    public void setAllSelected(boolean isSelected) {
        // 排序后交给面板做全选/取消
        List<MicInfoEntity> ordered = sortMics(micUsers);
        giftDialog.setUsersSelected(ordered, isSelected);
    }

    /**
     * Only chat types 6, 11 and 12 rebuild the cache, keeping uid > 1. The result is neither
     * sorted nor pushed to the dialog here.
     */
    public void updateGiftMicData(ChatMsgEntity obj) {
        Logger.logError("Test", "-----------updateGiftMicData-----");
        if (obj.type == 6 || obj.type == 11 || obj.type == 12) {
            micUsers.clear();
            for (MicInfoEntity micInfoEntity : RoomManager.getInstance().getMicList()) {

                if (micInfoEntity.getUid() > 1) {
                    micUsers.add(micInfoEntity);
                }
            }
            Logger.logError("Test", "---updateGiftMicData-----" + micUsers.size() + " obj  = " + micUsers.toString());
        }
    }

    public void updateBalance(long balance, long money) {
        if (giftDialog != null)
            giftDialog.updateBalance(balance, money);
    }

    /**
     * Cancels the dialog's countdown and then hands it the now-empty list.
     */
    public void resetMics() {
        // 清空缓存，并通知面板清空用户
        micUsers.clear();
        if (giftDialog != null) {
            giftDialog.cancelCountDown();
            giftDialog.setOnlineUsers(micUsers);
        }
    }

    /**
     * Returns a new list on each call. The first entry opens a custom amount, and the fixed counts
     * follow in descending order.
     */
    public List<String> getCountOptions() {
        List<String> options = new ArrayList<>();
        options.add("其他数量");
        options.add("3344");
        options.add("1314");
        options.add("520");
        options.add("188");
        options.add("99");
        options.add("50");
        options.add("1");

        return options;
    }

    /**
     * The dialog, and the listener it forwards to, are created on the first call only. Later calls
     * reuse them.
     */
    public void showCustomAmount(GiftSelectListener listener) {
        if (context == null) return;
        if (amountDialog == null) {
            amountDialog = new GiftDialogs.GiftCustomAmountDialog((FragmentActivity) context, new GiftDialogs.GiftCustomAmountDialog.AmountSelectListener() {
                @Override
                public void onAmountChosen(int amount) {
                    listener.onGiftSelected(amount);
                }
            });
        }
        // No dialog exists yet, so show() is called to build it. Otherwise the existing one is
        // shown again.
        if (amountDialog.getDialog() == null) {
            amountDialog.show();
        } else {
            amountDialog.getDialog().show();
        }
    }

    /**
     * roomInfo must be non-null. pendingKey is sent as stored, including -1.
     */
    public void sendTargetUser() {
        viewModel.setTargetUser(pendingKey, (long) roomInfo.getRid());
    }

    /**
     * Sorts in place using MicInfoEntity's compareTo and returns the same list, not a copy.
     */
    public List<MicInfoEntity> sortMics(List<MicInfoEntity> entries) {
        // 麦上用户排序（排序逻辑以 MicInfoEntity 内部规则为准）
        Collections.sort(entries);
        return entries;
    }

    /**
     * 清空麦位选中标记
     */
    public void clearSelection() {
        // 清空列表中的选中标记
        for (MicInfoEntity entity : micUsers) {
            entity.setSelect(false);
        }
        selectedMics.clear();
    }

    /**
     * 标记麦位为选中
     */
    public void selectMic(MicInfoEntity micInfo) {
        if (!isSelected(micInfo)) {
            // 保存选中麦位的副本
            MicInfoEntity selectedEntity = micInfo.coppyNew();
            selectedMics.add(selectedEntity);
        }
    }

    /**
     * 取消麦位选中
     */
    public void deselectMic(MicInfoEntity micInfo) {
        if (isSelected(micInfo)) {
            // 下一行：取消单个麦位选中
            selectedMics.remove(micInfo);
        }
    }

    /**
     * 判断麦位是否已选中
     */
    public boolean isSelected(MicInfoEntity micInfo) {
        return selectedMics.contains(micInfo);
    }

    /**
     * Returns the live list, so changes made by the caller change the selection.
     */
    public List<MicInfoEntity> getSelectedMics() {
        return selectedMics;
    }

    /**
     * 当前选中的麦位中是否包含隐身用户
     */
    public boolean hasStealthMic() {
        for (MicInfoEntity micInfo : selectedMics) {
            if (micInfo.getStealth() == 1) {
                return true;
            }
        }
        return false;
    }
}
