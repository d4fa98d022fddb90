/*
 * Binds one grid row per seat for heart-mode seat selection, styled as a man or woman seat by a
 * mode flag set before data is added. A full bind resets each optional view, applies colours and
 * the hat through HeartHatUtils, then fills number, avatar and name for occupied seats. A seat is
 * empty when its uid is -1. Selection is a single adapter position, and changing it sends payload
 * "1" so the affected rows only toggle their highlight. The view fields are reassigned on every
 * full bind and are valid only for the row being bound.
 */
package com.ixsatra.iuzb.room.ui.heart;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;

import java.util.List;

public class HeartSelectAdapter extends BaseQuickAdapter<MicInfoEntity, BaseViewHolder> {

    /**
     * -1 means no row is selected. A position rather than a mic id is stored, so it refers to the
     * current order of the data.
     */
    private int selectedPosition = -1;

    /**
     * 是否为男神位
     */
    private boolean isManMode;
    /**
     * This is shared by all rows and records the svga name loaded last. A hat reload is skipped
     * only when the same hat view already holds that svga name.
     */
    String lastHatUrl = null;

    /**
     * These hold the views of whichever row convert last bound. The bind helpers read them, so the
     * helpers must run inside convert after the assignments.
     */
    private ImageView bgView;
    private ImageView headView;
    private SVGAImageView hatView;
    private TextView womanLevelView;
    private TextView manLevelView;
    private TextView numView;
    private TextView nameView;

    public HeartSelectAdapter() {
        super(R.layout.dialog_heart_select_recycler_item);
    }

