/*
 * Draws the mic seats of a voice room in a RecyclerView. Each seat's data is read from
 * RoomManager's mic list, not from the adapter's own list. Callers send integer payload codes
 * through notifyMicPayload, which turns a 1-based seat number into an adapter position and posts a
 * partial rebind; the payload convert then sends each code to MoreVoiceMicItemView. PK and heart
 * updates redraw every seat with code 6 and pass MVP, hat and heart data to a full-size SVGA
 * overlay that is built lazily beside the anchor view. Heart results clear themselves ten seconds
 * after the latest call.
 */
package com.ixsatra.iuzb.room.ui.roomcontent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomHeartModHeartResult;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.roomcontent.MoreVoiceMicItemView;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.app.room.util.SvgaEffectPlayer;

import java.util.List;

public class RoomMicAdapter extends BaseQuickAdapter<MicInfoEntity, BaseViewHolder> {

    private static final String logTag = RoomMicAdapter.class.getSimpleName();

    /**
     * Passed to fillHatView on every full bind and on codes 5 and 6. setDisplayMode changes it and
     * rebinds; resetDisplayMode sets it back to 0 without rebinding.
     */
    private int displayMode = 0;
    /**
     * When true, full binds and code 6 also turn on each seat's love view. showHeartResults sets
     * it, and both display-mode setters clear it.
     */
    private boolean showHeartEffect = false;
    private int pkStatus;
    /**
     * Created with svgaImageView by ensureSvgaView and stays null until the anchor view has a
     * parent, so every effect method checks it before use.
     */
    private SvgaEffectPlayer mvpEffectHelper;
    private SVGAImageView svgaImageView;
    /**
     * Its parent receives the SVGA overlay; without it no effect view is ever built.
     */
    private View anchorView;
    private final Context context;
    /**
     * Resets the love mic ids in RoomUtils and sends code 7 to every seat. showHeartResults
     * schedules it.
     */
    private Runnable hideEffectTask;

    public RoomMicAdapter(Context context) {
        super(R.layout.room_live_more_voice_mic_item, null);
        this.context = context;
        hideEffectTask = () -> {
            RoomUtils.resetLoveMicIds();
            clearMicEffects();
        };
    }

    @Override
    protected void convert(BaseViewHolder holder, MicInfoEntity item) {
        convertMic(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicInfoEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);
        Logger.logVerbose("---notifyMic---", "payloads.size == " + payloads.size());
        // Every payload must be an Integer code, since each one is cast to int.
        if (payloads.size() > 0) {
            int position = helper.getAdapterPosition();
            MoreVoiceMicItemView micItemView = helper.getView(R.id.mvmi_mic_info);
            // The seat is read from RoomManager at the holder's adapter position, not from item.
            MicInfoEntity data = getMicInfo(position);
            // A single payload, or a batch made only of code 2, is applied once using its first
            // entry, so [2, 2, 2] causes one speaking update. A mixed batch such as [2, 3] runs
            // each code in order.
            if (payloads.size() == 1 || allPayloadsAreTwo(payloads)) {
                int action = (int) payloads.get(0);
                applyPayload(action, data, micItemView);
            } else {
                //局部刷新
                for (int i = 0; i < payloads.size(); i++) {
                    int action = (int) payloads.get(i);
                    applyPayload(action, data, micItemView);
                }
            }
        }
    }

    /**
     * Turns one payload code into one partial update of the seat view; codes outside 1 to 7 do
     * nothing.
     */
    private void applyPayload(int action, MicInfoEntity entity, MoreVoiceMicItemView micItemView) {
        switch (action) {
            case 1: //emoj
                micItemView.playEmoj(entity.getUid(), entity.emoj);
                break;
            case 2: //说话
                micItemView.updateSpeakState(entity);
                break;
            case 3: //金币数
                micItemView.setMoneyNum(entity.getIncome(), true);
                break;
            case 4: //用户信息
                bindMicInfo(micItemView, entity);
                break;
            case 5:
                micItemView.fillHatView(entity, displayMode);
                Logger.logError(logTag, "######## playlod =  " + entity.getMicId());
                break;
            case 6: //刷新麦位信息
                Logger.logError(logTag, "------- playlod =  66666   mic id = " + entity.getMicId());
                // Rebinds the whole seat and its hat in the current displayMode, and adds the love
                // view back only while heart results are shown.
                micItemView.setMicInfo(entity);
                micItemView.fillHatView(entity, displayMode);
                //设置爱心视图
                if (showHeartEffect) {
                    micItemView.setLoveMicView(entity, true);
                }
                break;
            case 7: //取消爱心 清除效果
                Logger.logError(logTag, "------- playlod =  77777  mic id = " + entity.getMicId());
                // Only turns the love view off; showHeartEffect keeps its value.
                micItemView.setLoveMicView(entity, false);
                break;
        }
    }

