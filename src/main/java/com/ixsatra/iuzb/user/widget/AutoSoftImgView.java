/*
 * Shows either one video cover or a set of photo thumbnails as a grid of children inside a
 * FrameLayout. setPhotos or setVideo replaces the children, sets layoutCount to the item count (1
 * for a video) and, for a single item, picks a shape from its width-to-height ratio. onMeasure
 * then sizes the children from layoutCount and the measured width. onLayout places them and calls
 * bindImages to load each thumbnail with rounded corners. Taps go through PhotoClickListener to
 * the OnAsivClickListener set by setAsivClickListener. parentWidth and gap are static, so every
 * instance shares and overwrites them.
 */
package com.ixsatra.iuzb.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicPhotoEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicVideoEntity;

import java.util.List;

/**
 * 动态照片视图管理
 * <p>
 * 动态有视频展示样式和图片展示样式，目前暂只做到同为图片和同为视频的情况
 */
public class AutoSoftImgView extends FrameLayout {
    /**
     * Shape of a single item, chosen by updateShape; the values 11–13 keep these apart from the
     * LAYOUT_ counts.
     */
    public static final int SHAPE_SQUARE = 11;//正方形
    public static final int SHAPE_LANDSCAPE = 12;//宽大于高,横向长方形
    public static final int SHAPE_PORTRAIT = 13;//高大于宽，竖向长方形

    /**
     * Layout codes equal the number of items; 1 covers both a video and a single photo, and both
     * are measured by shape.
     */
    public static final int LAYOUT_VIDEO = 1;
    public static final int LAYOUT_TWO = 2;
    public static final int LAYOUT_THREE = 3;
    public static final int LAYOUT_FOUR = 4;
    public static final int LAYOUT_FIVE = 5;
    public static final int LAYOUT_SIX = 6;
    public static final int LAYOUT_SEVEN = 7;
    public static final int LAYOUT_EIGHT = 8;
    public static final int LAYOUT_NINE = 9;

    private static final float HEIGHT_RATIO = 0.61F;
    /**
     * parentWidth holds the width from the most recent onMeasure of any instance; gap is 5dp in
     * pixels.
     */
    private static int parentWidth, gap;
    /**
     * Starts as square, so a single item whose ratio fails every test in updateShape keeps the
     * default or previous shape.
     */
    private int shape = SHAPE_SQUARE;
    private List<DynamicPhotoEntity> photos;
    private String videoUrl;
    private boolean isVideo;

    /**
     * Item count set by setPhotos or setVideo; while it is 0, onMeasure keeps the plain
     * FrameLayout size.
     */
    private int layoutCount = 0;
    /**
     * Inflated cover layout for a video; only read while isVideo is true.
     */
    private View videoView;


    public AutoSoftImgView(Context context) {
        super(context);
        initGap();
    }

