package com.ixsatra.iuzb.room.ui.redpack;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.TrueLoveRedPackMinConf;
import com.ixsatra.iuzb.room.model.entity.TruthRedPackEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;

public class RedEnvelopeDialogs {

    public static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Dialog for sending a truth red envelope. Defaults are 10 packs and 1000 money until the user
     * edits either field.
     */
    public static class RedEnvelopeDialog extends CommonDialogs.DialogBuilder<RedEnvelopeDialog> {

        private EditText redCountInput;
        private EditText redMoneyInput;

        private TextView tipText;
        private TextView sendButton;

        private TruthRedPackEntity redPack;
        private RoomViewModel viewModel;

        private int redCount = 10;
        private int redMoney = 1000;
        private int maxMoney;

        private final LifecycleOwner owner;

        public RedEnvelopeDialog(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_truth_red_envelope);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);

            initViews();

            // Events are bound to the host activity's lifecycle, so observers live until the
            // activity ends, not the dialog.
            owner = AppUtils.asLifecycleOwner(getActivity());
            observeEvents(owner);
        }

        private void observeEvents(LifecycleOwner owner) {
            // Any posted value dismisses the dialog, true or false alike.
            EventBus.get().with(EventKeys.TRUTH_RED_ENVELOPE_DISMISS, Boolean.class).observe(owner, new Observer() {
                @Override
                public void onChanged(Object dismiss) {
                    handleDismiss((Boolean) dismiss);
                }

                public void handleDismiss(Boolean dismiss) {
                    RedEnvelopeDialog.this.dismiss();
                }
            });

            EventBus.get().with(EventKeys.TRUE_LOVE_RED_PACK_MIN_CONF, TrueLoveRedPackMinConf.class).observe(
                    owner, new Observer() {
                        @Override
                        public void onChanged(Object obj) {
                            handleMinConf((TrueLoveRedPackMinConf) obj);
                        }

                        public void handleMinConf(TrueLoveRedPackMinConf conf) {
                            // maxMoney is the threshold that adds the site-wide notice to the tip.
                            maxMoney = conf.getMaxMoney();
                            updateTip();
                        }
                    });
        }

        private void initViews() {
            redCountInput = (EditText) findViewById(R.id.redCountEt);
            redMoneyInput = (EditText) findViewById(R.id.redMoneyEt);
            tipText = (TextView) findViewById(R.id.tip2);
            sendButton = (TextView) findViewById(R.id.send);
            ImageView headerImageView = (ImageView) findViewById(R.id.truthRedTop);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until setRedPack has been called. setViewModel must also
                    // have been called before a click.
                    if (redPack == null) {
                        return;
                    }

                    viewModel.setRoomQuota("" + redPack.getDstuid(),
                            redPack.getRid(), redCount, redMoney);
                }
            });
            redMoneyInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Order matters: redMoney must be parsed before updateTip compares it with
                    // maxMoney.
                    updateRedMoney();
                    updateTip();
                }
            });
            redCountInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The tip depends only on money, so count edits don't refresh it.
                    updateRedCount();
                }
            });
            headerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedPackManager.openTrueLoveRules(getContext());
                }
            });
        }

        public void setViewModel(RoomViewModel viewModel) {
            this.viewModel = viewModel;
            // Attaching the view model also stops its room timer.
            viewModel.stopRoomTimer();
        }

        public void setRedPack(TruthRedPackEntity redPack) {
            this.redPack = redPack;
        }

        private void updateRedMoney() {
            String s = redMoneyInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                // An empty field counts as 0 rather than keeping the previous value.
                redMoney = 0;
            } else {
                // Digits beyond int range, e.g. 3000000000, make parseInt throw
                // NumberFormatException; such an amount then counts as 0, like an empty field.
                try {
                    redMoney = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    redMoney = 0;
                }
            }
        }

        private void updateRedCount() {
            String s = redCountInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                redCount = 0;
            } else {
                try {
                    redCount = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    redCount = 0;
                }
            }
        }

        private boolean isMoneyEnough() {
            // Reaching maxMoney counts as enough, e.g. 1000 against 1000. Before the config event
            // arrives, maxMoney is 0, so any amount qualifies.
            return redMoney >= maxMoney;
        }

        private void updateTip() {
            tipText.setText(
                    isMoneyEnough()
                            ?
                            "发出即获封面图标，全站通知"
                            :
                            "发出即获封面图标");
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }
    }
}