    /**
     * Returns true for an empty list or when every entry equals 2.
     */
    private boolean allPayloadsAreTwo(List<?> payloads) {
        for (int i = 0; i < payloads.size(); i++) {
            int action = (int) payloads.get(i);
            if (action != 2) {
                return false;
            }
        }
        return true;
    }


    @Override
    public int getItemCount() {
        // Reports one row fewer than the base adapter counts; the refresh loops below use this
        // reduced count as their upper bound.
        return super.getItemCount() - 1;
    }

    protected void convertMic(BaseViewHolder holder, MicInfoEntity info) {
        // The item argument is not read. The seat is looked up in RoomManager's mic list by layout
        // position, so what is drawn follows that list rather than the adapter's own data.
        MicInfoEntity micInfo = getMicInfo(holder.getLayoutPosition());
        MoreVoiceMicItemView micItemView = holder.getView(R.id.mvmi_mic_info);
        micItemView.setMicInfo(micInfo);
        micItemView.fillHatView(micInfo, displayMode);
        //设置爱心视图
        if (showHeartEffect) {
            micItemView.setLoveMicView(micInfo, true);
        }
    }

    /**
     * 更新某一个麦位指定字段
     */
    public void notifyMicPayload(int position, Object payload) {
        // The seat number is remapped first, e.g. seat 3 becomes position 4. The request is
        // dropped silently while the RecyclerView is computing layout; otherwise it is posted to
        // run later on the view's queue.
        int type = mapPositionToType(position);
        if (getRecyclerView().isComputingLayout()) {
            return;
        }
        getRecyclerView().post(() -> notifyItem(payload, type));
    }

    private void notifyItem(Object payload, int position) {
        // A null payload asks for a full rebind of that row.
        if (payload == null) {
            notifyItemChanged(position);
        } else {
            notifyItemChanged(position, payload);
        }
    }

    /**
     * Shifts the position to 1-based and maps it through RoomUtils.mapRoleCode to pick the entry
     * in RoomManager's mic list; the cast expects a MicInfoEntity there.
     */
    private MicInfoEntity getMicInfo(int position) {
        int micType = RoomUtils.mapRoleCode(position + 1);
        return (MicInfoEntity) RoomManager.getInstance().getMicList().get(micType);
    }

    private void bindMicInfo(MoreVoiceMicItemView moduleMicView, MicInfoEntity data) {
        if (moduleMicView != null && data != null) {
            moduleMicView.setNameView(false, data);
        }
    }

    private static final int INITIAL_POSITION = 1;

    public void setAnchorView(View view) {
        anchorView = view;
    }

    public void setPkStatus(int status) {
        pkStatus = status;
        // Redraws every seat with code 6.
        refreshMvpEffects();
    }

    public void setTeamPkStatus(int status, RoomModEntity.TeamPkModEntity teamPkModEntity, boolean changeHead) {
        pkStatus = status;
        notifyDataSetChanged();
    }

