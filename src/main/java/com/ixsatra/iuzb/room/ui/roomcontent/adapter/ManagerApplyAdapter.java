/*
 * Lists mic applications for a manager, each row with a connect button and a deny button that
 * share one click listener and carry the row's entry as their tag. A full bind resets both buttons
 * to their start look. After that, the isConnecting and isDenying flags on an entry drive the
 * loading look through partial updates with the payloads "connecting" and "isDenying", which
 * clearConnecting and clearDenying trigger after resetting the flag. The listener must be set
 * before rows bind, because convert copies the current reference into each row.
 */
package com.ixsatra.iuzb.room.ui.roomcontent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.widget.LiveRoomMultiStateView;

import java.util.List;

public class ManagerApplyAdapter extends BaseQuickAdapter<ApplyMicEntity.ListBean, BaseViewHolder> {

    private final Context context;
    private LiveRoomMultiStateView.OnMultiSateViewOnClickListener clickListener;

    public ManagerApplyAdapter(Context context) {
        super(R.layout.dialog_apply_mic_list_manager_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyMicEntity.ListBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        String event = (String) payloads.get(0);
        if (TextUtils.equals(event, "connecting")) {
            if (item != null) {
                LiveRoomMultiStateView connectView = helper.getView(R.id.iv_mic_opt_connect);
                if (item.isConnecting) {
                    connectView.updateViewToLoading();
                } else {
                    connectView.updateViewToStart();
                }
            }
        } else if (TextUtils.equals(event, "isDenying")) {
            if (item != null) {
                LiveRoomMultiStateView denyView = helper.getView(R.id.iv_mic_opt_deny);
                if (item.isDenying) {
                    denyView.updateViewToLoading();
                } else {
                    denyView.updateViewToStart();
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyMicEntity.ListBean entity) {
        // A null entry binds nothing.
        if (entity == null) {
            return;
        }

        ImageView mMicAvatar = holder.getView(R.id.iv_head);

        // Nickname and avatar are set only when the field is non-empty.
        if (!TextUtils.isEmpty(entity.getNickname())) {
            holder.setText(R.id.tv_nick_name, entity.getNickname());
        }
        if (!TextUtils.isEmpty(entity.getHeadimage())) {
            ImageLoader.getInstance().loadGif(context, entity.getHeadimage(),
                    mMicAvatar);
        }

        LiveRoomMultiStateView connectView = holder.getView(R.id.iv_mic_opt_connect);
        LiveRoomMultiStateView denyView = holder.getView(R.id.iv_mic_opt_deny);

        // The tag lets the shared listener find the entry a button belongs to.
        connectView.setTag(entity);
        denyView.setTag(entity);

        connectView.updateViewToStart();
        connectView.setOnMultiSateViewOnClickListener(clickListener);
        denyView.setOnMultiSateViewOnClickListener(clickListener);
        denyView.updateViewToStart();
    }

    public void setClickListener(LiveRoomMultiStateView.OnMultiSateViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the first row with this uid is handled. Its flag is cleared, then the row is removed or
     * rebound with the "connecting" payload so that only the connect button redraws. If no row
     * matches, nothing happens.
     */
    public void clearConnecting(Long uid, boolean remove) {
        for (int i = 0; i < getData().size(); i++) {
            ApplyMicEntity.ListBean entity = getData().get(i);
            if (entity.getUid() == uid) {
                entity.isConnecting = false;
                if (remove) {
                    removeAt(i);
                } else {
                    notifyItemChanged(i, "connecting");
                }
                break;
            }
        }
    }

    /**
     * Works like clearConnecting, for the deny flag and the "isDenying" payload.
     */
    public void clearDenying(Long uid, boolean remove) {
        for (int i = 0; i < getData().size(); i++) {
            ApplyMicEntity.ListBean entity = getData().get(i);
            if (entity.getUid() == uid) {
                entity.isDenying = false;
                if (remove) {
                    removeAt(i);
                } else {
                    notifyItemChanged(i, "isDenying");
                }
                break;
            }
        }
    }

    /**
     * Linear scan over the current data that returns true at the first matching uid.
     */
    public boolean hasUid(long uid) {
        for (int i = 0; i < getData().size(); i++) {
            ApplyMicEntity.ListBean entity = getData().get(i);
            if (entity.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

}
