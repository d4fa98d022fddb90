/*
 * Confirmation dialog for spending coins on a make-up sign-in. setUsage fills the prompt and the
 * amount. OK posts that amount as an Integer on the HallViewModel.defaultTitle EventBus key and
 * then closes the dialog, while cancel only closes it.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.ui.vm.HallViewModel;

public class ReSignDialogs {

    public static final class ReSignDialog extends CommonDialogs.DialogBuilder<ReSignDialog> {
        private TextView cancelView;
        private TextView okView;
        private TextView getNumView;
        private TextView useText;

        private int amount;
        private String itemName;

        public ReSignDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_buqian);
            initViews();
        }

        private void initViews() {
            getNumView = (TextView) findViewById(R.id.tv_get_num);
            okView = (TextView) findViewById(R.id.tv_ok);
            cancelView = (TextView) findViewById(R.id.tv_cancel);
            useText = (TextView) findViewById(R.id.tv_use);

            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // amount is 0 unless setUsage ran first, so setUsage must be called before the
                    // dialog is shown.
                    EventBus.getInstance().post(HallViewModel.defaultTitle, Integer.valueOf(amount));
                    dismiss();
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        /**
         * The prompt shows itemName where the coin count goes; amount is only used by the OK
         * event.
         */
        public ReSignDialog setUsage(int amount, String itemName) {
            this.itemName = itemName;
            this.amount = amount;
            useText.setText("您确定要花费 "+itemName+" 金币进行补签嘛 ？");

            return this;
        }

        public ReSignDialog setGetNumText(String amount) {
            getNumView.setText(amount);
            return this;
        }
    }
}