    public void setManMode(boolean manMode) {
        isManMode = manMode;
    }
    /**
     * The old and new positions are notified, with payload "1", so the old row's highlight clears.
     */
    public void setSelectedPosition(int selectedPosition){
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // The -1 guard skips the old row when nothing was selected before. Passing the same
        // position again notifies it twice, which only re-applies the highlight.
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition, "1");
        }
        notifyItemChanged(selectedPosition, "1");
    }

    @Override
    protected void convert(BaseViewHolder helper, MicInfoEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // For payload "1" only the highlight view vv_select_bg is shown or hidden, by comparing
        // the layout position with selectedPosition, without reloading avatar or hat.
        if(payloads.size()>0 && "1".equals(payloads.get(0))){
            View bgView = helper.getView(R.id.vv_select_bg);
            if(helper.getLayoutPosition() == selectedPosition)
                bgView.setVisibility(View.VISIBLE);
            else bgView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MicInfoEntity item) {
        // This local highlight view shadows the bgView field, which holds the seat background
        // image iv_bg.
        View bgView = helper.getView(R.id.vv_select_bg);
        this.headView = helper.getView(R.id.iv_head);
        this.bgView = helper.getView(R.id.iv_bg);
        this.hatView = helper.getView(R.id.svga_hat);
        this.womanLevelView = helper.getView(R.id.tv_woman_level);
        this.manLevelView = helper.getView(R.id.tv_man_level);
        this.numView = helper.getView(R.id.tv_num);
        this.nameView = helper.getView(R.id.tv_name);


        // Rows are recycled, so every optional view is reset first; otherwise a hat, level or
        // highlight from the previous seat would remain. The highlight is set INVISIBLE here,
        // while the payload path uses GONE.
        womanLevelView.setVisibility(View.GONE);
        manLevelView.setVisibility(View.GONE);
        hatView.setVisibility(View.GONE);
        bgView.setVisibility(View.INVISIBLE);
        numView.setVisibility(View.GONE);

        if (isManMode) {
            bindManStyle(item);
        } else {
            bindWomanStyle(item);
        }
        // A uid of -1 marks an empty seat: no number or avatar is loaded and the name shows the
        // empty-seat text, while the style helper has already set the placeholder head image.
        if (item.getUid() != -1) {
            numView.setVisibility(View.VISIBLE);
            numView.setText(item.getMicId() + "");
            ImageLoader.getInstance().loadCircle(getContext(), item.getHeadimage(), headView);
            nameView.setText(item.getNickname());
        } else {
            nameView.setText("未上座");

        }

        // Re-applies the highlight after the reset above, so a selected row stays marked when it
        // is fully rebound.
        if(helper.getLayoutPosition() == selectedPosition)
            bgView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the woman colours and background, and stops at the placeholder for an empty seat. For a
     * hat grade above 0 it shows the hat and level label; for example, grade 2 with level 5 gives
     * "LV2-5" on hat_level_bg_woman_lv2_2.
     */
    private void bindWomanStyle(MicInfoEntity item) {

        numView.setBackgroundResource(R.mipmap.icon_heart_woman);
        nameView.setTextColor(Color.parseColor("#D5424A"));
        bgView.setImageResource(R.mipmap.icon_heart_woman_bg);

        if (item.getUid() == -1) {
            headView.setImageResource(R.mipmap.icon_heart_woman_seat_bg);
            return;
        }

        if (item.getHatGrade() > 0) {
            womanLevelView.setVisibility(View.VISIBLE);
            hatView.setVisibility(View.VISIBLE);
            updateHatAnimation(item);
            final String levelStr = HeartHatUtils.formatHatLevel(item.getHatGrade(), item.getHatLevel());
            if (!TextUtils.isEmpty(levelStr)) {
                final int background = HeartHatUtils.getWomanHatBackground(item.getHatGrade(), item.getHatLevel());
                if (background != -1) {
                    womanLevelView.setBackgroundResource(background);
                }
                womanLevelView.setText(levelStr);
            }
        }

    }

    /**
     * Man counterpart of bindWomanStyle, with the man colours, placeholder and background lookup.
     */
    private void bindManStyle(MicInfoEntity item) {
        numView.setBackgroundResource(R.mipmap.icon_heart_man);
        nameView.setTextColor(Color.parseColor("#4E5EE3"));
        bgView.setImageResource(R.mipmap.icon_heart_man_bg);

        if (item.getUid() == -1) {
            headView.setImageResource(R.mipmap.icon_heart_man_seat_bg);
            return;
        }

        if (item.getHatGrade() > 0) {
            manLevelView.setVisibility(View.VISIBLE);
            hatView.setVisibility(View.VISIBLE);
            updateHatAnimation(item);
            final String levelStr = HeartHatUtils.formatHatLevel(item.getHatGrade(), item.getHatLevel());
            if (!TextUtils.isEmpty(levelStr)) {
                final int background = HeartHatUtils.getManHatBackground(item.getHatGrade(), item.getHatLevel());
                if (background != -1) {
                    manLevelView.setBackgroundResource(background);
                }
                manLevelView.setText(levelStr);
            }
        }

    }

    /**
     * The hat grade is passed as the hat value and micId picks the SVGA, so seats below 5 show the
     * woman hat.
     */
    private void updateHatAnimation(MicInfoEntity item) {
        if (item.getHatGrade() == 0) {
            hatView.clearAnimation();
        } else {
            hatView.setVisibility(View.VISIBLE);
            String url = HeartHatUtils.getHatSvgaName(item.getHatGrade(),item.getMicId());
            // TextUtils.equals accepts null, so the first call for a view always loads because its
            // tag starts null.
            if (!TextUtils.equals((String) hatView.getTag(R.id.svga_hat), url)) {
                // Storing the name on the view tag before loading lets later binds of the same
                // seat with the same hat skip the reload and keep the animation running.
                hatView.setTag(R.id.svga_hat, url);
                lastHatUrl = url;
                // Stops whatever the recycled view was playing before the new SVGA, sized from
                // 55dp converted to pixels, is loaded.
                hatView.clearAnimation();
                ImageUtils.loadMediaSized(getContext(), url, hatView, SizeUtils.dp2px(55), 1.4f);
            }
        }
    }
}
