/*
 * Shows a centred detail dialog for an owned decoration from a MineDressBean, with gift, renewal
 * and obtain actions. The constructor already starts loading the user's avatar and keeps its
 * bitmap in headBitmap, so that loadPreviewImage can draw a frame over it. bindData then stores
 * the bean that onClick reads and picks currency, artwork, price and button visibility; clicks
 * before it are ignored. Renewal only posts the bean under EVENT_PURCHASE_FRAME. Gifting opens
 * MutualFollowFragment with the first sku's product id, and the obtain button goes by sub_type to
 * a link or the task screen.
 */
package com.ixsatra.iuzb.user.ui.mine.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.Utils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.MutualFollowFragment;
import com.ixsatra.iuzb.user.widget.BgCornerTextView;

/**
 * 装饰品
 */

public class MineDressDialog {


    public static final class MineDressBuilder extends CommonDialogs.DialogBuilder<MineDressBuilder> implements View.OnClickListener {

        private ImageView avatarImage;
        private ImageView iconUb;
        private SVGAImageView decorateImage;
        private TextView decorateNameText;
        private TextView fullNameText;
        private TextView valueDescText;
        private TextView priceText;
        private BgCornerTextView obtainStateButton;
        private TextView diamondCountText;
        private TextView goldCountText;
        private TextView sendText;
        private TextView purchaseText;
        private View bottomContainer;

        /**
         * Price label pattern, reset in bindData from price_type before the price is formatted.
         */
        private String priceFormat = "%s金币/%d天";

        private MineDressBean dress;
        /**
         * Circle-cropped avatar, null until the load started in bindViews succeeds. While it is
         * null, loadPreviewImage shows the frame on its own.
         */
        private Bitmap headBitmap;

