/*
 * Binds a list of avatar image URLs into rows that each show a circular image and a selection
 * marker. selectedPosition holds the one chosen row. A click moves it, refreshes the old and new
 * rows so bindAvatar redraws their markers, then reports the new position and URL to the listener.
 * resetSelection selects the first row, or none when the list is empty, and rebinds every row.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.user.R;

public class UserAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface OnAvatarClickListener {
        void onClick(int position, String url);
    }

    /**
     * Clicks change the selection only while a listener is set; with none, onAvatarClicked does
     * nothing.
     */
    private OnAvatarClickListener listener;

    public void setListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    /**
     * -1 means no row is selected; bindAvatar compares each row's adapter position with this
     * value.
     */
    private int selectedPosition = -1;

    public UserAvatarAdapter() {
        super(R.layout.item_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindAvatar(helper, item);
    }

    protected void bindAvatar(BaseViewHolder helper, String item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageView selectImage = helper.getView(R.id.selectImage);

        Glide.with(getContext())
                .applyDefaultRequestOptions(RequestOptions.circleCropTransform().placeholder(R.mipmap.img_avatar_placeholder))
                .load(item)
                .into(avatar);

        // INVISIBLE rather than GONE keeps the marker's layout space reserved on unselected rows.
        if (helper.getAdapterPosition() == selectedPosition) {
            selectImage.setVisibility(View.VISIBLE);
        } else {
            selectImage.setVisibility(View.INVISIBLE);
        }

        helper.itemView.setOnClickListener(v -> onAvatarClicked(helper, item, v));

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Only the first row sits flush. Every other row gets a left margin of SizeUtils.dp2px(16.0F).
        if (helper.getAdapterPosition() != 0) {
            lp.leftMargin = SizeUtils.dp2px(16.0F);
        } else {
            lp.leftMargin = 0;
        }
    }

    private void onAvatarClicked(BaseViewHolder helper, String item, View v) {
        if (listener != null) {
            int position = helper.getAdapterPosition();
            // Clicking the row that is already selected returns early, so the listener is not
            // called again for it.
            if(selectedPosition == position) {
                return;
            }
            int oldSelectedPosition = selectedPosition;
            // Both the old and the new position are refreshed so the old marker hides and the new
            // one shows.
            notifyItemChanged(oldSelectedPosition);
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            listener.onClick(selectedPosition, item);
        }
    }

    public void resetSelection() {
        if (getData().size() > 0) {
            selectedPosition = 0;
        } else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

}
