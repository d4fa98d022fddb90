/*
 * Binds a list of reward items. Each row shows name*count and one of three image views, chosen by
 * item type: types 5 and 3 load a static image into iv_award, type 1 plays an SVGA frame in
 * decorateImg, and type 2 loads a badge bitmap with Glide and rescales it to a fixed height. Each
 * of these branches shows one view and hides the other two. Any other type only sets the text.
 */
package com.ixsatra.iuzb.message.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.room.pb.UserMessageTopProp;

public class CommonAwardAdapter extends BaseQuickAdapter<UserMessageTopProp, BaseViewHolder> {
    /**
     * Each base path is joined with the item's resource and a suffix: _s for gifts and badges,
     * _art for frames. Type 5 uses rootUrl with no suffix.
     */
    String giftBaseUrl = "http://file1.media.example/gift/";
    String frameBaseUrl = "http://file1.media.example/frame/";
    String badgeBaseUrl = "http://file1.media.example/badge/";

    String rootUrl = "http://file1.media.example/";
    /**
     * The context argument is not stored; image loads use the adapter's getContext instead.
     */
    public CommonAwardAdapter(Context context) {
        super(R.layout.pop_common_award_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageTopProp item) {
        bindItem(helper,item);
    }


    protected void bindItem(BaseViewHolder helper, final UserMessageTopProp sellItem) {
        ImageView imageView = helper.getView(R.id.iv_award);
        SVGAImageView iv = helper.getView(R.id.decorateImg);
        ImageView badge = helper.getView(R.id.badgeImg);

        TextView textView = helper.getView(R.id.name);

        // An item named Rose with count 3 shows Rose*3.
        textView.setText(sellItem.getName()+"*"+sellItem.getCount());
        if (sellItem.getType() == 5) {
            imageView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            ImageLoader.getInstance().load(getContext(), rootUrl + sellItem.getResource(), imageView);
        } else if(sellItem.getType() == 1){
            imageView.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            badge.setVisibility(View.GONE);
            // SVGA frame: resource + "_art" under frameBaseUrl, sized by SizeUtils.dp2px(44).
            ImageUtils.loadMediaSized(getContext(), frameBaseUrl +sellItem.getResource()+"_art", iv, (int) SizeUtils.dp2px(44), 1f);
        }else if(sellItem.getType() == 2){
            imageView.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            badge.setVisibility(View.VISIBLE);
            final String badgeUrl = badgeBaseUrl +sellItem.getResource()+"_s";
            // The expected url is tagged on the view so that the asynchronous callback can tell
            // whether the holder has since been rebound to another item.
            badge.setTag(R.id.badgeImg, badgeUrl);
            Glide.with(helper.itemView.getContext()).asBitmap().load(badgeUrl).placeholder(R.mipmap.default_iu).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // A result for an earlier item is dropped, so a recycled row never shows the
                    // wrong badge.
                    if (!badgeUrl.equals(badge.getTag(R.id.badgeImg))) {
                        return;
                    }
                    applyBitmap((Bitmap) resource, transition);
                }

                public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Width follows the aspect ratio. A 100x50 badge at height h = SizeUtils.dp2px(24) gets
                    // width 2h.
                    float ratio = (float) resource.getWidth() / resource.getHeight();
                    int height = (int) (SizeUtils.dp2px(24));
                    float width = ratio * SizeUtils.dp2px(24);
                    // The width is cast to int, so any fractional pixel is cut off.
                    Bitmap scaledBitmap = scaleBitmap(resource,(int) width, height);
                    badge.setImageBitmap(scaledBitmap);

                }
            });
        }else if(sellItem.getType() == 3){
            imageView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            ImageLoader.getInstance().load(getContext(), giftBaseUrl+sellItem.getResource()+"_s", imageView);
        }
    }

    // 缩放图片
    public Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Scales each axis independently to exactly targetWidth x targetHeight. For example, a
        // 200x100 bitmap with targets 96x48 gets factors 0.48 and 0.48.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // The filter flag smooths the scaled pixels. A target size of zero gives a zero-sized
        // result, which makes createBitmap throw.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