    public void clearPkStatus(boolean clearResult) {
        // Does nothing when clearResult is false; otherwise zeroes the status and rebinds every
        // row.
        if (clearResult) {
            pkStatus = 0;
            notifyDataSetChanged();
        }
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    public void updatePkMod(RoomPkMod roomPkMod) {
        // Seats are redrawn first, then the overlay is built if needed; with no anchor parent the
        // PK data is dropped. Without MVP info, the left grade kept by the player is reset to 0.
        refreshMvpEffects();
        ensureSvgaView();
        if (svgaImageView == null || mvpEffectHelper == null) {
            return;
        }
        if (roomPkMod.hasMvpInfo()) {
            mvpEffectHelper.onMvpInfo(roomPkMod.getMvpInfo());
        } else {
            mvpEffectHelper.lastLeftGrade = 0;
        }

    }

    public void updateHeartMod(RoomHeartMod roomHeartMod) {
        // Sends the same per-seat code 6 refresh as refreshMvpEffects. The left and right hat info
        // are then handled separately, and a missing side resets that side's stored grade to 0.
        refreshHeartEffects(1);
        ensureSvgaView();
        if (svgaImageView == null || mvpEffectHelper == null) {
            return;
        }
        if (roomHeartMod.hasLeftMvpInfo()) {
            mvpEffectHelper.onLeftHatChange(roomHeartMod.getLeftMvpInfo());
        } else {
            mvpEffectHelper.lastLeftGrade = 0;
        }
        if (roomHeartMod.hasRightMvpInfo()) {
            mvpEffectHelper.onRightHatChange(roomHeartMod.getRightMvpInfo());
        } else {
            mvpEffectHelper.lastRightGrade = 0;
        }
    }

    private void ensureSvgaView() {
        // Builds the overlay only once; while the anchor has no parent it returns, and a later
        // call tries again.
        if (context == null || anchorView == null || svgaImageView != null) {
            return;
        }
        // The cast requires the anchor's parent to be a RelativeLayout.
        RelativeLayout parent = (RelativeLayout) anchorView.getParent();
        if (parent == null) {
            return;
        }
        svgaImageView = new SVGAImageView(context);
        svgaImageView.setLoops(1);
        // Inserted at index childCount - 1, so it sits just below the current top child. For
        // example, with 3 children it goes in at index 2, and the child that was at index 2 is
        // still drawn above it.
        parent.addView(svgaImageView, parent.getChildCount() - 1);
        // addView without params gives the overlay the parent's default
        // RelativeLayout.LayoutParams. Setting width and height to -1 (MATCH_PARENT) makes it
        // cover the whole parent.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) svgaImageView.getLayoutParams();
        rlParams.width = -1;
        rlParams.height = -1;
        svgaImageView.setLayoutParams(rlParams);
        // The player is bound to this one view and initialised once.
        mvpEffectHelper = new SvgaEffectPlayer(context, svgaImageView);
        mvpEffectHelper.init();
    }

    @Override
    public int getItemPosition(@Nullable MicInfoEntity item) {
        return super.getItemPosition(item);
    }

    /**
     * Converts a 1-based seat number to an adapter position. Seats 1 to 6 map to 0, 1, 4, 5, 2, 3,
     * and any other seat n maps to n - 1, e.g. seat 5 to 2 and seat 9 to 8.
     */
    public int mapPositionToType(int position) {
        int type;
        switch (position - 1) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 2;
                break;
            case 5:
                type = 3;
                break;
            default:
                type = position - 1;
        }
        return type;
    }

    public void setDisplayMode(int displayMode) {
        // Changing the mode also turns off the heart effect and rebinds every row, so hats redraw
        // in the new mode.
        this.displayMode = displayMode;
        showHeartEffect = false;
        notifyDataSetChanged();
    }


    public void showHeartResults(List<RoomHeartModHeartResult> list) {
        // Turns love views on, redraws the seats with code 6 and passes the results to the overlay
        // player if it exists. It then removes any pending hide task before posting a new one, so
        // each call pushes the clear back to ten seconds after the latest call.
        showHeartEffect = true;
        refreshMvpEffects();
        ensureSvgaView();
        if (mvpEffectHelper != null) {
            mvpEffectHelper.onHeartResults(list);
        }
        if (hideEffectTask != null) {
            getRecyclerView().removeCallbacks(hideEffectTask);
            getRecyclerView().postDelayed(hideEffectTask, 10 * 1000);
        }
    }

    /**
     * No notify is sent, so rows already bound keep their look until their next bind.
     */
    public void resetDisplayMode() {
        this.displayMode = 0;
        showHeartEffect = false;
    }

    public void stopEffect() {
        // Asks the player to clear only if it was created; the overlay view stays attached.
        if (mvpEffectHelper != null) {
            mvpEffectHelper.clear();
        }
    }

    public void refreshMvpEffects() {
        // Positions run 1-based up to the reduced item count and are remapped in notifyMicPayload;
        // each one posts code 6.
        for (int i = 1; i <= getItemCount(); i++) {
            notifyMicPayload(i, 6);
        }
    }

    public void refreshHeartEffects(int mvp) {
        for (int i = 1; i <= getItemCount(); i++) {
            notifyMicPayload(i, 6);
        }
    }

    public void clearMicEffects() {
        // Posts code 7 to every seat, which turns its love view off.
        for (int i = 1; i <= getItemCount(); i++) {
            notifyMicPayload(i, 7);
        }
    }
}
