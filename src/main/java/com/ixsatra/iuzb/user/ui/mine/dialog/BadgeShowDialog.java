/*
 * Shows a centred detail dialog for one frame or badge and sends its buttons to gifting, renewal,
 * activity pages or tasks. Two builders share the dialog_badge_show layout. BadgeShowBuilder fills
 * it from a MineDressBean the user owns, and Builder fills it from a store DressEntity. In both,
 * the bind method must run first because it stores the dress that the click handler reads; until
 * then clicks are ignored. Gifting opens MutualFollowFragment with the first sku's product id, and
 * buying or renewing only posts the dress on the event bus for a subscriber to handle.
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
import com.ixsatra.iuzb.user.model.entity.DressEntity;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.MutualFollowFragment;
import com.ixsatra.iuzb.user.widget.BgCornerTextView;

/**
 * 勋章展示
 */

public class BadgeShowDialog {

    /**
     * Variant for an owned item. It binds views once in the constructor. bindData then chooses
     * currency, artwork, and whether the obtain button or the price bar is visible, from the
     * bean's price_type, type, state and sub_type.
     */
    public static final class BadgeShowBuilder extends CommonDialogs.DialogBuilder<BadgeShowBuilder> implements View.OnClickListener {

        private ImageView iconUb;
        private ImageView badgeImage;
        private TextView nameText;
        private TextView fullNameText;
        private TextView valueDescText;
        private BgCornerTextView obtainStateButton;
        private SVGAImageView decorateImage;
        private TextView priceText;
        private TextView diamondCountText;
        private TextView goldCountText;
        private TextView sendText;
        private TextView purchaseText;
        private View bottomContainer;

        /**
         * Label pattern for the renewal price, rewritten by bindData before use. The first
         * argument is the sku price as text and the second is the validity in days, so a price
         * "30" for 7 days gives "30金币/7天", or "30钻石/7天" when diamond pricing is chosen.
         */
        private String priceFormat = "%s金币/%d天";
        /**
         * Set only by bindData; onClick returns early while it is null.
         */
        private MineDressBean dress;

