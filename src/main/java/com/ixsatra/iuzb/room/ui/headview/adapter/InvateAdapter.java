/*
 * Lists candidates to invite, each row showing an avatar, a nickname and an invite button whose
 * label and style follow the item's is_invite flag. A tap on a row not yet invited hands the item
 * to the listener registered through setInvateClickListener. The item's flag is then set to 1
 * locally and the whole list is redrawn, so the button switches to the invited style.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomManagerInvateEntity;

public class InvateAdapter extends BaseQuickAdapter<RoomManagerInvateEntity.ListBean, BaseViewHolder> {

    private final Context context;

    public InvateAdapter(Context context) {
        super(R.layout.item_room_invater, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomManagerInvateEntity.ListBean item) {
        CircularImageView circularImageView = (CircularImageView) helper.getView(R.id.civ_head);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvOper = (TextView) helper.getView(R.id.tv_invate);

        ImageLoader.getInstance().load(context, item.getHeadimage(), circularImageView);
        tvName.setText(item.getNickname());
        // Only the values 0 and 1 restyle the button; any other value leaves whatever a recycled
        // view showed before.
        if (item.getIs_invite() == 0) {
            tvOper.setText("邀请");
            tvOper.setTextColor(context.getResources().getColor(R.color.color_0d0d04));
            tvOper.setBackgroundResource(R.drawable.common_deploy_send_btn_select_shape);
        }

        if (item.getIs_invite() == 1) {
            tvOper.setText("已邀请");
            tvOper.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvOper.setBackgroundResource(R.drawable.iu_bg_selected_small);
        }

        tvOper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows already invited ignore taps, so the listener fires at most once per item
                // while the flag stays 1.
                if (item.getIs_invite() == 1) return;
                // The listener must be set before any tap reaches here, or this call throws a
                // NullPointerException.
                invateClickListener.invateClick(item);
                // The flag flips right after the callback, whatever the callback does, and
                // notifyDataSetChanged rebinds every row rather than just this one.
                item.setIs_invite(1);
                notifyDataSetChanged();
            }
        });
    }


    private invateClickListener invateClickListener;

    public void setInvateClickListener(InvateAdapter.invateClickListener invateClickListener) {
        this.invateClickListener = invateClickListener;
    }

    public interface invateClickListener {
        void invateClick(RoomManagerInvateEntity.ListBean item);
    }
}
