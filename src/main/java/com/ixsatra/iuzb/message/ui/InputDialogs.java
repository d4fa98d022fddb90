/*
 * Shows a bottom-anchored input dialog in which the user types a greeting and sends it with the
 * keyboard's send or enter action or with the send view. The trimmed text goes to the
 * EditMessageCallback. Only when the callback returns true are the input cleared, the keyboard
 * hidden and the dialog dismissed. Showing the dialog raises the keyboard after a short delay, and
 * every dismissal hides it again.
 */
package com.ixsatra.iuzb.message.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.message.R;

/**
 * @Description:  编辑弹出框
 */
public class InputDialogs {


    /**
     * Also registers as its own dismiss listener so the keyboard is hidden whenever the dialog
     * closes.
     */
    public static final class SayHelloInputDialog extends CommonDialogs.DialogBuilder<SayHelloInputDialog> implements View.OnClickListener, BaseDialog.DismissListener {

        /** 输入框 */
        private final EditText inputView;

        /** 发送 */
        private final TextView sendView;


        /**
         * Decides whether a send succeeds; with no callback set, sending does nothing.
         */
        private InputDialogs.EditMessageCallback callback;


        public SayHelloInputDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.say_hello_input_layout);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);

            // Dimming is enabled but with amount 0, so the background is not visibly darkened.
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0);

            sendView = (TextView) findViewById(R.id.tv_send_msg);

            inputView = findViewById(R.id.et_input_chat_msg);

            //点击软键盘发送
            inputView.setOnEditorActionListener((textView, actionId, keyEvent) -> handleEditorAction(textView, actionId, keyEvent));

            //输入框文本变化
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    s = s.toString().trim();
                    // The send view is selected only when the trimmed text is non-empty; three
                    // spaces, for example, leave it unselected.
                    boolean isSelected = s.length() > 0;

                    sendView.setSelected(isSelected);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // 添加点击事件
            sendView.setOnClickListener(this);

            addOnShowListener(new BaseDialog.ShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    // Waits 60 ms after the dialog shows before clearing focus and requesting the
                    // keyboard.
                    inputView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputView.clearFocus();
                            KeyboardUtils.showSoftInput(inputView);
                        }
                    }, 60);
                }
            });

            addOnDismissListener(this);
        }

        /**
         * {@link TextView.OnEditorActionListener}
         */
        private boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // 是否是发送键或回车键
            if (actionId != EditorInfo.IME_ACTION_SEND
                    && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER
                    || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
                // Accepts the IME send action, or an Enter key-down event. Any other action, or
                // Enter key-up, returns false so the system handles it.
                return false;
            }
            handlerSendMsg();
            return true;
        }

        /**
         * 设置输入的消息
         */
        public SayHelloInputDialog setInputText(String text) {
            inputView.setText(text);
            // Moves the cursor to the end of the text; the text must be non-null.
            inputView.setSelection(text.length());
            return this;
        }


        /**
         * 设置输入回调
         */
        public SayHelloInputDialog setCallback(InputDialogs.EditMessageCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置默认输入内容
         */
        public SayHelloInputDialog setDefaultText(String text) {
            // Null or empty text leaves the current input untouched, and unlike setInputText the
            // cursor is not moved.
            if (!TextUtils.isEmpty(text)) {
                inputView.setText(text);
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_send_msg) {
                // Repeated taps in quick succession are dropped.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                handlerSendMsg();
            }
        }

        /**
         * 处理消息发送方法
         */
        private void handlerSendMsg() {
            if (callback != null) {
                // Blank input arrives as an empty string, and the callback decides whether that
                // counts as success.
                boolean result = callback.onEditMsgOk(inputView.getEditableText().toString().trim());
                // On false the text and keyboard stay as they are, so the user can edit and retry.
                if (result) {
                    inputView.clearFocus();
                    KeyboardUtils.hideSoftInput(inputView);
                    inputView.getEditableText().clear();
                    dismiss();
                }
            }
        }

        @Override
        public void onDismiss(BaseDialog dialog) {

            // Runs on every dismissal, including the one that follows a successful send.
            inputView.clearFocus();
            Log.e("handlerSendMsg","handlerSendMsg");

            hideKeyboard();
        }

        public void closeDialog() {
            dismiss();
        }

        /**
         * 隐藏键盘
         */
        protected void hideKeyboard() {
            // Hides the keyboard through the activity decor view's window token, and skips it when
            // the decor view has not been created yet.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getActivity().getWindow().peekDecorView();
            if (null != v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns true to accept the text and close the dialog, false to keep it open.
     */
    public interface EditMessageCallback {
        boolean onEditMsgOk(String text);
    }


}
