/*
 * Builds the chat bubble for a dress-up item message and adds it to the parent message group. The
 * bubble's text comes from the UserDress and from the current user. The isRight flag sets the
 * bubble padding and whether the obtain button shows. On the left side, tapping that button opens
 * the user's dress screen through CcRouter.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.pb.UserDress;

public class DecorateMessageBuilder {

    public static void buildDecorateView(ICustomMessageViewGroup parent, final UserDress userDress, final Context context, boolean isRight) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_send_decorate_mesage, null, false);
        TextView name = itemView.findViewById(R.id.name);
        TextView desc = itemView.findViewById(R.id.desc);
        TextView descC = itemView.findViewById(R.id.tv_desc);
        ImageView avatar = itemView.findViewById(R.id.avatar);
        SVGAImageView decorateImg = itemView.findViewById(R.id.decorateImg);
        TextView obtainState = itemView.findViewById(R.id.obtainState);
        // Right bubbles get 10dp of left padding and hide obtainState. Left bubbles get 15dp of
        // right padding and show it, so only they can be tapped through to the dress screen.
        if (isRight) {
            itemView.setPadding(SizeUtils.dp2px(10), 0, 0, 0);
            desc.setPadding(SizeUtils.dp2px(10), 0, 0, 0);
            obtainState.setVisibility(View.GONE);
        } else {
            itemView.setPadding(0, 0, SizeUtils.dp2px(15), 0);
            desc.setPadding(0, 0, 0, 0);
            obtainState.setVisibility(View.VISIBLE);
        }

        // Both strings start empty. An action other than 1 or 2 leaves descC blank. An unknown
        // dress type leaves the bracket ending in "+": for name "X", type 3 and action 1, the text
        // starts "赠送【X+】".
        String data = "";
        String s = "";
        // Type 1 shows the current user's avatar under the frame image, sized through SizeUtils.dp2px(52) and
        // the item's ratio. Type 2 loads the badge into avatar. Any other type loads no image and
        // leaves s empty.
        if (userDress.getDressType() == 1) {
            s = "头像框";
            ImageLoader.getInstance().loadGif(context, AppGlobalState.getCurrentUser().getHeadimage(), avatar);
            ImageUtils.loadMediaSized(context, "http://files.example/frame/" + userDress.getDressId() + "_art", decorateImg, SizeUtils.dp2px(52), userDress.getRatio());
        } else if (userDress.getDressType() == 2) {
            s = "勋章";
            Glide.with(context).load("http://files.example/badge/" + userDress.getDressId() + "_s").placeholder(R.mipmap.default_iu).dontAnimate().into(avatar);
        }
        if (userDress.getAction() == 1) {
            data = "赠送【" + userDress.getName() + "+" + s + "】" + "\n" + userDress.getDay() + "天装扮给您 ，即时生效～" + "\n" + "快到\"我的装扮试戴吧！\"";
        } else if (userDress.getAction() == 2) {
            data = "购买【" + userDress.getName() + "+" + s + "】" + "\n" + userDress.getDay() + "天 ，即时生效～" + "\n" + "快到\"我的装扮试戴吧！\"";
        }
        descC.setText(data);
        // desc gets only spaces, so it shows no visible text but still takes up width in the
        // layout.
        desc.setText("                                                                                  ");
        // The name line shows the current user's nickname in brackets, not any name carried by
        // userDress.
        name.setText("【" + AppGlobalState.getCurrentUser().getNickname() + "】");

        obtainState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CcRouter.startMyDressActivity();
            }
        });
        // The view is handed to the parent only after its text, images and click listener are all
        // set.
        parent.addMessageContentView(itemView);
    }


}
