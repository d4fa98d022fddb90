/*
 * Binds room background options into selectable grid cells: a square preview image, a gif badge, a
 * selection check and a footer that depends on the item's type. Type "3" items show the price and
 * validity of the sku chosen by the item's selected time position. When such an item is open, a
 * time picker expands with up to three duration buttons whose highlight follows that same
 * position. Other types show the item's title instead. The action label is picked separately from
 * the type and the is_has flag. Selection, open state and time position are all read from the
 * entity, so changing them means updating the item and rebinding it.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.List;

public class EssenceSelectRoomAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {


    /**
     * Null data starts the adapter empty.
     */
    public EssenceSelectRoomAdapter() {
        super(R.layout.item_live_room_selected_bg, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBgEntity.ListBean item) {

        ConstraintLayout clBg = holder.getView(R.id.cl_bg);
        ImageView ivContent = holder.getView(R.id.iv_content);
        ImageView ivPreview = holder.getView(R.id.iv_preview);
        TextView tvGift = holder.getView(R.id.tv_gift);
        TextView tvAct = holder.getView(R.id.tv_act);
        ImageView ivDiamonds = holder.getView(R.id.iv_diamonds);
        TextView tvDiamonds = holder.getView(R.id.tv_diamonds);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivTime = holder.getView(R.id.iv_time);
        TextView tvTime7 = holder.getView(R.id.tv_time_7);
        View viewLine1 = holder.getView(R.id.view_line1);
        TextView tvTime15 = holder.getView(R.id.tv_time_15);
        View viewLine2 = holder.getView(R.id.view_line2);
        TextView tvTime30 = holder.getView(R.id.tv_time_30);
        TextView tvGetBg = holder.getView(R.id.tv_get_bg);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ConstraintLayout clTime = holder.getView(R.id.cl_time);

        // Adapter position is read only for the log line in the open branch.
        int position = holder.getAdapterPosition();
        String type = item.getType();

        // Every optional footer view is hidden first because holders are recycled, and the
        // branches below show only what the current type needs.
        tvAct.setVisibility(View.GONE);
        ivDiamonds.setVisibility(View.GONE);
        tvDiamonds.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        ivTime.setVisibility(View.GONE);
        clTime.setVisibility(View.GONE);

        // The gif badge shows only when the image extension equals "gif", compared
        // case-sensitively.
        if (item.getImg_extend().equals("gif")) {
            tvGift.setVisibility(View.VISIBLE);
        } else {
            tvGift.setVisibility(View.GONE);
        }

        if (item.isSelect()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        // The same SizeUtils.dp2px(153.0F) value is passed for width and height, so the requested image is
        // square. dialog_load_room_bg3 is the placeholder.
        ImageLoader.getInstance().loadInSize(getContext(),
                RoomUtils.buildRoomBackUrl(item.getId(), SizeUtils.dp2px(153.0F), SizeUtils.dp2px(153.0F), item.getImg_extend(), "?imageView2/1/w/"),
                        ivContent, SizeUtils.dp2px(5.0F), R.drawable.dialog_load_room_bg3);


        // Type "3" items are priced per duration. The sku at getmSelectTimePosition supplies both
        // the validity and the price, so with skus of 7, 15 and 30 days and position 1, the footer
        // shows 15 and that sku's price.
        if (type.equals("3")) {
            ivDiamonds.setVisibility(View.VISIBLE);
            tvDiamonds.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            ivTime.setVisibility(View.VISIBLE);

            // The validity number is followed by a fixed unit suffix.
            tvTime.setText(item.getSkus().get(item.getmSelectTimePosition()).getBack_validity() + "天");
            // The price is cast to long because formatCount is also called with a long in
            // CharmAdapter.
            tvDiamonds.setText(RoomUtils.formatCount((long) item.getSkus().get(item.getmSelectTimePosition()).getBack_price()));

            // All three duration buttons are hidden first, and the open branch re-shows only as
            // many as there are skus.
            tvTime7.setVisibility(View.GONE);
            tvTime15.setVisibility(View.GONE);
            tvTime30.setVisibility(View.GONE);

            // The highlight is styled before visibility is decided, so the buttons already have
            // the right colors whenever the picker is shown.
            setSelectTimeUI(item.getSkus(), item, clTime, tvTime7, tvTime15, tvTime30);

            // An open item expands the picker container and switches the arrow to its down icon; a
            // closed item gets the other icon and a collapsed picker.
            if (item.isOpen()) {
                clTime.setVisibility(View.VISIBLE);
                Logger.logError("EssenceSelectRoomAdapter", "convert: 2020/8/24" + "======" + position);
                ivTime.setImageResource(R.mipmap.dialog_icon_select_time_down);
                if (item.getSkus() != null && !item.getSkus().isEmpty()) {
                    List<RoomBgEntity.ListBean.Skus> skus = item.getSkus();
                    // The sku count picks the layout: one sku shows only the first button with no
                    // separators, two show the first two buttons and one separator, and three show
                    // all three with both separators. Whatever their names, the buttons show the
                    // validity of skus 0, 1 and 2. A list longer than three matches no branch, so
                    // the earlier reset leaves every button hidden.
                    if (skus.size() == 1) {
                        tvTime7.setText(skus.get(0).getBack_validity() + "天");
                        viewLine1.setVisibility(View.GONE);
                        viewLine2.setVisibility(View.GONE);
                        tvTime7.setVisibility(View.VISIBLE);
                        tvTime15.setVisibility(View.GONE);
                        tvTime30.setVisibility(View.GONE);
                    } else if (skus.size() == 2) {
                        tvTime7.setText(skus.get(0).getBack_validity() + "天");
                        tvTime15.setText(skus.get(1).getBack_validity() + "天");
                        viewLine1.setVisibility(View.VISIBLE);
                        viewLine2.setVisibility(View.GONE);
                        tvTime7.setVisibility(View.VISIBLE);
                        tvTime15.setVisibility(View.VISIBLE);
                        tvTime30.setVisibility(View.GONE);
                    } else if (skus.size() == 3) {
                        tvTime7.setText(skus.get(0).getBack_validity() + "天");
                        tvTime15.setText(skus.get(1).getBack_validity() + "天");
                        tvTime30.setText(skus.get(2).getBack_validity() + "天");
                        viewLine1.setVisibility(View.VISIBLE);
                        viewLine2.setVisibility(View.VISIBLE);
                        tvTime7.setVisibility(View.VISIBLE);
                        tvTime15.setVisibility(View.VISIBLE);
                        tvTime30.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivTime.setImageResource(R.mipmap.dialog_icon_select_time);
                clTime.setVisibility(View.GONE);
            }
        } else {
            // Items of other types show their title, set to an empty string when the title is null
            // or empty so a recycled cell does not keep an older title.
            tvAct.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getTitle())) {
                tvAct.setText(item.getTitle());
            } else {
                tvAct.setText("");
            }
        }

        // Type "1" and type "3" labels depend on whether is_has equals 1, and type "4" always gets
        // one fixed label. Any other type leaves the label text as the recycled holder had it.
        if (type.equals("1")) {
            if (item.getIs_has() == 1) {
                tvGetBg.setText("已获取");
            } else {
                tvGetBg.setText("去获取");
            }
        } else if (type.equals("3")) {
            if (item.getIs_has() == 1) {
                tvGetBg.setText("续费");
            } else {
                tvGetBg.setText("购买");
            }
        } else if (type.equals("4")) {
            tvGetBg.setText("开通贵族");
        }
    }


    /**
     * Highlights the duration button at the item's selected time position with the primary
     * background and dark text, and draws the other two as unselected. When unselected, the first
     * and last buttons use their shape drawables while the middle one uses a flat color. A
     * position outside 0 to 2 matches no branch and leaves the styling from the previous bind.
     */
    private void setSelectTimeUI(List<RoomBgEntity.ListBean.Skus> skus, RoomBgEntity.ListBean item, ConstraintLayout
            bgItemTimeView, TextView tvTime7, TextView tvTime15, TextView tvTime30) {
        if (item.getmSelectTimePosition() == 0) {
            tvTime7.setBackgroundColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime7.setTextColor(getContext().getResources().getColor(R.color.color_0d0d04));
            tvTime15.setBackgroundColor(getContext().getResources().getColor(R.color.color_282826));
            tvTime15.setTextColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime30.setBackground(getContext().getResources().getDrawable(R.drawable.room_bg_select_item_time_shape3));
            tvTime30.setTextColor(getContext().getResources().getColor(R.color.iu_primary_color));
        } else if (item.getmSelectTimePosition() == 1) {
            tvTime7.setBackground(getContext().getResources().getDrawable(R.drawable.room_bg_select_item_time_shape1));
            tvTime7.setTextColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime15.setBackgroundColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime15.setTextColor(getContext().getResources().getColor(R.color.color_0d0d04));
            tvTime30.setBackground(getContext().getResources().getDrawable(R.drawable.room_bg_select_item_time_shape3));
            tvTime30.setTextColor(getContext().getResources().getColor(R.color.iu_primary_color));
        } else if (item.getmSelectTimePosition() == 2) {
            tvTime7.setBackground(getContext().getResources().getDrawable(R.drawable.room_bg_select_item_time_shape1));
            tvTime7.setTextColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime15.setBackgroundColor(getContext().getResources().getColor(R.color.color_282826));
            tvTime15.setTextColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime30.setBackgroundColor(getContext().getResources().getColor(R.color.iu_primary_color));
            tvTime30.setTextColor(getContext().getResources().getColor(R.color.color_0d0d04));
        }
    }
}
