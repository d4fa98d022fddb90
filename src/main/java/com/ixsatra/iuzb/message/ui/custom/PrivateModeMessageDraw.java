/*
 * Renders a privacy-mode notice card and opens its URL when the card is tapped. addPrivateModeView
 * fills the content and under-text from the protobuf, loads the first image of its image list with
 * rounded corners, and attaches a click handler to the whole card. onPrivateModeClick picks the
 * room advertise page for open type 2 and the IM advertise page otherwise.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.app.common.utils.MyGlideRoundedCornersTransformation;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.room.pb.UserPrivateMode;

/**
 * desc   : 私信隐私弹窗，点击跳转 url
 */
public class PrivateModeMessageDraw {

    public static void addPrivateModeView(ICustomMessageViewGroup parent, Context context, UserPrivateMode entity, boolean isSelfMessage) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_cusom_activity, null, false);
        ConstraintLayout consRoot = rootView.findViewById(R.id.cly_root);
        TextView contentTv = rootView.findViewById(R.id.tv_assistant_remind_mid_content);
        TextView jumpTv = rootView.findViewById(R.id.tv_assistant_remind_jump);
        ImageView topImage = rootView.findViewById(R.id.iv_assistant_remind_top_image);

        contentTv.setText(entity.getContent());
        jumpTv.setText(entity.getUnderText());

        // An empty image list gives an empty URL, which is still passed to the loader.
        String imageUrl = entity.getImageList().size()>0 ? entity.getImage(0) : "";
        // Example: the 10 dp radius is converted to pixels by SizeUtils and applied to all four
        // corners.
        loadRoundedImage(context, imageUrl, topImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 10);
        if (isSelfMessage) {
            consRoot.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
        } else {
            consRoot.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
        }
        consRoot.setOnClickListener(v -> onPrivateModeClick(entity, v));
        parent.addMessageContentView(rootView);
    }

    private static void onPrivateModeClick(UserPrivateMode entity, View view) {
        // The URL goes in unchanged under the url key, with no account token added, unlike the
        // assistant card's links.
        Bundle bundle = new Bundle();
        bundle.putString("url",entity.getUrl());
        // Only open type 2 uses the room advertise page; 0, 1 or any other value falls to the IM
        // advertise page.
        if (entity.getOpenType()==2){
            CcRouter.startRoomAdvertise(bundle);
        }else {
            CcRouter.startImAdvertiseActivity(bundle);
        }
    }

    /**
     * Same rounded loader as the assistant card: corner radius from dp, zero margin, and the
     * assistant icon as placeholder.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int cornerRadius) {
        MyGlideRoundedCornersTransformation myGlideRoundedCornersTransformation = new MyGlideRoundedCornersTransformation(SizeUtils.dp2px((float) cornerRadius), 0, cornerType);
        MultiTransformation multiTransformation = new MultiTransformation(myGlideRoundedCornersTransformation);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(multiTransformation)).placeholder(R.mipmap.icon_zhushu_default).into(imageView);

    }
}
