/*
 * Builds the centered, dimmed privacy dialog that the splash screen shows. Type 1 is the first
 * prompt and type 2 is the follow-up shown after a refusal. Every button choice is reported
 * through the event bus under a name picked by the type, and the two statement links open the
 * statement page.
 */
package com.ixsatra.iuzb.ui.splash;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;

/**
 * 隐私声明
 */
public class PrivacyStatementDialogs {

    public static final class PrivacyStatementDialog
            extends CommonDialogs.DialogBuilder<PrivacyStatementDialog> implements View.OnClickListener {
        private final int dialogType;

        public PrivacyStatementDialog(FragmentActivity activity, int dialogType) {
            super(activity);
            this.dialogType = dialogType;
            setContentView(R.layout.dialog_privacy_statement);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.60f);
            // Outside touches are ignored, so the dialog closes only when the listener of the
            // posted result dismisses it.
            setCanceledOnTouchOutside(false);

            findViewById(R.id.tv_user_st).setOnClickListener(this);
            findViewById(R.id.tv_privacy_st).setOnClickListener(this);

            TextView tvNeg = findViewById(R.id.tv_deny);
            TextView tvPrivacyTitle = findViewById(R.id.tv_privacy_title);
            TextView tvSure = findViewById(R.id.tv_sure);
            TextView tvPrivacyResume = findViewById(R.id.tv_privacy_resume);
            tvNeg.setOnClickListener(this);
            tvSure.setOnClickListener(this);
            // Type 2 reuses the same layout with the refusal title, the refusal text and the
            // exit/enter button labels; any other type keeps the layout's own texts.
            if (dialogType == 2) {
                tvPrivacyTitle.setText(R.string.warm_prompt_deny_tips);
                tvPrivacyResume.setText(R.string.warm_prompt_deny_tips_desc);
                tvNeg.setText(R.string.privacy_statement_deny_exit);
                tvSure.setText(R.string.privacy_statement_sure_enter);
            }

        }

        @Override
        public void onClick(View v) {
            // Type 2 answers go to privacyDenyResult so the splash screen can tell a first refusal
            // from a final one.
            String eventNames = EventNames.privacyStatementResult;
            if (dialogType == 2) {
                eventNames = EventNames.privacyDenyResult;
            }
            if (v.getId() == R.id.tv_deny) {
                EventBus.get().post(eventNames, false);
            } else if (v.getId() == R.id.tv_sure) {
                // Acceptance is saved before the event is posted, so it is already stored when the
                // listener reacts; a refusal saves nothing.
                AppSettings.getInstance().setSurePrivacy(true);
                EventBus.get().post(eventNames, true);
            } else if (v.getId() == R.id.tv_user_st) {
                // The user-terms link passes 1 and the privacy link passes 2 to pick which
                // statement is shown.
                CcRouter.startPrivacyStatementActivity(1);
            } else if (v.getId() == R.id.tv_privacy_st) {
                CcRouter.startPrivacyStatementActivity(2);
            }
        }
    }

}
