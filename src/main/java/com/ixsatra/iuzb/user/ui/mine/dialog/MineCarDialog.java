/*
 * Shows a bottom-anchored detail dialog for an owned car (座驾) from a MineDressBean, with preview,
 * gift, renewal and activity actions. bindData must run first. It stores the bean that onClick
 * reads, fills the balances, expiry and price, and shows the price bar for type 3 or the obtain
 * button otherwise. Preview and renewal only post the bean on the event bus. Gifting opens
 * MutualFollowFragment with a reduced DressEntity, and the obtain button opens the item's link
 * with the account token.
 */
package com.ixsatra.iuzb.user.ui.mine.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.Utils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressEntity;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.ui.activity.MyStoreActivity;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.MutualFollowFragment;
import com.ixsatra.iuzb.user.widget.BgCornerTextView;

/**
 * 座驾
 */

public class MineCarDialog {


    public static final class MineCarBuilder extends CommonDialogs.DialogBuilder<MineCarBuilder> implements View.OnClickListener {

        private ImageView carImage;
        private TextView nameText;
        private TextView fullNameText;
        private TextView priceText;
        private BgCornerTextView obtainStateButton;
        private TextView diamondCountText;
        private TextView goldCountText;
        private TextView sendText;
        private TextView purchaseText;
        private View bottomContainer;
        private TextView dateStateText;
        private TextView stateDescText;

        /**
         * Fixed price label: the dress price as text, then days, so price "100" for 30 days shows
         * "100 金币/ 30 天".
         */
        private final String priceFormat = "%s 金币/ %d 天";
        /**
         * Set by bindData; each click is ignored while it is null.
         */
        private MineDressBean dress;

        public MineCarBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_mine_car);
            setAnimStyle(BaseDialog.AnimStyle.ITEM_DETAIL);
            setGravity(Gravity.BOTTOM);
            bindViews();
        }

        private void bindViews() {

            carImage = (ImageView) findViewById(R.id.carImg);
            nameText = (TextView) findViewById(R.id.decorateName);
            fullNameText = (TextView) findViewById(R.id.fullName);
            priceText = (TextView) findViewById(R.id.price);
            obtainStateButton = (BgCornerTextView) findViewById(R.id.obtainState);
            diamondCountText = (TextView) findViewById(R.id.diamondCount);
            goldCountText = (TextView) findViewById(R.id.goldCount);
            sendText = (TextView) findViewById(R.id.send);
            purchaseText = (TextView) findViewById(R.id.purchase);

            bottomContainer = findViewById(R.id.bottomContainer);

            dateStateText = (TextView) findViewById(R.id.dateState);
            stateDescText = (TextView) findViewById(R.id.stateDesc);
            // The preview, send, purchase and obtain buttons all go through this builder's
            // onClick.
            findViewById(R.id.preview).setOnClickListener(this);
            sendText.setOnClickListener(this);
            purchaseText.setOnClickListener(this);
            obtainStateButton.setOnClickListener(this);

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
            if (v.getId() == R.id.preview) {
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                // Preview posts the bean under MyStoreActivity.EVENT_PREVIEW_MY_CAR, and the
                // dialog stays open.
                EventBus.getDefault().post(MyStoreActivity.EVENT_PREVIEW_MY_CAR, dress);
            } else if (v.getId() == R.id.send) {
                Bundle bundle = new Bundle();
                // Gifting passes a new DressEntity holding just stock_type and id as a
                // Serializable extra, instead of a sku product id as the frame dialogs do.
                DressEntity dressEntity = new DressEntity();
                dressEntity.setStock_type(dress.getStock_type());
                dressEntity.setId(dress.getId());
                bundle.putSerializable("key_dress", dressEntity);
                SubPageActivity.startSubPageActivity(getContext(), MutualFollowFragment.class, bundle);
                getDialog().dismiss();
            } else if (v.getId() == R.id.purchase) {
                // Renewal is left to the subscriber of EVENT_PURCHASE_CAR.
                EventBus.getDefault().post("EVENT_PURCHASE_CAR", dress);
            } else if (v.getId() == R.id.obtainState) {
                // Type 5 (noble card) and any other type take the same path. A non-empty link is
                // opened with ?token= or &token= appended, depending on whether it already has a
                // query. An empty link does nothing.
                if(dress.getType() == 5){
                    //贵族卡
                    if(!TextUtils.isEmpty(dress.getLink())){
                        String url =  dress.getLink()+(dress.getLink().contains("?") ? "&" : "?")+"token="+ AppGlobalState.getAccountToken();
                        AdvertiseActivity.open(getContext(),
                                url,"");
                    }
                }else if(!TextUtils.isEmpty(dress.getLink())){
                    String url =  dress.getLink()+(dress.getLink().contains("?") ? "&" : "?")+"token="+ AppGlobalState.getAccountToken();
                    AdvertiseActivity.open(getContext(),
                            url,"");
                }
            }
        }

        public void bindData(MineDressBean dress) {
            Logger.logVerbose("dddddddd",dress.toString());
            // diamondCountText shows the user's money and goldCountText shows the tokencoin
            // balance; both are refreshed on each bind.
            diamondCountText.setText(Utils.Companion.formatAmount(AppGlobalState.getCurrentUser().getMoney()));
            goldCountText.setText(Utils.Companion.formatAmount(AppGlobalState.getCurrentUser().getTokencoin()));
            this.dress = dress;
            nameText.setText(dress.getName());
            fullNameText.setText(dress.getDesc());
            // Hidden first, then shown again or kept hidden by the type check below.
            obtainStateButton.setVisibility(View.GONE);
            ImageLoader.getInstance().load(getContext(), dress.getImg_url(dress.getDress_id(),"_s"), carImage);
            // State 1 hides the expiry line, state 2 marks it expired, and state 3 marks it
            // permanent and also hides the state description. Any other state leaves the expiry
            // view as the layout or an earlier bind left it.
            if (dress.getState() == 1) {
                dateStateText.setVisibility(View.GONE);
            } else if (dress.getState() == 2) {
                dateStateText.setText("已过期");
            } else if (dress.getState() == 3) {
                dateStateText.setText("永久");
                stateDescText.setVisibility(View.GONE);
            }
            // The description text is set for every state, even when state 3 has hidden it.
            stateDescText.setText(dress.getState_name());
            // Type 3 items are sold: the price bar replaces the obtain button. Every other type
            // shows the obtain button without a price.
            if(dress.getType() == 3){
                obtainStateButton.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(String.format(priceFormat, dress.getPrice(), dress.getDay()));
            }else{
                obtainStateButton.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
            }

            // Type 5 labels the obtain button as noble privileges and any other type as view
            // activity; onClick opens the link the same way for both.
            if(dress.getType() == 5){
                obtainStateButton.setText("贵族特权");

            }else{
                obtainStateButton.setText("查看活动");
            }

        }
    }
}
