/*
 * Shows a bottom-anchored dialog for entering a custom gift count. The text field is kept free of
 * leading zeros, and the confirm button is marked selected while the field holds text. A positive
 * entry is reported through AmountSelectListener, either from the confirm tap or from the
 * keyboard's done action. Both paths then clear the field and dismiss the dialog, and empty or
 * zero input is ignored. When the dialog shows, it opens the soft keyboard on the field after a
 * short delay.
 */
package com.ixsatra.live.room.ui.gift;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.roomcontent.MicOptDialogs;

public class GiftDialogs {
    public static final class GiftCustomAmountDialog extends CommonDialogs.DialogBuilder<MicOptDialogs.MicUserOptDialog> {
        /**
         * Receives the entered count; neither confirm path calls it with empty text or a value of
         * zero.
         */
        public interface AmountSelectListener {
            public void onAmountChosen(int num);
        }
        private final EditText amountInput;
        private final TextView confirmButton;

        public GiftCustomAmountDialog(FragmentActivity fragmentActivity, final AmountSelectListener normalVideoGiftListener) {
            super(fragmentActivity);
            setContentView(R.layout.dialog_gift_custom_amount);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.0f);
            amountInput = (EditText) findViewById(R.id.et_gift_othernum);
            confirmButton = (TextView) findViewById(R.id.btn_giftnum_confirm);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String num = amountInput.getText().toString().trim();
                    // Empty text or a value of zero leaves the dialog open and reports nothing.
                    if (TextUtils.isEmpty(num) || Integer.valueOf(num) == 0) {
                        return;
                    }
                    normalVideoGiftListener.onAmountChosen(Integer.valueOf(num));
                    // The field is cleared before dismissing, so it is empty if the same dialog is
                    // shown again.
                    amountInput.setText("");
                    getDialog().dismiss();
                }
            });
            amountInput.addTextChangedListener(new TextWatcher() {
                // Holds the value of the text just before the current edit, or -1 when that text
                // was empty; beforeTextChanged writes it and afterTextChanged reads it.
                int temp = 0;
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The confirm button's selected state follows whether the trimmed text is
                    // non-empty.
                    confirmButton.setSelected(s.toString().trim().length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An edit that goes from empty to empty needs no cleanup.
                    if (TextUtils.isEmpty(s) && temp == -1) {
                        return;
                    }
                    // strip leading zeros unless the value is unchanged
                    if (TextUtils.isEmpty(s) || (Integer.valueOf(s.toString()) == 0 && s.toString().length() > 1 || temp != Integer.valueOf(s.toString()))) {
                        // For example, typing 5 after a lone 0 gives "05" with temp 0 and value 5,
                        // so the loop deletes the 0 and leaves "5"; "00" parses to 0 with length 2
                        // and is cut to "0". The length check always keeps one character, and each
                        // delete runs the watcher again.
                        while (s.toString().length() > 1 && s.toString().startsWith("0")) {
                            s.delete(0, 1);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (TextUtils.isEmpty(s)) {
                        temp = -1;
                    } else {
                        temp = Integer.valueOf(s.toString());
                    }
                    Logger.logError("sch", "temp=" + temp);
                }
            });
            amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the done action is handled, and the keyboard is hidden first, even when
                    // the input is then rejected.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        String num = amountInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(num) && Integer.valueOf(num) != 0) {
                            normalVideoGiftListener.onAmountChosen(Integer.valueOf(num));
                            amountInput.setText("");
                            getDialog().dismiss();
                            // Returning true consumes the done action; other actions and empty or
                            // zero input return false.
                            return true;
                        }
                    }
                    return false;
                }
            });
            addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    // The input is passed to KeyboardUtils.showSoftInput 60 ms after the dialog shows rather than
                    // immediately.
                    amountInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(amountInput);
                        }
                    }, 60L);
                }
            });
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }


    }
}
