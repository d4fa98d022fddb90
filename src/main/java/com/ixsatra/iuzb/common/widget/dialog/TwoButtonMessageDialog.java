/*
 * Builds a confirm/cancel message dialog on CommonDialogs.DialogBuilder. Its body is plain or
 * keyword-highlighted text, or an EditText when inputMode is on. Button taps go to onClick, which
 * optionally dismisses and then notifies a DialogActionListener and a TextConfirmListener if set;
 * the text listener also receives the input text. Many setters are aliases that forward to
 * setMessage, setCancelText, setConfirmText, setActionListener or setTextListener, so the
 * behaviour lives in those. The mode and highlight flags must be set before setMessage, and create
 * throws when the message is empty.
 */
package com.ixsatra.iuzb.common.widget.dialog;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.UiUtils;

public final class TwoButtonMessageDialog {


    /**
     * Both callbacks receive the dialog built by this builder; which one fires depends on the id
     * of the tapped view.
     */
    public interface DialogActionListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    /**
     * The action listener under the name some callers use.
     */
    public interface OnListener extends DialogActionListener {
    }

    /**
     * Like DialogActionListener, but onConfirm also receives the EditText content; set through
     * setTextListener or its aliases.
     */
    public interface TextConfirmListener {
        void onConfirm(BaseDialog dialog,String name);
        void onCancel(BaseDialog dialog);
    }