    public AutoSoftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGap();
    }

    public AutoSoftImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGap();
    }


    /**
     * Converts 5dp to pixels, e.g. 15px at density 3; every instance computes the same value.
     */
    private void initGap() {
        gap = SizeUtils.dp2px(5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // There is nothing to place before setPhotos or setVideo adds children.
        if (getChildCount() <= 0) {
            return;
        }
        int t = getTopPaddingOffset();
        int l = getLeftPaddingOffset();
        int r = 0, b = 0;

        // Counts 2, 3 and 5–9, and any other value, fall through to rows of three; only four
        // photos use the 2×2 grid.
        switch (layoutCount) {
            case LAYOUT_VIDEO:
                layoutSingle();
                break;
            case LAYOUT_TWO:

            case LAYOUT_THREE:

            case LAYOUT_FIVE:
            case LAYOUT_SIX:
            case LAYOUT_SEVEN:
            case LAYOUT_EIGHT:
            case LAYOUT_NINE:
            default:
                layoutThreeColumns();
                break;
            case LAYOUT_FOUR:
                // All cells share the size of the first child, because onMeasure gives every child
                // the same spec.
                int width = getChildAt(0).getMeasuredWidth();
                int height = getChildAt(0).getMeasuredHeight();
                for (int i = 0; i < getChildCount(); i++) {
                    r = l + width;
                    b = t + height;
                    getChildAt(i).layout(l, t, r, b);
                    // An even index moves the next cell to the right column at gap+width; an odd
                    // index wraps to the second row at gap+height and returns to the left edge.
                    // With width 350 and gap 15 the cells land at (0,0), (365,0), (0,365),
                    // (365,365).
                    if (i % 2 == 0) {
                        l = gap + width;
                    } else {
                        t = gap + height;
                        l = getLeftPaddingOffset();
                    }
                }
                break;
        }

        // Images are bound after positioning, so every layout pass reloads each thumbnail through
        // ImageLoader.
        bindImages();
    }

    /**
     * 单个组件布局
     */
    private void layoutSingle() {
        int t = getTopPaddingOffset();
        int l = getLeftPaddingOffset();

        // The size comes from measureByShape; the child is placed at the top-left offset.
        int width = getChildAt(0).getMeasuredWidth();
        int height = getChildAt(0).getMeasuredHeight();
        getChildAt(0).layout(l, t, width, height);
    }

    /**
     * 图片抓取与加载
     */
    private void bindImages() {
        // Video mode has one inflated child; its cover view gets position 0 and the cover URL.
        if (isVideo) {
            ImageView iv_thmb = videoView.findViewById(R.id.iv_thmb);
            iv_thmb.setOnClickListener(new PhotoClickListener(0));
            ImageLoader.getInstance().loadWithRadius(getContext(), videoUrl, iv_thmb, 7f);
            return;
        }
        // Child i is the ImageView created for photos.get(i) in setPhotos, so the child count must
        // match the list size.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView iv_p = (ImageView) getChildAt(i);
            ImageLoader.getInstance().loadWithRadius(getContext(), photos.get(i).getPhotothumburl(), iv_p, 7f);
        }
    }

    /**
     * <pre>
     *     一行三个
     * </pre>
     */
    private void layoutThreeColumns() {
        // row counts the cells placed so far; after every third cell the next one starts a new
        // row. With cell 350 and gap 15, index 4 is in row 2, column 2, at left 365 and top 365.
        int row = 0;
        int t = getTopPaddingOffset();
        int l = getLeftPaddingOffset();
        int r, b;
        int width = getChildAt(0).getMeasuredWidth();
        int height = getChildAt(0).getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {

            r = l + width;
            b = t + height;

            getChildAt(i).layout(l, t, r, b);

            row = i + 1;
            if (row % 3 == 0) {
                t = t + height + gap;
                l = getLeftPaddingOffset();
            } else {
                l = r + gap;
            }
        }
    }

    /**
     * Four square cells in two columns, then the remaining children in one row underneath, sized
     * as in measureMixedGrid; needs at least five children.
     */
    private void layoutTwoByTwoPlusRow() {
        int t = getTopPaddingOffset();
        int l = getLeftPaddingOffset();
        int b, r;
        int childWidth = getChildAt(0).getMeasuredWidth();
        int childHeight = getChildAt(0).getMeasuredHeight();


        for (int i = 0; i < 4; i++) {
            r = l + childWidth;
            b = t + childHeight;
            getChildAt(i).layout(l, t, r, b);

            if (i % 2 == 0) {
                l = gap + childWidth;
            } else {
                t = childHeight + gap;
                l = getLeftPaddingOffset();
            }
        }
        int lastWidth = getChildAt(4).getMeasuredWidth();
        int lastHeight = getChildAt(4).getMeasuredHeight();
        for (int i = 4; i < getChildCount(); i++) {
            // The third row starts below two rows of cells; e.g. cell height 532 and gap 15 give a
            // top of 1094 plus the top offset.
            int lastTop = (childHeight + gap) * 2 + getTopPaddingOffset();

            // Cell k of the bottom row (k = i - 4) begins at k·(lastWidth+gap), and its right edge
            // is that left plus lastWidth.
            l = (lastWidth + gap) * (i - 4) + getLeftPaddingOffset();
            r = (i - 3) * lastWidth + getLeftPaddingOffset() + (i - 4) * gap;
            b = (gap + childHeight) * 2 + lastHeight;

            getChildAt(i).layout(l, lastTop, r, b);
        }
    }

    /**
     * Child 0 goes large at the top left, children 1 and 2 stack to its right, and children from
     * index 3 form one row below; needs at least three children.
     */
    private void layoutBigLeft() {
        int t = getTopPaddingOffset();
        int l = getLeftPaddingOffset();
        int r = 0, b = 0;
        int width = getChildAt(0).getMeasuredWidth();
        int height = getChildAt(0).getMeasuredHeight();

        getChildAt(0).layout(l, t, width, height);

        int width1 = getChildAt(1).getMeasuredWidth();
        int height1 = getChildAt(1).getMeasuredHeight();
        for (int i = 1; i < 3; i++) {
            l = width + gap;
            // Index 1 sits at top 0, and index 2 one cell height plus gap lower.
            t = (height1 + gap) * (i - 1);

            r = l + width1;
            b = height1 * i + gap * (i - 1);

            getChildAt(i).layout(l, t, r, b);
        }
        for (int i = 3; i < getChildCount(); i++) {
            t = getTopPaddingOffset() + height + gap;
            l = (width1 + gap) * (i - 3) + getLeftPaddingOffset();

            r = (width1 * (i - 2)) + getLeftPaddingOffset() + (i - 3) * gap;
            b = height1 + height + gap;
            getChildAt(i).layout(l, t, r, b);
        }
    }

    /**
     * Child 0 spans the top; every other child sits in one row below it, left to right, each one
     * cell width plus gap further right.
     */
    private void layoutBigTop() {
        int t = getTopPaddingOffset();
        int l = getLeftPaddingOffset();
        int r, b;

        int width = getChildAt(0).getMeasuredWidth();
        int height = getChildAt(0).getMeasuredHeight();
        getChildAt(0).layout(l, t, width, height);

        int width1 = getChildAt(1).getMeasuredWidth();
        int height1 = getChildAt(1).getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            r = (width1 * (i - 1)) + getLeftPaddingOffset() + (i - 1) * gap;
            t = height + gap;

            b = height1 + height + gap;
            r = r + width1;

            getChildAt(i).layout(r - width1, t, r, b);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getMeasuredWidth reflects the width spec. That width
        // drives every child size below, and the later setMeasuredDimension calls replace the
        // FrameLayout result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() <= 0) {
            return;
        }
        parentWidth = getMeasuredWidth();

        switch (layoutCount) {
            // A layoutCount of 0 or above 9 keeps the size from super.onMeasure.
            default:
                break;
            case 1:
                measureByShape();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                measureGrid(layoutCount);
                break;
        }
    }

    /**
     * Measures a square first child whose side is WIDTH_TOP_RATIO of the width, and square
     * remaining children in the column left over. With width 1080 and gap 15 that gives 718 and
     * 347, for a total of 1080 by 718.
     */
    private void measureBigLeft() {
        int parentFirstChildSize = (int) (parentWidth * WIDTH_TOP_RATIO);

        int col2WidthSpec = View.MeasureSpec.makeMeasureSpec(parentFirstChildSize, View.MeasureSpec.EXACTLY);
        int col2HeightSpec = View.MeasureSpec.makeMeasureSpec(parentFirstChildSize, View.MeasureSpec.EXACTLY);
        getChildAt(0).measure(col2WidthSpec, col2HeightSpec);

        int childSize = parentWidth - parentFirstChildSize - gap;

        for (int i = 1; i < getChildCount(); i++) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
            getChildAt(i).measure(widthSpec, heightSpec);
        }

        setMeasuredDimension(parentFirstChildSize + gap + childSize, parentFirstChildSize);
    }

    /**
     * 单个视图按宽大于高or高大于宽和正方形重新缩放布局
     */
    private void measureByShape() {
        if (getChildCount() <= 0) {
            return;
        }
        // Landscape and portrait use fixed dp sizes whatever the width; square uses half the
        // measured width, e.g. 540 for 1080. Any other shape keeps the super.onMeasure size.
        switch (shape) {
            default:
                break;
            case SHAPE_LANDSCAPE://宽大于高，横向长方形
                int widthSize1 = SizeUtils.dp2px(239f);
                int heightSize1 = SizeUtils.dp2px(159f);
                int widthSpec1 = View.MeasureSpec.makeMeasureSpec(widthSize1, View.MeasureSpec.EXACTLY);
                int heightSpec1 = View.MeasureSpec.makeMeasureSpec(heightSize1, View.MeasureSpec.EXACTLY);
                getChildAt(0).measure(widthSpec1, heightSpec1);
                setMeasuredDimension(widthSize1, heightSize1);
                break;
            case SHAPE_PORTRAIT://高大于宽，竖向长方形
                int widthSize2 = SizeUtils.dp2px(159f);
                int heightSize2 = SizeUtils.dp2px(239f);
                int widthSpec2 = View.MeasureSpec.makeMeasureSpec(widthSize2, View.MeasureSpec.EXACTLY);
                int heightSpec2 = View.MeasureSpec.makeMeasureSpec(heightSize2, View.MeasureSpec.EXACTLY);
                getChildAt(0).measure(widthSpec2, heightSpec2);
                setMeasuredDimension(widthSize2, heightSize2);
                break;
            case SHAPE_SQUARE://正方形
                int widthSize3 = parentWidth / 2;
                int heightSize3 = parentWidth / 2;
                int widthSpec = View.MeasureSpec.makeMeasureSpec(widthSize3, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize3, View.MeasureSpec.EXACTLY);
                getChildAt(0).measure(widthSpec, heightSpec);
                setMeasuredDimension(widthSize3, heightSize3);
                break;
        }
    }

    /**
     * 两张或四张图片，每行两个
     */
    private void measureTwoOrFour() {
        // Two square cells per row: (1080 - 15) / 2 = 532. Only exactly two or four photos change
        // the total size; other counts keep the super.onMeasure size.
        int childSize = (parentWidth - gap) / 2;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }

        if (photos != null && photos.size() > 0) {
            if (photos.size() == 2) {
                setMeasuredDimension(childSize * 2 + gap, childSize);
            }
            if (photos.size() == 4) {
                setMeasuredDimension(childSize * 2 + gap, childSize * 2 + gap);
            }
        }
    }

    private void measureThreeColumns() {
        // Fits three cells and two gaps across, and is always measured three rows high.
        int childSize = (parentWidth - gap * 2) / 3;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(childSize * 3 + gap * 2, childSize * 3 + gap * 2);
    }

    /**
     * 按每行三个的尺寸测量子视图，并按图片数量设置总尺寸
     *
     * @param type 总布局
     */
    private void measureGrid(int type) {
        // Every child gets the three-column cell size, e.g. (1080 - 30) / 3 = 350.
        int childSize = (parentWidth - gap * 2) / 3;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }

        // Two photos form one row two cells wide: 715 by 350 in the example.
        if (type == 2) {
            setMeasuredDimension(childSize * 2 + gap, childSize);
            return;
        }
        // Four photos form a 2×2 block of three-column cells, matching the 2×2 case in onLayout.
        if (type == 4) {
            setMeasuredDimension(childSize * 2 + gap, childSize * 2 + gap);
            return;
        }

        // The width is always three cells. The height is three rows for 7–9 (1080), two rows for
        // 5–6 (715), one row for 3 (350), and 0 otherwise.
        setMeasuredDimension(childSize * 3 + gap * 2, type > 6 && type < 10 ? childSize * 3 + gap * 2 : (type > 3 && type < 7 ? childSize * 2 + gap : (type == 3 ? childSize : 0)));
    }

    /**
     * Fraction of the width taken by the large first child in the wide-top and big-left
     * measurements.
     */
    private static final double WIDTH_TOP_RATIO = 0.6652920962199312;

    /**
     * 横向大图
     */
    private void measureWideTop() {
        // Measures a full-width first child of height width×WIDTH_TOP_RATIO, then quarter-width
        // squares below it. With 1080 and gap 15 that gives a height of 718 and 258 per cell, for
        // a total height of 991.
        int childFirstWidth = parentWidth;
        int childFirstHeight = (int) (parentWidth * WIDTH_TOP_RATIO);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(childFirstWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(childFirstHeight, View.MeasureSpec.EXACTLY);
        getChildAt(0).measure(widthSpec, heightSpec);

        int childRestSize = (parentWidth - gap * 3) / 4;

        for (int i = 1; i < getChildCount(); i++) {
            int widthSpec2 = View.MeasureSpec.makeMeasureSpec(childRestSize, View.MeasureSpec.EXACTLY);
            int heightSpec2 = View.MeasureSpec.makeMeasureSpec(childRestSize, View.MeasureSpec.EXACTLY);
            getChildAt(i).measure(widthSpec2, heightSpec2);
        }

        setMeasuredDimension(parentWidth, (int) (parentWidth * WIDTH_TOP_RATIO) + childRestSize + gap);
    }

    /**
     * The listener is read at click time, so it can be set before or after the photos.
     */
    public void setAsivClickListener(OnAsivClickListener listener) {
        clickListener = listener;
    }

    private OnAsivClickListener clickListener;

    /**
     * Measures a square first child at WIDTH_TOP_RATIO of the width and the others at the
     * three-column size. On both axes the total is first side + gap + cell.
     */
    private void measureBigLeftSquare() {

        int childFirstSize = (int) (parentWidth * (WIDTH_TOP_RATIO));
        int widthSpec1 = View.MeasureSpec.makeMeasureSpec(childFirstSize, View.MeasureSpec.EXACTLY);
        int heightSpec1 = View.MeasureSpec.makeMeasureSpec(childFirstSize, View.MeasureSpec.EXACTLY);
        getChildAt(0).measure(widthSpec1, heightSpec1);

        int childSize = (parentWidth - gap * 2) / 3;

        for (int i = 1; i < getChildCount(); i++) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
            getChildAt(i).measure(widthSpec, heightSpec);
        }

        setMeasuredDimension(childFirstSize + gap + childSize, childFirstSize + gap + childSize);
    }

    /**
     * The first four children are half-width squares. The rest are a third (type 1) or a quarter
     * (type 2) of the width, and any other type gives them size 0; needs at least four children.
     * The height stacks two big rows and one small row with two gaps.
     */
    private void measureMixedGrid(int type) {
        int defSize = (parentWidth - gap) / 2;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(defSize, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(defSize, View.MeasureSpec.EXACTLY);

        for (int i = 0; i < 4; i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
        int childSize = 0;
        if (type == 1) {
            childSize = (parentWidth - gap * 2) / 3;
        }
        if (type == 2) {
            childSize = (parentWidth - gap * 3) / 4;
        }

        int widthSpec2 = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        int heightSpec2 = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        for (int i = 4; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec2, heightSpec2);
        }
        setMeasuredDimension(defSize * 2 + gap, defSize * 2 + childSize + gap * 2);
    }

    /**
     * Throws if photoList is null. Rebuilds the children from scratch with one ImageView per
     * photo, each tied to its index for clicks; the images load later in bindImages after layout.
     */
    public void setPhotos(List<DynamicPhotoEntity> photoList, boolean isVip) {
        removeAllViews();
        photos = photoList;
        // The count drives both onMeasure and onLayout; for one photo, the shape comes from that
        // photo's stored width and height.
        layoutCount = photos.size();

        if (layoutCount == 1) {
            updateShape(photos.get(0).getPhoto_width(), photos.get(0).getPhoto_height());
        }

        isVideo = false;
        for (int i = 0; i < photos.size(); i++) {
            ImageView iv = new ImageView(getContext());
            addView(iv);
            iv.setOnClickListener(new PhotoClickListener(i));
        }
        invalidate();
    }


    /**
     * url is the photo thumbnail URL or the video cover URL; position is the photo index, or 0 for
     * a video.
     */
    public interface OnAsivClickListener {
        void onItemClick(int position, String url, boolean isVideo);
    }

    /**
     * As an inner class it reads isVideo, videoUrl and photos when tapped, not when created.
     */
    public class PhotoClickListener implements OnClickListener {
        int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps that ClickUtils judges too fast are dropped.
            if (ClickUtils.isFastDoubleClick(v)) {
                //防止重复点击
                return;
            }
            if (clickListener != null) {
                if (isVideo) {
                    clickListener.onItemClick(position, videoUrl, isVideo);
                } else {
                    clickListener.onItemClick(position, photos.get(position).getPhotothumburl(), isVideo);
                }
            }
        }
    }

    /**
     * A ratio within 0.8–1.2 counts as square, e.g. 400×450 gives 0.89. Otherwise the larger side
     * decides, e.g. 300×200 gives 1.5 and landscape. A zero height with a nonzero width gives an
     * infinite ratio and landscape, while both zero give NaN and leave shape unchanged.
     */
    private void updateShape(int picWidth, int photoHeight) {
        //判断是正方形图片还是横向长方形图片还是竖向长方形图片
        double ratio = (float) picWidth / photoHeight;
        if (ratio >= 0.8 && ratio <= 1.2) {//正方形
            shape = SHAPE_SQUARE;
        } else if (picWidth > photoHeight) {//横向长方形
            shape = SHAPE_LANDSCAPE;
        } else if (picWidth < photoHeight) {//竖向长方形
            shape = SHAPE_PORTRAIT;
        }
    }

    /**
     * Replaces any children with a single inflated cover view; removeAllViewsInLayout skips the
     * layout request, and the addView that follows issues one. getImageurl supplies the cover
     * image shown by bindImages, which is also passed to the click listener.
     */
    public void setVideo(DynamicVideoEntity videoEntity) {
        removeAllViewsInLayout();

        isVideo = true;
        videoUrl = videoEntity.getImageurl();
        layoutCount = 1;
        updateShape(videoEntity.getVideo_width(), videoEntity.getVideo_height());

        // Inflated with attachToRoot false so the view is returned and then added once by addView.
        videoView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_asiv_video_layout, this, false);
        addView(videoView);
        invalidate();
    }

}
