/*
 * Binds a sectioned list of dress items for display and purchase. Item rows show the name, a price
 * or explanation text, and an image; the image widget depends on the item kind: a frame goes into
 * the SVGA view, a badge becomes a bitmap scaled to a fixed height, and a car goes into a plain
 * image view. Header rows show a title and, when mode is nonzero and the header's showAll is set,
 * an item count and two tabs; clicking a tab restyles both tabs and reports the choice through
 * TabListener. The SVGA animation is restarted whenever a row is reattached or rebound with
 * payloads, which depends on the frame view keeping its content when it detaches.
 */
package com.ixsatra.iuzb.user.ui.mine.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressEntity;

import java.util.List;

public class DressAdapter extends BaseSectionQuickAdapter<DressEntity, BaseViewHolder> {

    /**
     * Set once at construction; 0 hides the count and tab bar in every header, and any other value
     * leaves that to each header's showAll.
     */
    private final int mode;
    /**
     * Optional; while it is null, tab clicks still restyle the tabs but neither tab's enabled
     * state is switched.
     */
    private TabListener selectListener;

    public DressAdapter(int layoutResId, int sectionHeadResId, List<DressEntity> data,
                        int mode) {
        super(layoutResId, sectionHeadResId, data);
        this.mode = mode;

    }