        public BadgeShowBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_badge_show);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);
            bindViews();
        }

        /**
         * Looks up the child views of dialog_badge_show and registers this builder as the listener
         * for the obtain, send and purchase buttons. It must run after setContentView, or the
         * lookups have no layout to search.
         */
        private void bindViews() {
            iconUb = (ImageView) findViewById(R.id.icon_ub);
            badgeImage = (ImageView) findViewById(R.id.badgeImg);
            nameText = (TextView) findViewById(R.id.decorateName);
            fullNameText = (TextView) findViewById(R.id.fullName);
            valueDescText = (TextView) findViewById(R.id.valueDesc);
            obtainStateButton = (BgCornerTextView) findViewById(R.id.obtainState);
            obtainStateButton.setOnClickListener(this);
            decorateImage = (SVGAImageView) findViewById(R.id.decorateImg);
            priceText = (TextView) findViewById(R.id.price);
            diamondCountText = (TextView) findViewById(R.id.diamondCount);
            goldCountText = (TextView) findViewById(R.id.goldCount);
            sendText = (TextView) findViewById(R.id.send);
            purchaseText = (TextView) findViewById(R.id.purchase);
            bottomContainer = findViewById(R.id.bottomContainer);

            sendText.setOnClickListener(this);
            purchaseText.setOnClickListener(this);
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
            // Fast repeated taps are dropped before anything else, so one tap cannot open the same
            // page twice.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            if(dress == null){
                return;
            }
            if (v.getId() == R.id.send) {
                Bundle bundle = new Bundle();
                // Only the first sku is read, so the dress must carry at least one sku. The type
                // extra is 2 for diamond pricing and 1 for any other price_type.
                bundle.putLong("key_dress", dress.getSkus().get(0).getProduct_id());
                bundle.putInt("type", dress.getPrice_type() == 2 ? 2 : 1);
                SubPageActivity.startSubPageActivity(getContext(), MutualFollowFragment.class, bundle);
                // The dialog is dismissed on the gift path only; the purchase path below leaves it
                // open.
                getDialog().dismiss();
            } else if (v.getId() == R.id.purchase) {

                // Renewal does no work here: it posts the bound bean under EVENT_PURCHASE_FRAME
                // and leaves confirmation and payment to the subscriber.
                EventBus.getDefault().post("EVENT_PURCHASE_FRAME", dress);
            } else if(v.getId() == R.id.obtainState){

                // sub_type chooses how the item is obtained. Cases 1 and 4 open the item's link in
                // AdvertiseActivity, case 2 opens the task screen, and case 3 (bought items) does
                // nothing, since bindData hides this button for them.
                switch (dress.getSub_type()){
                    case 1:
                        //活动

                        if(!TextUtils.isEmpty(dress.getLink())){
                            // The account token is appended as a query parameter, joined with &
                            // when the link already has a "?" and with ? when it does not.
                            String url =  dress.getLink()+(dress.getLink().contains("?") ? "&" : "?")+"token="+ AppGlobalState.getAccountToken();
                            AdvertiseActivity.open(getContext(),
                                    url,"");
                        }else{
                            // With no link, case 1 tells the user the activity is not open yet;
                            // case 4 below stays silent.
                            ToastUtils.showShort("活动暂未开启");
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

        /**
         * Must be called before the dialog is used. It stores the bean for onClick and fills the
         * views, setting each visibility it touches in both branches so that a second bind does
         * not keep the first item's layout.
         */
        public void bindData(MineDressBean dress) {
            // price_type 2 means diamond pricing: it uses the diamond icon and label and shows the
            // user's gold value as the balance. Every other value uses coins and the money
            // balance.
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
            nameText.setText(dress.getTitle());
            fullNameText.setText(dress.getDesc());
            // Type 1 is shown as the user's avatar in badgeImage with the item artwork layered in
            // decorateImage at 99dp and a 1:1 ratio. Other types show only the "_s" artwork in
            // badgeImage.
            if (dress.getType() == 1) {
                loadHeadImage(AppGlobalState.getCurrentUser().getHeadimage());
                ImageUtils.loadMediaSized(getContext(), dress.getImg_url(dress.getDress_id(),""), decorateImage, SizeUtils.dp2px(99.0F),1.0f);
            } else {
                Glide.with(getContext())
                        .load(dress.getImg_url(dress.getDress_id(),"_s"))
                        .placeholder(R.mipmap.default_iu)
                        .dontAnimate()
                        .into(badgeImage);

            }

            // The purchase button is relabelled as renewal for an owned item.
            purchaseText.setText("续费");
            bottomContainer.setVisibility(View.GONE);
            // State 1 greys out and disables the obtain button; any other state uses the primary
            // colour and enables it.
            if(dress.getState() == 1){
                obtainStateButton.setFillColor(R.color.color_d2d2d2);
                obtainStateButton.setEnabled(false);
            }else{
                obtainStateButton.setFillColor(R.color.iu_primary_color);
                obtainStateButton.setEnabled(true);
            }
            // Sub_type 3 items are sold: the obtain button gives way to the price text and bottom
            // bar. The price uses priceFormat, which is why that format is chosen at the top of
            // this method before this line reads it.
            if(dress.getSub_type() == 3){
                obtainStateButton.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                priceText.setText(String.format(priceFormat, dress.getSkus().get(0).getPrice(), dress.getSkus().get(0).getValidity()));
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
            // The avatar is circle-cropped and requested at 200 by 200 pixels. The custom target
            // sets the bitmap itself, and a failed load hides badgeImage.
            RequestOptions options = RequestOptions.circleCropTransform().override(200);
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .placeholder(R.mipmap.ic_comm_iu_default_head)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            badgeImage.setImageBitmap((resource));
                        }

                        @Override
                        public void onLoadFailed(Drawable error) {
                            super.onLoadFailed(error);
                            badgeImage.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * The store's view of one frame or badge (ToolsStoreActivity): its price, and gift or buy.
     * Buying posts the dress on EVENT_PURCHASE_FRAME for the store to confirm.
     */
    public static class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener {

        private final ImageView iconUb;
        private final ImageView badgeImage;
        private final SVGAImageView decorateImage;
        private final TextView priceText;
        private final TextView goldCountText;
        private final View bottomContainer;
        /**
         * Kept from bind for onClick; clicks are ignored while it is null.
         */
        private DressEntity dress;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_badge_show);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);
            // This builder registers listeners on send and purchase only, and sets no listener on
            // the obtain button.
            iconUb = findViewById(R.id.icon_ub);
            badgeImage = findViewById(R.id.badgeImg);
            decorateImage = findViewById(R.id.decorateImg);
            priceText = findViewById(R.id.price);
            goldCountText = findViewById(R.id.goldCount);
            bottomContainer = findViewById(R.id.bottomContainer);
            findViewById(R.id.send).setOnClickListener(this);
            findViewById(R.id.purchase).setOnClickListener(this);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick(v) || dress == null) {
                return;
            }
            if (v.getId() == R.id.send) {
                Bundle bundle = new Bundle();
                bundle.putLong("key_dress", dress.getSkus().get(0).getProduct_id());
                bundle.putInt("type", dress.getPrice_type() == 2 ? 2 : 1);
                SubPageActivity.startSubPageActivity(getContext(), MutualFollowFragment.class, bundle);
                getDialog().dismiss();
            } else if (v.getId() == R.id.purchase) {
                EventBus.getDefault().post("EVENT_PURCHASE_FRAME", dress);
            }
        }

        /**
         * Stores the entity for onClick and fills the shared layout. Views not cached as fields
         * are looked up again on each call.
         */
        public void bind(DressEntity dress) {
            this.dress = dress;
            boolean diamond = dress.getPrice_type() == 2;
            iconUb.setBackgroundResource(diamond ? R.mipmap.icon_zhuanshi : R.mipmap.icon_ub);
            goldCountText.setText(Utils.Companion.formatAmount(diamond ? AppGlobalState.getCurrentUser().getGold()
                    : AppGlobalState.getCurrentUser().getMoney()));
            ((TextView) findViewById(R.id.decorateName)).setText(dress.getName());
            ((TextView) findViewById(R.id.fullName)).setText(dress.getDesc());
            BgCornerTextView obtainState = findViewById(R.id.obtainState);
            // The obtain label comes from the entity itself, and state 1 selects the grey fill;
            // unlike bindData, the enabled flag is left as it is.
            obtainState.setText(dress.getObtainState());
            obtainState.setFillColor(dress.getState() == 1 ? R.color.color_d2d2d2 : R.color.iu_primary_color);
            // A frame-type entity shows the avatar circle-cropped, with the frame artwork over it
            // at 99dp. Any other entity shows the "_s" artwork.
            if (dress.isFrameType()) {
                Glide.with(getContext()).load(AppGlobalState.getCurrentUser().getHeadimage())
                        .placeholder(R.mipmap.ic_comm_iu_default_head).apply(RequestOptions.circleCropTransform()).into(badgeImage);
                ImageUtils.loadMediaSized(getContext(), dress.getImg_url(dress.getId(), ""), decorateImage, SizeUtils.dp2px(99.0F), 1.0f);
            } else {
                Glide.with(getContext()).load(dress.getImg_url(dress.getId(), "_s")).placeholder(R.mipmap.default_iu).into(badgeImage);
            }
            // The price bar appears only when the entity allows buying and has at least one sku,
            // which also guards the get(0) below.
            boolean canBuy = dress.canBuy() && dress.getSkus() != null && !dress.getSkus().isEmpty();
            bottomContainer.setVisibility(canBuy ? View.VISIBLE : View.GONE);
            priceText.setVisibility(canBuy ? View.VISIBLE : View.GONE);
            if (canBuy) {
                DressEntity.Skus sku = dress.getSkus().get(0);
                // The label uses the sku's back_price and back_validity. For example, back price
                // "50" for 30 days gives "50钻石/30天" under diamond pricing.
                priceText.setText(String.format(diamond ? "%s钻石/%d天" : "%s金币/%d天", sku.getBack_price(), sku.getBack_validity()));
            }
        }
    }
}
