/*
 * Binds quick-reply list rows so that each row shows either an image from the message's photo URL
 * or its text, never both. Glide loads the photo as a bitmap off the main flow. The bitmap is
 * rescaled to a fixed 22dp height before it is shown.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.room.R;
import com.ixsatra.iuzb.room.model.entity.SwiftMessageEntity;

public class RoomBottomChatAdapter extends BaseQuickAdapter<SwiftMessageEntity.SwiftMessage, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SwiftMessageEntity.SwiftMessage swiftMessage) {
        bindMessage(baseViewHolder,swiftMessage);
    }

    public RoomBottomChatAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Picks image or text mode from whether getPhoto() is empty. The image mode also blanks the
     * text view, and the text mode clears the image tag so that a late image load for this
     * recycled row is ignored.
     */
    protected void bindMessage(@NonNull BaseViewHolder messageViewHolder, SwiftMessageEntity.SwiftMessage message) {
        TextView textView = messageViewHolder.getView(R.id.tv_chat_swift_message);
        ImageView imageView = messageViewHolder.getView(R.id.iv_chat_swift_message);
        RelativeLayout relativeLayout = messageViewHolder.getView(R.id.rl_item);
        if (!TextUtils.isEmpty(message.getPhoto())) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            final String photo = message.getPhoto();
            // The photo URL is stored on the view so the async callback can tell whether this row
            // has since been rebound to another message.
            imageView.setTag(R.id.iv_chat_swift_message, photo);
            Glide.with(getContext()).asBitmap().load(message.getPhoto()).placeholder(R.mipmap.default_iu).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Drops a bitmap that arrives after the holder was reused for a different
                    // photo, which would otherwise show the wrong image.
                    if (!photo.equals(imageView.getTag(R.id.iv_chat_swift_message))) {
                        return;
                    }
                    setResizedImage(resource, transition);
                }

                public void setResizedImage(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Keeps the aspect ratio at a fixed 22dp height. For example, a 100x50 bitmap
                    // has ratio 2, so at 66px for 22dp it becomes 132x66.
                    float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    float targetHeight = SizeUtils.dp2px(22f);
                    float targetWidth = SizeUtils.dp2px(22f) * aspectRatio;
                    // Create a new Bitmap with the desired size
                    Bitmap resizedBitmap = scaleBitmap(bitmap, (int) targetWidth, (int) targetHeight);
                    imageView.setImageBitmap(resizedBitmap);
                }
            });
            textView.setText("");
        } else {
            imageView.setVisibility(View.GONE);
            imageView.setTag(R.id.iv_chat_swift_message, null);
            textView.setVisibility(View.VISIBLE);
            textView.setText(message.getMessage());
        }
    }
    /**
     * Builds a scaled copy through a Matrix with filtering on. The scale factors are the target
     * size over the source size on each axis.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
