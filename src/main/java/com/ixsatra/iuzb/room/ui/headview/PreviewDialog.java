/*
 * Shows a centered dialog that previews a room background image with rounded corners and closes
 * through its close icon. The caller creates the builder, passes a background entry to
 * setEssenceSelectRoomEntity to start loading the image, and then shows the dialog.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.iuzb.room.ui.roomcontent.MicOptDialogs;
import com.ixsatra.app.room.util.RoomUtils;

public class PreviewDialog extends DialogFragment {
    public static final class Builder extends CommonDialogs.DialogBuilder<MicOptDialogs.MicUserOptDialog> {

        private final ImageView mIvContent;
        private final ImageView mIvClose;

        public Builder(FragmentActivity activity) {
            super(activity);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.dialog_room_bg_preview);
            mIvContent = findViewById(R.id.iv_content);
            mIvClose = findViewById(R.id.iv_close);
            // The close icon dismisses the dialog this builder created.
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        }

        /**
         * The URL is built by RoomUtils from the entry id, two sizes passed through SizeUtils.dp2px,
         * img_extend and an imageView2 suffix. The method returns this so the call can be chained
         * before showing.
         */
        public Builder setEssenceSelectRoomEntity(RoomBgEntity.ListBean listBean) {
            // The corner radius is 10dp converted to pixels for the current screen density, and
            // the image is loaded into the content ImageView found in the constructor.
            ImageLoader.getInstance().loadWithRadius(getContext(), RoomUtils.buildRoomBackUrl(listBean.getId(), SizeUtils.dp2px(290), SizeUtils.dp2px(516), listBean.getImg_extend(), "?imageView2/1/w/"), mIvContent, SizeUtils.dp2px(10f));
            return this;
        }
    }
}