    /**
     * autoDismiss defaults to true, so either button closes the dialog before any listener runs.
     */
    public static final class Builder
            extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener {

        /** 自动关闭 */
        private boolean autoDismiss = true;

        /** 确认标题 */
        public final  TextView titleView;
        /** 确认内容 */
        public final  TextView messageView;
        /** 取消和确定按钮 */
        private final TextView cancelView;
        /**
         * Divider beside the cancel button; setCancelText hides it when the cancel text is null or
         * empty.
         */
        private final View lineView;
        private final TextView confirmView;

        /**
         * Called on confirm or cancel taps; stays set alongside textListener, and neither setter
         * clears the other.
         */
        private DialogActionListener actionListener;
        private boolean confirmed;

        /** 是否高亮显示关键字 */
        private boolean highlightEnabled = false;
        /** 需要高亮的关键字 */
        private String highlightKeyword;
        /**
         * Receives the input text on confirm; may be set together with actionListener.
         */
        private TextConfirmListener textListener;
     /** 是否显示EditText */
        private boolean inputMode =false;
        /**
         * Public and final; shown only when setMessage runs with inputMode true.
         */
        public  final   EditText inputView;
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.MESSAGE_DIALOG);
            titleView =  findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            lineView = findViewById(R.id.v_message_line);
            confirmView =  findViewById(R.id.tv_message_confirm);
            inputView= findViewById(R.id.et_content);
            // Both buttons share onClick, which tells them apart by view id.
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);

        }
        /**
         * 设置标题
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }


        public Builder setTitleTypeface(int style) {
            titleView.setTypeface(Typeface.defaultFromStyle(style));
            return this;
        }

        public Builder setCancelEnabled(Boolean isCanCancel) {
            // Clears both the enabled state and clickability, so cancel taps no longer reach
            // onClick; passing a null Boolean throws NullPointerException when it is unboxed.
            cancelView.setEnabled(isCanCancel);
            cancelView.setClickable(isCanCancel);
            return this;
        }

        /**
         * 设置内容
         */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            // Visibility follows inputMode at call time; setting inputMode after this call changes
            // nothing until setMessage runs again.
            if (inputMode) {
                messageView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
            }

            // Example: with the flag on and keyword "abc", the message "say abc" is passed to
            // UiUtils.highlightText with R.color.iu_primary_color; with a null or empty keyword it
            // is set as plain text.
            if (highlightEnabled && !TextUtils.isEmpty(highlightKeyword)) {
                messageView.setText(UiUtils.highlightText(getContext(), text.toString(), highlightKeyword, R.color.iu_primary_color));
            } else {
                messageView.setText(text);
            }
            return this;
        }

        public Builder setMessageTextSize(float size) {
            messageView.setTextSize(size);
            return this;
        }

        public Builder setMessageTypeface(int style) {
            messageView.setTypeface(Typeface.defaultFromStyle(style));
            return this;
        }

        /**
         * 设置取消按钮文本
         */
        public Builder setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }


        public Builder setHighlightKeyword(String key) {
            // Only stored; applied by the next setMessage call when highlighting is enabled.
            this.highlightKeyword = key;
            return this;
        }

        /**
         * 设置取消按钮为常规字体
         */
        public Builder setCancelBold() {
            // Sets the default family in normal style on the cancel label.
            cancelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            return this;
        }
        public Builder setCancelText(CharSequence text) {
            cancelView.setText(text);
            // Example: setCancelText("") empties the label and hides the divider, and any
            // non-empty text shows it again; the cancel button itself keeps its visibility either
            // way.
            lineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return this;
        }
        /**
         * 设置确定按钮文本
         */
        public Builder setConfirmText(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public Builder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /**
         * 设置自动关闭
         */
        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss= dismiss;
            return this;
        }

        /**
         * 设置是否需要高亮显示关键字
         */
        public Builder setHighlightEnabled(boolean highlight) {
            this.highlightEnabled = highlight;
            return this;
        }

        /**
         * 设置是否显示edittext
         */
        public Builder setInputMode(boolean inputMode) {
            // Only stored; setMessage reads it to choose between the text view and the EditText.
            this.inputMode = inputMode;
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder setActionListener(DialogActionListener l) {
            actionListener = l;
            return this;
        }

        /**
         * The setters above under the other names their callers use.
         */
        public Builder setTipMessage(CharSequence text) {
            // Each alias from here forwards its argument unchanged and returns the same builder,
            // so names can be mixed in one chain.
            return setMessage(text);
        }

        public Builder setMessageRes(@StringRes int id) {
            return setMessage(id);
        }

        public Builder setTextSize(float size) {
            return setMessageTextSize(size);
        }

        public Builder setUserName(String name) {
            // Stores the name as the highlight keyword; it shows highlighted only if highlighting
            // is enabled and setMessage runs after this.
            return setHighlightKeyword(name);
        }

        public Builder setCancel(CharSequence text) {
            return setCancelText(text);
        }

        public Builder setCancel(@StringRes int id) {
            return setCancelText(id);
        }

        public Builder setCancelRes(@StringRes int id) {
            return setCancelText(id);
        }

        public Builder setCancelTextRes(@StringRes int id) {
            return setCancelText(id);
        }

        public Builder setConfirm(CharSequence text) {
            return setConfirmText(text);
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirmText(id);
        }

        public Builder setConfirmRes(@StringRes int id) {
            return setConfirmText(id);
        }

        public Builder setConfirmTextRes(@StringRes int id) {
            return setConfirmText(id);
        }

        public Builder setListener(DialogActionListener l) {
            // Overloaded by parameter type with the TextConfirmListener version; a bare null
            // argument needs a cast to pick one.
            return setActionListener(l);
        }

        public Builder setDialogActionListener(DialogActionListener l) {
            return setActionListener(l);
        }

        public Builder setListener(TextConfirmListener l) {
            // Sets only the text listener; an action listener set earlier stays active.
            return setTextListener(l);
        }

        public Builder setTextConfirmListener(TextConfirmListener l) {
            return setTextListener(l);
        }

        public Builder setTextListener(TextConfirmListener textL) {
            textListener = textL;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog create() {
            // A message that reads as an empty string throws IllegalArgumentException, even in
            // input mode where the message view is hidden.
            if ("".equals(messageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Dismisses first, so with the default autoDismiss the listeners run after dismiss has
            // been called.
            if (autoDismiss){
                dismiss();
            }
            // The action listener runs before the text listener; with both set, a confirm tap
            // reaches onConfirm on each of them in that order.
            if(actionListener!=null){
                if (v.getId() == R.id.tv_message_confirm) {
                    actionListener.onConfirm(getDialog());
                    confirmed = true;
                } else if (v.getId() == R.id.tv_message_cancel) {
                    actionListener.onCancel(getDialog());
                }
            }
            if(textListener!=null){
                if (v.getId() == R.id.tv_message_confirm) {
                    // Reads the EditText even when inputMode is off and passes whatever the field
                    // holds.
                    textListener.onConfirm(getDialog(),inputView.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    textListener.onCancel(getDialog());
                }
            }
        }
    }

}
