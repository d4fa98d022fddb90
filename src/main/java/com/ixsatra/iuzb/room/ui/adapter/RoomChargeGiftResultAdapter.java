/*
 * Binds each ChargeGiftEntity row of a BaseQuickAdapter list to a name label and a picture.
 * convert hands off to convertGift, which builds the image address from the item's type and id
 * with buildImageUrl. For type 5 the address goes to ImageUtils.loadMediaScaled for the SVGA view.
 * Every other type loads a still bitmap through Glide, and scaleBitmap resizes it to a fixed
 * height. Each branch sets the visibility of both image views, so a recycled row shows only the
 * view its current item needs.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ChargeGiftEntity;

public class RoomChargeGiftResultAdapter extends BaseQuickAdapter<ChargeGiftEntity, BaseViewHolder> {

    public RoomChargeGiftResultAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, ChargeGiftEntity item) {
        convertGift(holder, item);
    }

    protected void convertGift(BaseViewHolder holder, ChargeGiftEntity item) {
        final ImageView ivBg = holder.getView(R.id.iv_bg);
        final ImageView giftView = holder.getView(R.id.iv_gift_content);
        final TextView giftName = holder.getView(R.id.tv_gift_name);
        // The label is the name, an asterisk, then the count. For example, a gift named Rose with
        // count 3 shows "Rose*3".
        giftName.setText(item.getGiftName() + "*" + item.getCount());
        SVGAImageView mAvatarSVG = holder.getView(R.id.sv_gift_content);

        // 类型 4 为徽章，5 为头像框（SVGA），其余按礼物图片加载
        if (item.getType() == 4) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(buildImageUrl(item.getType(), "" + item.getGiftId()))
                    .placeholder(R.mipmap.default_iu)
                    .into(new BitmapImageViewTarget(giftView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Despite its name, bitmapH holds the width-to-height ratio. The
                            // height is fixed at 12dp and the width follows it, so the aspect is
                            // kept. For example, a 200x100 bitmap gives a ratio of 2.0, so at
                            // density 3 h is 36 px and w is 72 px.
                            float bitmapH = (float) resource.getWidth() / resource.getHeight();
                            int h = SizeUtils.dp2px(12.0F);
                            int w = (int) (SizeUtils.dp2px(12.0F) * bitmapH);
                            Bitmap bitmap = scaleBitmap(resource, w, h);
                            giftView.setImageBitmap(bitmap);
                        }
                    });
            giftView.setVisibility(View.VISIBLE);
            mAvatarSVG.setVisibility(View.GONE);

        } else if (item.getType() == 5) {
            // Clears any Glide request still attached to the ImageView, so a bitmap load started
            // while this recycled row held another item does not complete into it.
            Glide.with(getContext()).clear(giftView);
            ImageUtils.loadMediaScaled(getContext(), buildImageUrl(item.getType(), "" + item.getGiftId()),
                    mAvatarSVG, SizeUtils.dp2px(32.0F), 1.0F, false);
            giftView.setVisibility(View.GONE);
            mAvatarSVG.setVisibility(View.VISIBLE);
        } else {
            // Types 2 and 3 take this path at a 39dp height, and so does any type buildImageUrl
            // has no address for. For those unmatched types Glide is given the empty string.
            Glide.with(getContext())
                    .asBitmap()
                    .load(buildImageUrl(item.getType(), "" + item.getGiftId()))
                    .placeholder(R.mipmap.default_iu)
                    .into(new BitmapImageViewTarget(giftView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Uses the same aspect-keeping scale as the type-4 branch, but with a
                            // 39dp height. For example, a 100x200 source gives a ratio of 0.5, so
                            // the width is half the height.
                            float bitmapH = (float) resource.getWidth() / resource.getHeight();
                            int h = SizeUtils.dp2px(39.0F);
                            int w = (int) (SizeUtils.dp2px(39.0F) * bitmapH);
                            Bitmap bitmap = scaleBitmap(resource, w, h);
                            giftView.setImageBitmap(bitmap);
                        }
                    });
            giftView.setVisibility(View.VISIBLE);
            mAvatarSVG.setVisibility(View.GONE);
        }
    }

    /**
     * 组成图片地址
     */
    public String buildImageUrl(int type, String giftId) {
        String url = "";
        if (type == 4) {
            url = "http://files.example/badge/" + giftId + "_s";
        } else if (type == 5) {
            url = "http://files.example/frame/" + giftId + "_art";
        } else if (type == 3) {
            url = "http://files.example/gift/" + giftId + "_s";
        } else if (type == 2) {
            url = "https://files.example/gift/wealth.png";
        }
        return url;
    }

    /**
     * 根据目标大小对bitmap进行缩放
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }


}