    /**
     * Without payloads (as ObjectUtils.isEmpty decides), this falls back to a full bind. With payloads, only the
     * SVGA view is touched, and only if it still holds an SVGADrawable. Any Exception is swallowed
     * so a partial refresh cannot break binding.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (ObjectUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            try {
                SVGAImageView imageView = holder.getView(R.id.img);
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        if (imageView.getDrawable() instanceof SVGADrawable) {
                            imageView.startAnimation();
                        }
                    }
                }
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DressEntity item) {
        SVGAImageView imageView = holder.getView(R.id.img);
        ImageView badgeImg = holder.getView(R.id.badgeImg);
        ImageView ivZuanshi = holder.getView(R.id.iv_zuanshi);
        TextView tv_buy = holder.getView(R.id.tv_buy);


        View carBg = holder.getView(R.id.carBg);
        holder.setText(R.id.desc, item.getName());
        TextView typeText = holder.getView(R.id.type);
        // A price_type of 2 selects one currency icon, and every other value selects the other
        // icon.
        if (item.getPrice_type() == 2){
            ivZuanshi.setBackgroundResource(R.mipmap.icon_zhuanshi);
        }else {
            ivZuanshi.setBackgroundResource(R.mipmap.icon_ub);
        }
        // Sub_type 3 shows a price line built from the first SKU, so such items need a non-empty
        // SKU list; for example, back_price 100 and back_validity 30 give "100/30天". Every other
        // sub_type hides the icon and shows the explain text instead.
        if (item.getSub_type() ==3){
            ivZuanshi.setVisibility(View.VISIBLE);
            // The 6dp top padding is removed again in the else branch, so a recycled view never
            // keeps it.
            ivZuanshi.setPadding( 0, SizeUtils.dp2px(6),0, 0);
            typeText.setText(item.getSkus().get(0).getBack_price()+"/"+item.getSkus().get(0).getBack_validity()+"天");
            tv_buy.setText("购买");
        }else {
            ivZuanshi.setVisibility(View.GONE);
            ivZuanshi.setPadding(0, 0, 0, 0);
            tv_buy.setText("查看详情");
            typeText.setText(item.getExplain());
        }
        
        
        imageView.setTag(holder.getLayoutPosition());
        // The car background is hidden for every item kind; no branch below shows it again.
        carBg.setVisibility(View.GONE);
        if (item.isFrameType()) {
            badgeImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Keeping the SVGA content after detach leaves an SVGADrawable in place, which is what
            // onViewAttachedToWindow and the payload rebind check for before restarting the
            // animation.
            imageView.setClearsAfterDetached(false);
            ImageUtils.loadMediaScaled(
                    holder.itemView.getContext(),
                    item.getImg_url(item.getId(), "_s"),
                    imageView,
                    SizeUtils.dp2px(80),
                    1,
                    false);
        } else if (item.isBadgeType()) {
            imageView.setVisibility(View.GONE);
            badgeImg.setVisibility(View.VISIBLE);
            final String badgeUrl = item.getImg_url(item.getId(), "_s");
            // The URL is stored under a tag key so that the asynchronous callback below can tell
            // whether this view still shows the same item when the bitmap arrives.
            badgeImg.setTag(R.id.badgeImg, badgeUrl);
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(badgeUrl)
                    .placeholder(R.mipmap.default_iu)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // When the view has been rebound to another badge, or to a car (which
                            // clears the tag), the two values differ and the late bitmap is
                            // dropped.
                            if (!badgeUrl.equals(badgeImg.getTag(R.id.badgeImg))) {
                                return;
                            }
                            applyBitmap(resource, transition);
                        }

                        // Scales the bitmap to a height of 20dp and keeps its aspect ratio. For
                        // example, a 60x30 bitmap has a ratio of 2; at a density of 3 the height
                        // is 60px and the width 120px. The width is cut to an int, not rounded.
                        public void applyBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
// 计算原始图片宽高比
                            float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                            int height = SizeUtils.dp2px(20);
                            float width = SizeUtils.dp2px(20) * aspectRatio;
// 按宽高比缩放图片
                            bitmap = scaleBitmap(bitmap,(int)width,height);

                            badgeImg.setImageBitmap(bitmap);
                        }

                    });
        } else if (item.isCarType()) {
            imageView.setVisibility(View.GONE);
            badgeImg.setVisibility(View.VISIBLE);
            // Clearing the tag makes any badge load still pending for this recycled view fail the
            // URL check, so it cannot overwrite the car image.
            badgeImg.setTag(R.id.badgeImg, null);
            Glide.with(holder.itemView.getContext())
                    .load(item.getImg_url(item.getId(), "_s"))
                    .placeholder(R.mipmap.default_iu)
                    .dontAnimate()
                    .into(badgeImg);
        }
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DressEntity item) {
        // Header rows are bound entirely by convertHeaderItem.
        convertHeaderItem(helper,item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the frame animation each time a row scrolls back into view. Rows without the
        // SVGA view, or whose drawable is not an SVGADrawable, are left alone, and any exception
        // is ignored.
        try {
            SVGAImageView imageView = holder.getView(R.id.img);
            if (imageView != null) {
                if (imageView.getDrawable() != null) {
                    if (imageView.getDrawable() instanceof SVGADrawable) {
                        imageView.startAnimation();
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        handleDetached(holder);
    }

    /**
     * Only runs the base detach; nothing here stops or clears the SVGA animation.
     */
    public void handleDetached(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setSelectListener(TabListener selectListener) {
        this.selectListener = selectListener;
    }

    protected void convertHeaderItem(BaseViewHolder helper, DressEntity item) {
        helper.setText(R.id.headerTitle, item.subTitle);
        LinearLayout linearLayout = helper.getView(R.id.container);
        TextView dressCount = helper.getView(R.id.dressCount);
        TextView allTab = helper.getView(R.id.all);
        TextView canGetTab = helper.getView(R.id.canGet);

        // The tab container and the count are shown only when mode is nonzero and the header's
        // showAll is true. For example, a count of 12 reads "共 12 个".
        if (mode == 0 || !item.showAll) {
            linearLayout.setVisibility(View.GONE);
            dressCount.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            dressCount.setVisibility(View.VISIBLE);
            dressCount.setText(String.format("共 %d 个", item.getCount()));
        }


        // Both listeners are replaced on every header bind. Each one restyles immediately; the
        // enabled toggle, which disables the tab just chosen so that it cannot fire again until
        // the other tab is picked, runs only when a listener is set.
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canGetTab.setBackground(null);
                canGetTab.setTextColor(getContext().getResources().getColor(R.color.color_949494));

                allTab.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gradient_select));
                allTab.setTextColor(getContext().getResources().getColor(R.color.iu_color_primary));
                if (selectListener!=null){
                    selectListener.onTabSelected(true);
                    canGetTab.setEnabled(true);
                    allTab.setEnabled(false);
                }
            }
        });

        canGetTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allTab.setBackground(null);
                allTab.setTextColor(getContext().getResources().getColor(R.color.color_949494));

                canGetTab.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gradient_select));
                canGetTab.setTextColor(getContext().getResources().getColor(R.color.iu_color_primary));

                if (selectListener!=null){
                    selectListener.onTabSelected(false);
                    canGetTab.setEnabled(false);
                    allTab.setEnabled(true);
                }
            }
        });
    }
    /**
     * Receives true from the all tab and false from the canGet tab.
     */
    public interface TabListener{
        void onTabSelected(boolean isAllTab);
    }

    // 自定义方法，用于缩放Bitmap
    public  Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        // Scales each axis separately, so any aspect ratio can be produced; the filter flag set to
        // true smooths the result. For example, 60x30 to 120x60 gives a scale of 2 on both axes.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) dstWidth / width), ((float) dstHeight / height));
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return scaledBitmap;
    }

}
