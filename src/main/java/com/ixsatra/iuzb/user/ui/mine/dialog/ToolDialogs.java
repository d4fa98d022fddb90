/*
 * Shows a centered dialog for one tool item, with the user's own avatar beside it: bind fills the
 * views from a DressEntity and keeps it, and onClick acts on the kept item. Building the dialog
 * starts an async Glide load of the current user's head image, which stores the circle-cropped
 * bitmap in srcBit and shows it in avatar. loadDecorateImage can then draw a decoration bitmap
 * over that avatar, or draw it alone while srcBit is still null. Send passes the first SKU's
 * product id to MutualFollowFragment, and purchase posts EVENT_PURCHASE_FRAME. obtainState routes
 * by sub_type after an expiry check that type 5 skips.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.Utils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressEntity;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.MutualFollowFragment;
import com.ixsatra.iuzb.user.widget.BgCornerTextView;

public class ToolDialogs {

    /**
     * srcBit and dress are filled at different times: srcBit by the avatar load callback, and
     * dress by bind.
     */
    public static final class ToolDialog extends CommonDialogs.DialogBuilder<ToolDialog> implements View.OnClickListener {

        private ImageView avatar;
        private SVGAImageView  decorateImg;
        private TextView decorateName;
        private TextView fullName;
        private TextView valueDesc;
        private BgCornerTextView obtainState;
        private TextView price;
        private TextView diamondCount;
        private TextView goldCount;
        private TextView send;
        private TextView purchase;
        private View bottomContainer;

        private DressEntity dress;
        /**
         * Pattern of a %s price and a %d day count; bind rewrites it by price_type before it is
         * used for formatting.
         */
        private String priceFormat = "%s金币/%d天";
        /**
         * Circle-cropped avatar bitmap from loadHeadAvatar; it is null until that load succeeds
         * and stays null if the load fails.
         */
        private Bitmap srcBit;
        private ImageView iconUb;


        public ToolDialog(FragmentActivity activity) {
            super(activity);
            // The layout has to be set before bindViews, since its lookups and the avatar load
            // both need these views.
            setContentView(R.layout.dialog_tools);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            bindViews();
        }

        private void bindViews() {

            iconUb = findViewById(R.id.icon_ub);
            avatar = findViewById(R.id.avatar);
            decorateImg = findViewById(R.id.decorateImg);
            decorateName = findViewById(R.id.decorateName);
            fullName = findViewById(R.id.fullName);
            valueDesc = findViewById(R.id.valueDesc);
            price = findViewById(R.id.price);
            obtainState = findViewById(R.id.obtainState);
            diamondCount = findViewById(R.id.diamondCount);
            goldCount = findViewById(R.id.goldCount);
            send = findViewById(R.id.send);
            purchase = findViewById(R.id.purchase);
            bottomContainer = findViewById(R.id.bottomContainer);
            send.setOnClickListener(this);
            purchase.setOnClickListener(this);
            obtainState.setOnClickListener(this);
            // The avatar load starts as soon as the views are bound, so it begins before bind; its
            // result arrives later through Glide's callback.
            loadHeadAvatar(AppGlobalState.getCurrentUser().getHeadimage());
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
        public void onClick(View view) {
            // Every tap is ignored until bind has stored an item; there is no fast-click filter in
            // this dialog.
            if (dress == null){
                return;
            }
            if (view.getId() == R.id.send) {
                Bundle args = new Bundle();
                // Only the first SKU's product id is passed, so send needs skus to hold at least
                // one entry.
                args.putLong("key_dress", dress.getSkus().get(0).getProduct_id());
                // type is 2 for price_type 2 and 1 for any other value, so price_type 0 gives 1.
                int type = 1;
                if(dress.getPrice_type() == 2){
                    type = 2;
                }
                args.putInt("type",type);
                SubPageActivity.startSubPageActivity(getContext(), MutualFollowFragment.class, args);
                getDialog().dismiss();
            } else if (view.getId() == R.id.purchase) {
                EventBus.getDefault().post("EVENT_PURCHASE_FRAME", dress);
            } else if (view.getId() == R.id.obtainState) {
                // The expiry check reads type while the switch below reads sub_type; an expired
                // item of type 5 still goes on to its sub_type route.
                if(dress.isExpired() && dress.getType() != 5){
                    ToastUtils.showShort("已过期");
                    return;
                }

                // Only sub_type 1, 2 and 4 do anything here; bind hides obtainState for sub_type
                // 3.
                switch (dress.getSub_type()){
                    case 1:
                        if(!TextUtils.isEmpty(dress.getLink())){
                            // Adds the token as '?token=' or, when the link already holds a '?',
                            // as '&token='. The dialog closes only on this path; an empty link
                            // shows a toast instead.
                            AdvertiseActivity.open(getContext(),  dress.getLink() + (dress.getLink().contains("?") ? "&" : "?") + "token=" + AppGlobalState.getAccountToken(), "");
                            dismiss();
                        }
                        else{
                            ToastUtils.showShort("活动暂未开启");
                        }
                        break;
                    case 2:
                        // Opens the task page through CcRouter and leaves the dialog open.
                        CcRouter.startTaskActivity();
                        break;
                    case 3:
                        break;
                    case 4:
                        // Appends the token the same way, but an empty link is skipped without a
                        // toast and the dialog is not dismissed.
                        if(!TextUtils.isEmpty(dress.getLink()))
                            AdvertiseActivity.open(getContext(),  dress.getLink() + (dress.getLink().contains("?") ? "&" : "?") + "token=" + AppGlobalState.getAccountToken(), "");
                        break;

                }
            }
        }

        /**
         * Fills every view from the item and stores it. The currency branch runs first so
         * priceFormat is set before the sub_type 3 branch uses it.
         */
        public void bind(DressEntity dress) {
            if(dress.getPrice_type() == 2){
                priceFormat = "%s钻石/%d天";
                iconUb.setBackgroundResource(R.mipmap.icon_zhuanshi);
                // With price_type 2 the balance shows getGold and the diamond icon; any other
                // price_type shows getMoney with the icon_ub image.
                goldCount.setText(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getGold()));
            }else{
                priceFormat = "%s金币/%d天";
                iconUb.setBackgroundResource(R.mipmap.icon_ub);
                goldCount.setText(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getMoney()));
            }

            this.dress = dress;
            decorateName.setText(dress.getName());
            fullName.setText(dress.getDesc());
            valueDesc.setText(dress.getExplain());
            obtainState.setText(dress.getObtainState());
            bottomContainer.setVisibility(View.GONE);
            // Loads the url built from the item id with the _s suffix into the SVGA view, passing
            // 74 dp converted to pixels together with the item's getRatio value.
            ImageUtils.loadMediaSized(getContext(), dress.getImg_url(dress.getId(), "_s"), decorateImg, SizeUtils.dp2px(74f), dress.getRatio());
            // State 1 greys out and disables obtainState, so its onClick route can run only for
            // items in another state.
            if (dress.getState() == 1) {
                obtainState.setFillColor(R.color.color_d2d2d2);
                obtainState.setEnabled(false);
            } else {
                obtainState.setFillColor(R.color.iu_color_accent_level_1_dark);
                obtainState.setEnabled(true);
            }
            // Sub_type 3 shows the price from the first SKU and the purchase bar, labelled renew
            // for state 1 and buy otherwise; with gold pricing, a back price of 30 and 7 days give
            // 30金币/7天.
            if (dress.getSub_type() == 3) {
                obtainState.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                price.setText(String.format(priceFormat, dress.getSkus().get(0).getBack_price(),
                        dress.getSkus().get(0).getBack_validity()));
                if (dress.getState() == 1) {
                    purchase.setText("续费");
                } else {
                    purchase.setText("购买");
                }
            } else {
                obtainState.setVisibility(View.VISIBLE);
                price.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
            }

            // The explanation shows only when getPrice is exactly the string "0"; any other value,
            // or null, hides it.
            if (TextUtils.equals("0", dress.getPrice())) {
                valueDesc.setVisibility(View.VISIBLE);
            } else {
                valueDesc.setVisibility(View.GONE);
            }
        }

        /**
         * Loads the url as a bitmap. On success it hides avatar and puts either the plain bitmap
         * or the avatar-plus-decoration drawing into decorateImg; on failure it shows avatar
         * again.
         */
        private void loadDecorateImage(String url) {
            Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // 只显示svg
                    avatar.setVisibility(View.GONE);
                    // srcBit is null while the avatar load is pending or after it failed, so in
                    // that case the decoration appears without the avatar.
                    if (srcBit == null) {
                        decorateImg.setImageBitmap(resource);
                    } else {
                        ImageUtils.drawOverlayIcon(srcBit, resource, decorateImg);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    avatar.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Requests the head image circle-cropped at 200 by 200 pixels, with the default head image
         * as placeholder, and delivers it as a bitmap to the target below.
         */
        private void loadHeadAvatar(String url) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .override(200);
            // 加载头像
            Glide.with(getContext()).asBitmap().load(url)
                    .placeholder(R.mipmap.ic_comm_iu_default_head)
                    .apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    //第一步，这两句获取user头像的bitmap
                    srcBit = bitmap;
                    avatar.setImageBitmap(srcBit);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The avatar is hidden and srcBit stays null, so any later decoration is shown
                    // by itself.
                    avatar.setVisibility(View.GONE);
                }
            });
        }

    }


}
