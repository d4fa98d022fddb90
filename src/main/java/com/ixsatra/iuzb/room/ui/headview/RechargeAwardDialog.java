package com.ixsatra.iuzb.room.ui.headview;

import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

/**
 * The award a first or one-yuan charge brings, shown over the charge page once paid. Closing it
 * closes the page.
 */
public class RechargeAwardDialog {

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder> {

        private final ImageView awardView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_recharge_award);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            awardView = findViewById(R.id.iv_award);
            findViewById(R.id.tv_award_ok).setOnClickListener(v -> getDialog().dismiss());
            addOnDismissListener(dialog -> activity.finish());
        }

        /**
         * type 1 is the first charge's award, 0 the one-yuan charge's; award is its picture.
         */
        public Builder setBgAward(int type, @DrawableRes int award) {
            awardView.setImageResource(award);
            return this;
        }
    }
}