        public MineDressBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_mine_dress);
            setAnimStyle(BaseDialog.AnimStyle.ITEM_DETAIL);
            setGravity(Gravity.CENTER);
            bindViews();
        }

        private void bindViews() {

            iconUb = (ImageView) findViewById(R.id.icon_ub);
            avatarImage = (ImageView) findViewById(R.id.avatar);
            decorateImage = (SVGAImageView) findViewById(R.id.decorateImg);
            decorateNameText = (TextView) findViewById(R.id.decorateName);
            fullNameText = (TextView) findViewById(R.id.fullName);
            valueDescText = (TextView) findViewById(R.id.valueDesc);
            priceText = (TextView) findViewById(R.id.price);
            obtainStateButton = (BgCornerTextView) findViewById(R.id.obtainState);
            diamondCountText = (TextView) findViewById(R.id.diamondCount);
            goldCountText = (TextView) findViewById(R.id.goldCount);
            sendText = (TextView) findViewById(R.id.send);
            purchaseText = (TextView) findViewById(R.id.purchase);
            bottomContainer = findViewById(R.id.bottomContainer);
            sendText.setOnClickListener(this);
            purchaseText.setOnClickListener(this);
            obtainStateButton.setOnClickListener(this);

            // The avatar load starts during construction, before any bean is bound, and finishes
            // asynchronously into avatarImage and headBitmap.
            loadHeadImage(AppGlobalState.getCurrentUser().getHeadimage());
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            if(dress == null){
                return;
            }
            if (v.getId() == R.id.send) {
                Bundle bundle = new Bundle();
                // The first sku's product id is sent, so the bean must carry at least one sku. The
                // type extra is 2 for diamond pricing and 1 otherwise.
                bundle.putLong("key_dress", dress.getSkus().get(0).getProduct_id());
                bundle.putInt("type", dress.getPrice_type() == 2 ? 2 : 1);
                SubPageActivity.startSubPageActivity(getContext(), MutualFollowFragment.class, bundle);
                getDialog().dismiss();
            } else if (v.getId() == R.id.purchase) {

                EventBus.getDefault().post("EVENT_PURCHASE_FRAME", dress);
            } else if(v.getId() == R.id.obtainState){
                // Status 2 means expired: the user gets a toast and no action runs. This check
                // happens before the sub_type routing.
                if(dress.getStatus() == 2){
                    ToastUtils.showShort("已过期");
                    return;
                }
                // sub_type 1 and 4 open the link with the token appended, 2 opens the task screen,
                // and 3 does nothing here. An empty link is ignored silently.
                switch (dress.getSub_type()){
                    case 1:
                        //活动

                        if(!TextUtils.isEmpty(dress.getLink())){
                            String url =  dress.getLink()+(dress.getLink().contains("?") ? "&" : "?")+"token="+ AppGlobalState.getAccountToken();
                            AdvertiseActivity.open(getContext(),
                                    url,"");
                        }
                        break;
                    case 2:
                        CcRouter.startTaskActivity();
                        break;
                    case 3:
                        //购买
                        break;
                    case 4:
                        if(!TextUtils.isEmpty(dress.getLink())){
                            String url =  dress.getLink()+(dress.getLink().contains("?") ? "&" : "?")+"token="+ AppGlobalState.getAccountToken();
                            AdvertiseActivity.open(getContext(),
                                    url,"");
                        }
                        break;

                }

            }

        }

        public void bindData(MineDressBean dress) {
            // Diamond pricing (price_type 2) switches the icon and label and shows the gold
            // balance; any other value uses coins and the money balance.
            if (dress.getPrice_type() == 2) {
                priceFormat = "%s钻石/%d天";
                iconUb.setBackgroundResource(R.mipmap.icon_zhuanshi);
                goldCountText.setText(Utils.Companion.formatAmount(AppGlobalState.getCurrentUser().getGold()));
            } else {
                priceFormat = "%s金币/%d天";
                iconUb.setBackgroundResource(R.mipmap.icon_ub);
                goldCountText.setText(Utils.Companion.formatAmount(AppGlobalState.getCurrentUser().getMoney()));
            }
            this.dress = dress;
            decorateNameText.setText(dress.getTitle());
            fullNameText.setText(dress.getDesc());
            purchaseText.setText("续费");
            bottomContainer.setVisibility(View.GONE);
            // The "_art" artwork is loaded at 74dp, using the bean's frame_ratio for its
            // proportions.
            ImageUtils.loadMediaSized(getContext(), dress.getImg_url(dress.getDress_id(),"_art"), decorateImage, SizeUtils.dp2px(74.0F),dress.getFrame_ratio());
            // State 1 greys out and disables the obtain button; other states enable it with the
            // primary colour.
            if(dress.getState() == 1){
                obtainStateButton.setFillColor(R.color.color_d2d2d2);
                obtainStateButton.setEnabled(false);
            }else{
                obtainStateButton.setFillColor(R.color.iu_primary_color);
                obtainStateButton.setEnabled(true);
            }
            // For sub_type 3 the price bar replaces the obtain button. The price comes from the
            // first sku's back_price and back_validity, e.g. "20" for 15 days gives "20金币/15天"
            // with coins.
            if(dress.getSub_type() == 3){
                obtainStateButton.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                priceText.setText(String.format(priceFormat, dress.getSkus().get(0).getBack_price(), dress.getSkus().get(0).getBack_validity()));
            }else{
                obtainStateButton.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
            }
            //没有价格
            if(TextUtils.equals("0",dress.getPrice())){
                valueDescText.setVisibility(View.VISIBLE);
            }else{
                valueDescText.setVisibility(View.GONE);
            }
        }

        // 加载头像
        private void loadHeadImage(String url) {
            // Requested as a 200-pixel circle-cropped bitmap. On failure avatarImage is hidden
            // rather than left showing the placeholder.
            RequestOptions options = RequestOptions.circleCropTransform().override(200);
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .placeholder(R.mipmap.ic_comm_iu_default_head)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Kept so that loadPreviewImage can later draw the frame over it.
                            headBitmap = resource;
                            avatarImage.setImageBitmap(headBitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable error) {
                            super.onLoadFailed(error);
                            avatarImage.setVisibility(View.GONE);
                        }
                    });
        }

        /**
         * Loads a frame image into decorateImage and hides the separate avatar view. If the avatar
         * is already loaded, ImageUtils.drawOverlayIcon draws the two together; otherwise the
         * frame is shown on its own. If this load fails, the avatar view is made visible again.
         */
        private void loadPreviewImage(String url) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            avatarImage.setVisibility(View.GONE);
                            if (headBitmap == null) {
                                decorateImage.setImageBitmap(resource);
                            } else {
                                ImageUtils.drawOverlayIcon(headBitmap, resource, decorateImage);
                            }

                        }

                        @Override
                        public void onLoadFailed(Drawable error) {
                            super.onLoadFailed(error);
                            avatarImage.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

}
