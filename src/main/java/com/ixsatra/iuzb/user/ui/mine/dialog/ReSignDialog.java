/*
 * Confirmation dialog for a make-up sign-in (补签). setData fills the cost and reward text, and
 * confirming posts RE_SIGN_CONFIRM with signCount minus one before the dialog closes.
 */
package com.ixsatra.iuzb.user.ui.mine.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.user.R;

/**
 * 补签
 *
 */

public class ReSignDialog {


    public static final class ReSignBuilder extends CommonDialogs.DialogBuilder<ReSignBuilder>  {


        /**
         * Set by setData. The confirm handler posts it minus one, so if setData was never called
         * the count of 0 posts -1.
         */
        private int signCount;
        //需要消费的金币数量
        private String cost;
        private TextView getNumText;

        private TextView okButton;
        private TextView cancelButton;
        private TextView giveText;
        private TextView  useText;
        private String giftName;
        public ReSignBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_buqian);
            bindViews();
        }

        private void bindViews() {
            getNumText = (TextView) findViewById(R.id.tv_get_num);
            okButton = (TextView) findViewById(R.id.tv_ok);
            cancelButton = (TextView) findViewById(R.id.tv_cancel);
            useText = (TextView)findViewById(R.id.tv_use);
            giveText = (TextView)findViewById(R.id.tv_give);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastClick(v)){
                        return;
                    }
                    // The count is shifted down by one before posting; for example, setData(3, …)
                    // sends 2 to RE_SIGN_CONFIRM subscribers.
                    EventBus.getDefault().post(EventNames.RE_SIGN_CONFIRM,signCount - 1);
                    dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastClick(v)){
                        return;
                    }
                    dismiss();
                }
            });

        }
        /**
         * Call after construction and before showing. It stores the values, writes the gift name
         * into the reward line and the cost into the coin question, and returns this for chaining.
         */
        public ReSignBuilder  setData(int signCount,String cost,String giftName){
            this.giftName = giftName;
            this.signCount = signCount;
            this.cost = cost;

            giveText.setText("补签成功将获得"+giftName+"钻石");
            useText.setText("您确定要花费 " + cost + " 金币进行补签嘛 ？");
            return this;
        }
    }
}
