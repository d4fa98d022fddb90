/*
 * Draws the gift message bubble. Action type 2 shows a gift icon, count and name, with the icon
 * fetched by gift id. Action type 1 shows a single image that opens a photo viewer when tapped.
 * The sender side picks between separate self and other layouts rather than recoloring one.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.AutoRepGiftTipEntity;

/**
 * desc   : 礼物提示
 */
public class GiftTipMessageDraw {
    private static final String GIFT_IMAGE_URL_PREFIX = "http://upload.files.example/resource/mobile/image/gift/mgift";

    static void addGiftTipView(ICustomMessageViewGroup parent, AutoRepGiftTipEntity entity, Context context, boolean isSelfMessage) {
        int actionType = entity.getAction_type();
        String giftId = entity.getGid();
        String image = entity.getImage();
        // Any other action type leaves rootView null, which is still handed to the parent.
        View rootView = null;
        if (actionType == 2) {
            rootView = isSelfMessage ? LayoutInflater.from(context).inflate(R.layout.item_auto_respon_gift_tip_self, null) :
                    LayoutInflater.from(context).inflate(R.layout.item_auto_respon_gift_tip, null);
            // The icon URL is the gift image base address plus gid plus .png, so gid 12 loads
            // mgift12.png.
            String imageUrl = "http://upload.files.example/resource/mobile/image/gift/mgift" + giftId + ".png";
            TextView numTv = (TextView) rootView.findViewById(R.id.tv_gift_num);
            TextView nameTv = (TextView) rootView.findViewById(R.id.tv_gift_name);
            ImageView giftIv = (ImageView) rootView.findViewById(R.id.iv_gift);
            ImageLoader.getInstance().load(context, imageUrl, giftIv);
            numTv.setText("" + entity.getCount());
            nameTv.setText(entity.getGift_name());
        } else if (actionType == 1) {//礼物图片
            rootView = isSelfMessage ? LayoutInflater.from(context).inflate(R.layout.item_auto_respon_gift_tip_image_self, null) :
                    LayoutInflater.from(context).inflate(R.layout.item_auto_respon_gift_tip_image, null);
            ImageView popQuestIv = (ImageView) rootView.findViewById(R.id.iv_gift_image);
            // An empty image URL skips loading, but the click handler is still set and passes that
            // same value to the photo viewer.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.getInstance().load(context, image, popQuestIv);
            }
            popQuestIv.setOnClickListener(v -> onGiftImageClick(image, v));
        }
        parent.addMessageContentView(rootView);
    }

    /**
     * Opens the photo viewer on the image URL captured when the view was built.
     */
    private static void onGiftImageClick(String image, View view) {
        CcRouter.startPhotoviewActivity(image);
    }
}
