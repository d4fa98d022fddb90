/*
 * Shows a bottom-anchored dialog for one car item: bind copies a DressEntity into the views and
 * keeps it, and onClick acts on that kept item. Preview and purchase post EVENT_PREVIEW_CAR and
 * EVENT_PURCHASE_CAR with the item on the EventBus. Send hands the whole item to
 * MutualFollowFragment, and obtainState routes by the item's type and then closes the dialog.
 * Pricing always uses one diamond-worded pattern filled from getPrice and getDay, and both of the
 * user's balances are shown.
 */
package com.ixsatra.iuzb.user.ui.mine.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.Utils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressEntity;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.MutualFollowFragment;
import com.ixsatra.iuzb.user.widget.BgCornerTextView;

public class CarDialogs {

    /**
     * Handles taps from preview, send, purchase and obtainState, all wired in bindViews; the item
     * is replaced on each bind call.
     */
    public static final class CarDialog extends CommonDialogs.DialogBuilder<CarDialog> implements View.OnClickListener {

        private TextView decorateName;
        private TextView fullName;
        private TextView valueDesc;
        private TextView price;
        private BgCornerTextView obtainState;
        private TextView diamondCount;
        private TextView goldCount;

        private ImageView carImg;
        private TextView send;
        private TextView purchase;
        /**
         * Fixed pattern filled in bind from getPrice and getDay, so a price of 99 and 30 days give
         * "99 钻石/ 30 天".
         */
        private final String priceFormat = "%s 钻石/ %d 天";
        private DressEntity dress;
        private View bottomContainer;

        public CarDialog(FragmentActivity activity) {
            super(activity);
            // The layout has to be set before bindViews, since its lookups search this layout; the
            // dialog is anchored to the bottom of the screen.
            setContentView(R.layout.dialog_car);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.BOTTOM);
            bindViews();
        }

        private void bindViews() {
            carImg = findViewById(R.id.carImg);
            decorateName = findViewById(R.id.decorateName);
            fullName = findViewById(R.id.fullName);
            valueDesc = findViewById(R.id.valueDesc);
            price = findViewById(R.id.price);
            obtainState = findViewById(R.id.obtainState);
            diamondCount = findViewById(R.id.diamondCount);
            goldCount = findViewById(R.id.goldCount);
            send = findViewById(R.id.send);
            purchase = findViewById(R.id.purchase);
            // Preview keeps no field because only its click is needed.
            findViewById(R.id.preview).setOnClickListener(this);
            bottomContainer = findViewById(R.id.bottomContainer);
            send.setOnClickListener(this);
            purchase.setOnClickListener(this);
            obtainState.setOnClickListener(this);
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
            // Every tap is ignored until bind has stored an item, so this check comes before any
            // id test.
            if (dress == null){
                return;
            }
            if (view.getId() == R.id.preview) {
                // Only preview filters fast repeat taps; send, purchase and obtainState act on
                // every tap.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                EventBus.getDefault().post("EVENT_PREVIEW_CAR", dress);
            } else if (view.getId() == R.id.send) {
                Bundle args = new Bundle();
                // The whole item goes into the bundle as a Serializable, not just a product id, so
                // no SKU list is needed here.
                args.putSerializable("key_dress", dress);
                SubPageActivity.startSubPageActivity(getContext(), MutualFollowFragment.class, args);
                getDialog().dismiss();
            } else if (view.getId() == R.id.purchase) {
                EventBus.getDefault().post("EVENT_PURCHASE_CAR", dress);
            }  else if (view.getId() == R.id.obtainState) {

                // Expired items get only a toast, and the dialog stays open; every other path ends
                // with the dismiss below.
                if(dress.isExpired()){
                    ToastUtils.showShort("已过期");
                    return;
                }

                // Routes by type, not sub_type: 1 and 3 start nothing but still close the dialog,
                // 2, 5 and any unlisted type open the link, and 4 opens the first charge page.
                switch (dress.getType()){
                    case 1:

                        break;
                    case 2:
                        //跳转h5获取
                        if (!TextUtils.isEmpty(dress.getLink())) {
                            // The token is added as a query parameter: '?token=' when the link has
                            // no '?', and '&token=' when it already has a query. An empty link
                            // opens nothing.
                            String linkUrl = dress.getLink() + (dress.getLink().contains("?") ? "&" : "?") + "token=" + AppGlobalState.getAccountToken();
                            AdvertiseActivity.open(getContext(), linkUrl, "");
                        }
                        break;
                    case 3:
                        break;
                    case 4:

                        // Passes first_charge_type 2, fromPage 2 and rid 0 to CcRouter, then sets
                        // the global isSplashShown flag to true after the launch call.
                        Bundle bundle = new Bundle();
                        bundle.putInt("first_charge_type", 2);
                        bundle.putInt("fromPage", 2);
                        bundle.putInt("rid", 0 );
                        CcRouter.startFirstChargeActivity(bundle);
                        AppGlobalState.isSplashShown = true;

                        break;
                    case 5:
                        if (!TextUtils.isEmpty(dress.getLink())) {
                            String linkUrl = dress.getLink() + (dress.getLink().contains("?") ? "&" : "?") + "token=" + AppGlobalState.getAccountToken();
                            AdvertiseActivity.open(getContext(), linkUrl, "");
                        }

                        break;
                    default:
                        // Unlisted types fall back to the same link handling as types 2 and 5.
                        if (!TextUtils.isEmpty(dress.getLink())) {
                            String linkUrl = dress.getLink() + (dress.getLink().contains("?") ? "&" : "?") + "token=" + AppGlobalState.getAccountToken();
                            AdvertiseActivity.open(getContext(), linkUrl, "");
                        }
                        break;

                }
                // Runs after every switch branch, including those that start nothing.
                getDialog().dismiss();

            }
        }

        /**
         * Fills every view from the item and stores it; taps have no effect until this has run.
         */
        public void bind(DressEntity dress) {
            // diamondCount shows getMoney and goldCount shows getTokencoin, both read from
            // AppGlobalState at bind time, so later balance changes appear only after another
            // bind.
            diamondCount.setText(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getMoney()));
            goldCount.setText(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getTokencoin()));
            this.dress = dress;
            decorateName.setText(dress.getName());
            fullName.setText(dress.getDesc());
            valueDesc.setText(dress.getExplain());
            obtainState.setText(dress.getObtainState());
            // Hidden first, then shown again only by the type 3 branch below.
            bottomContainer.setVisibility(View.GONE);
            // The image url is built from the item id with the _s suffix and loaded through
            // ImageLoader.
            ImageLoader.getInstance().load(getContext(), dress.getImg_url(dress.getId(), "_s"), carImg);
            // State 1 greys out and disables obtainState, so its onClick route can run only for
            // items in another state.
            if (dress.getState() == 1) {
                obtainState.setFillColor(R.color.color_d2d2d2);
                obtainState.setEnabled(false);
            } else {
                obtainState.setFillColor(R.color.iu_primary_color);
                obtainState.setEnabled(true);
            }
            // Type 3 hides obtainState and shows the price with the purchase bar, whose label is
            // renew for state 1 and buy otherwise; every other type shows obtainState alone.
            if (dress.getType() == 3) {
                obtainState.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                price.setText(String.format(priceFormat, dress.getPrice(), dress.getDay()));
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
    }

}
