/*
 * Lists the room's mic slots for management. Type 0 rows show an occupant with voice and hang-up
 * buttons, while type 1 rows use a separate layout and get no binding here. A full bind labels the
 * slot from the row position, shows a stealth occupant as anonymous, and sets the voice button
 * from is_mute. Partial updates with the payloads "mute" and "restore_hang_up" redraw a single
 * button; refreshHangUp triggers the latter.
 */
package com.ixsatra.iuzb.room.ui.roomcontent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.widget.LiveRoomMultiStateView;

import java.util.List;

public class MicManagerAdapter extends BaseMultiItemQuickAdapter<MicInfoEntity, BaseViewHolder> {

    private final Context context;
    private LiveRoomMultiStateView.OnMultiSateViewOnClickListener clickListener;

    public MicManagerAdapter(Context context) {
        this.context = context;

        // Types 0 and 1 must match the values MicInfoEntity.getItemType returns, and each maps to
        // its own row layout.
        addItemType(0, R.layout.dialog_common_mic_list_manager_item);
        addItemType(1, R.layout.dialog_mic_list_no_uid_item);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicInfoEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);
        String event = (String) payloads.get(0);
        if (TextUtils.equals(event, "mute")) {
            if (item != null && item.getItemType() == 0) {
                LiveRoomMultiStateView voiceView = helper.getView(R.id.iv_mic_opt_voice);
                if (item.getIs_mute() == 1) {
                    voiceView.updateViewToEnd();
                } else {
                    voiceView.updateViewToStart();
                }
            }
        } else if (TextUtils.equals(event, "restore_hang_up")) {
            if (item != null && item.getItemType() == 0) {
                LiveRoomMultiStateView hangUpView = helper.getView(R.id.iv_mic_opt_hang_up);
                hangUpView.updateViewToEnd();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MicInfoEntity entity) {
        // Type 1 rows keep their layout as inflated.
        if (entity == null || entity.getItemType() != 0) {
            return;
        }

        // The slot number is the row's layout position: position 0 is labeled as the host and
        // position 3 reads "3号麦", so list order must match slot order.
        int micId = holder.getLayoutPosition();

        ImageView mMicAvatar = holder.getView(R.id.iv_head);

        // A stealth value of 1 replaces the name and avatar with the anonymous label and a
        // built-in image; otherwise each field is set only when non-empty.
        if (entity.getStealth() == 1) {
            holder.setText(R.id.tv_nick_name, "神秘人");
            ImageLoader.getInstance().loadResource(context, R.mipmap.icon_head_image_shenmiren, mMicAvatar);
        } else {
            if (!TextUtils.isEmpty(entity.getHeadimage())) {
                ImageLoader.getInstance().loadThumbnail(context, entity.getHeadimage(),
                        mMicAvatar);
            }
            if (!TextUtils.isEmpty(entity.getNickname())) {
                holder.setText(R.id.tv_nick_name, (entity.getNickname()));
            }
        }
        if (micId == 0) {
            holder.setText(R.id.tv_mic_position, "主持人");
            holder.setTextColor(R.id.tv_mic_position, context.getResources().getColor(R.color.mic_manager_mic_pos_black));
            holder.setBackgroundResource(R.id.tv_mic_position, R.drawable.dialog_item_mic_manager_micid_yellow_bg);
        } else {
            holder.setText(R.id.tv_mic_position, micId + "号麦");
            holder.setTextColor(R.id.tv_mic_position, context.getResources().getColor(R.color.mic_manager_mic_pos_yellow));
            holder.setBackgroundResource(R.id.tv_mic_position, R.drawable.dialog_item_mic_manager_micid_shape_bg);
        }
        LiveRoomMultiStateView voiceView = holder.getView(R.id.iv_mic_opt_voice);
        LiveRoomMultiStateView hangUpView = holder.getView(R.id.iv_mic_opt_hang_up);
        // The tags carry the entry so the shared listener knows which slot was acted on. Each full
        // bind also resets hang-up to its start look.
        voiceView.setTag(entity);
        hangUpView.setTag(entity);
        voiceView.setOnMultiSateViewOnClickListener(clickListener);
        hangUpView.setOnMultiSateViewOnClickListener(clickListener);
        hangUpView.updateViewToStart();
        if (entity.getIs_mute() == 1) {
            voiceView.updateViewToEnd();
        } else {
            voiceView.updateViewToStart();
        }
    }

    public void setClickListener(LiveRoomMultiStateView.OnMultiSateViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Finds the first row whose uid matches. If none matches, i ends at the list size and is
     * turned into -1, so nothing is notified; otherwise that row gets a "restore_hang_up" partial
     * update.
     */
    public void refreshHangUp(Long uid) {
        int i;
        for (i = 0; i < getData().size(); i++) {
            MicInfoEntity entity = getData().get(i);
            if (entity.getUid() == uid) {
                break;
            }
        }
        // 未找到时不刷新
        if (i >= getData().size()) {
            i = -1;
        }
        if (i > -1) {
            notifyItemChanged(i, "restore_hang_up");
        }
    }

}
