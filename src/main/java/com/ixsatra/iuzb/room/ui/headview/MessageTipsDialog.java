/*
 * Builds a message dialog with confirm and cancel buttons on top of the shared dialog builder. The
 * constructor inflates the layout, finds the title, message, edit field, divider and buttons, and
 * sends both button clicks to onClick. The chained setters change the views at once, so order
 * matters: setEdit and the highlight setters must come before setMessage, which reads them to
 * choose between the text view and the edit field and to apply highlighting. create refuses to
 * build while the message view is empty. A click may dismiss the dialog first, then notifies the
 * plain listener and the edit listener; on confirm the edit listener also gets the edit field's
 * text.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.room.R;

public final class MessageTipsDialog {

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener {

        //点击按钮后是否自动关闭对话框
        private boolean mAutoDismiss = true;

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final View mLineView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private final EditText mEtContent;


        /**
         * Both listeners may be set at once; each receives its own callback for the same click.
         */
        private OnListener mListener;
        private OnEditListener mEdListener;
        /**
         * Read only inside setMessage, so setHighlight and setHighlighText have no effect on text
         * that was set before them.
         */
        private boolean mHighlight = false;
        private String mHighlightText;
        private boolean mIsEdit=false;

        /**
         * Both buttons share this builder as their click listener, and onClick tells them apart by
         * view id.
         */
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_message_tips);
            setAnimStyle(BaseDialog.AnimStyle.MESSAGE);

            mTitleView = (TextView) findViewById(R.id.tv_message_title);
            mMessageView = (TextView) findViewById(R.id.tv_message_message);
            mEtContent = (EditText) findViewById(R.id.et_content);
            mCancelView = (TextView) findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = (TextView) findViewById(R.id.tv_message_confirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);

        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * In edit mode the message view is hidden but still receives the text, which keeps the
         * non-empty check in create passing. The edit field itself is not filled.
         */
        public Builder setMessage(CharSequence text) {
            if (mIsEdit){
                mMessageView.setVisibility(View.GONE);
                mEtContent.setVisibility(View.VISIBLE);
            }else {
                mMessageView.setVisibility(View.VISIBLE);
                mEtContent.setVisibility(View.GONE);
            }

            // Highlighting needs both the flag and a non-empty highlight string; otherwise the
            // text is set as given.
            if (mHighlight && !TextUtils.isEmpty(mHighlightText)) {
                mMessageView.setText(UiUtils.highlightText(getContext(), text.toString(), mHighlightText, R.color.iu_primary_color));
            } else {
                mMessageView.setText(text);
            }

            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setHighlighText(String text) {
            mHighlightText = text;
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // The divider is shown only for cancel text that is non-null and non-empty, so
            // setCancel("") hides it.
            mLineView.setVisibility(text != null && !("").equals(text.toString()) ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean auto) {
            mAutoDismiss = auto;
            return this;
        }

        public Builder setHighlight(boolean mHighlight) {
            this.mHighlight = mHighlight;
            return this;
        }


        public Builder setEdit(boolean mIsEdit) {
            this.mIsEdit = mIsEdit;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setEdListener(OnEditListener listener) {
            mEdListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // The check looks at the message view, not the edit field, so an edit dialog still
            // needs setMessage called with non-empty text.
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // With auto-dismiss on, dismiss runs before any listener is notified.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    mListener.onConfirm(getDialog());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    mListener.onCancel(getDialog());
                }
            }


            // On confirm, the edit field's text is read at click time and passed with the dialog.
            if (mEdListener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    mEdListener.onConfirm(getDialog(),mEtContent.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    mEdListener.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * Callbacks for the plain variant; both receive the dialog held by the builder.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public interface OnEditListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog,String text);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

}
