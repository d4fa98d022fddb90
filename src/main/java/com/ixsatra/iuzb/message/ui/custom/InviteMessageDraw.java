/*
 * Builds the room-invite card and reports taps on its join button. The card shows the topic title
 * and loads the room cover into the round image view through the GIF loader. The click listener
 * keeps the entity and posts it on the app EventBus under INVITE_CLICK, so subscribers of that key
 * decide what happens.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.custom.InvateMsgEntity;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.utils.MessageEventKeys;

public class InviteMessageDraw {

    public static void addInviteView(ICustomMessageViewGroup parent, InvateMsgEntity entity, Context context, boolean isSelfMessage) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_mesage, null, false);

        // Own invites use the right custom background; others use the left bubble.
        if (isSelfMessage) {
            rootView.setBackgroundResource(R.drawable.shape_ic_im_right_custom_bg);
        } else {
            rootView.setBackgroundResource(R.drawable.shape_im_chat_left_bubble);
        }
        TextView subTitleTv = rootView.findViewById(R.id.tv_topic);
        CircularImageView avatarIv = rootView.findViewById(R.id.civ_head);
        TextView joinTv = rootView.findViewById(R.id.tv_join);

        subTitleTv.setText(entity.getTopic_title());
        // The view named for the avatar receives phone_hall_poster, the room cover, not headimage.
        ImageLoader.getInstance().loadGif(context, entity.getPhone_hall_poster(), avatarIv);

        joinTv.setOnClickListener(new InviteClickListener(entity));
        parent.addMessageContentView(rootView);
    }

    /**
     * Holds the entity given at build time. On each tap it logs the room id and posts the entity
     * unchanged.
     */
    public static class InviteClickListener implements View.OnClickListener{
        private final InvateMsgEntity entity;

        public InviteClickListener(InvateMsgEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            Logger.logError("CustomInvateMsgDraw","onClick------------"+entity.getRid());
            EventBus.getInstance().post(MessageEventKeys.INVITE_CLICK, entity);

        }
    }
}
