/*
 * Builds a popup-animated dialog that shows either a plain text message or a grid of award items,
 * with cancel and confirm buttons below. The constructor inflates the layout, sets up a six-column
 * grid with its adapter and wires both buttons. Callers then chain setters, and create() refuses
 * to build when there is neither message text nor any award item. setMessageTop chooses between
 * the two displays from the prop list of a UserMessageTop. A button click dismisses the dialog
 * when cancelable is set, then reports to the ConfirmListener according to the clicked view's id.
 */
package com.ixsatra.iuzb.message.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.message.utils.MyGridLayoutManager;
import com.ixsatra.room.pb.UserMessageTop;

import java.util.List;

public final class AwardDialogs {

    /**
     * Fluent builder: each setter returns this, so calls chain before create().
     */
    public static final class AwardDialog extends CommonDialogs.DialogBuilder<AwardDialog> implements View.OnClickListener {

        /**
         * When true, setMessage hides the message view but still sets its text.
         */
        private boolean autoDismiss = false;
        /** 按钮文本 */
        private final TextView cancelView;
        private final View cancelLine;
        private final TextView confirmView;
        private final TextView messageView;
        private final TextView titleView;
        /**
         * Receives the accept and reject callbacks from onClick; when null, a click can only
         * dismiss.
         */
        private ConfirmListener listener;
        /** 点击按钮后是否自动关闭 */
        private boolean cancelable = true;
        /** 是否点击了确定 */
        private boolean confirmed;
        /**
         * Highlighting is applied only inside setMessage, and only when this flag is on and
         * highlightText is non-empty.
         */
        private boolean highlightEnabled = false;
        /**
         * Must be set before setMessage, because the text is rendered at that moment and is not
         * refreshed later.
         */
        private String highlightText;
        private RecyclerView awardList;
        /**
         * Package-visible grid manager that setMessageTop gives a span lookup.
         */
        MyGridLayoutManager layoutManager;
        private CommonAwardAdapter awardAdapter;

        public AwardDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_award);
            setAnimStyle(BaseDialog.AnimStyle.POPUP);

            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            cancelLine = findViewById(R.id.v_message_line);
            confirmView = findViewById(R.id.tv_message_confirm);

            awardList = findViewById(R.id.rv_award);
            // Six spans per row, so the lookup in setMessageTop can split a row evenly into one,
            // two or three cells.
            awardList.setLayoutManager(layoutManager = new MyGridLayoutManager(activity, 6));
            awardAdapter = new CommonAwardAdapter(activity);
            awardList.setAdapter(awardAdapter);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public AwardDialog setTitle(int id) {
            return setTitle(getString(id));
        }

        public AwardDialog setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        /**
         * Falls back to the text message when the prop list is null or empty; otherwise it hides
         * the text and shows the award grid.
         */
        public AwardDialog setMessageTop(UserMessageTop userMessageTop) {
            if (userMessageTop.getPropList() == null) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(userMessageTop.getContent());
                return this;
            } else if (userMessageTop.getPropList().size() == 0) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(userMessageTop.getContent());
                return this;
            }

            // The lookup below captures this list, so span sizes follow its size.
            List list = userMessageTop.getPropList();

            // Spans per item out of six: one item takes 6 and fills the row, two take 3 each,
            // three or more take 2 each. For example, five items lay out as three on the first row
            // and two on the next.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (list.size() == 1) {
                        return 6;
                    }
                    if (list.size() == 2) {
                        return 3;
                    }
                    return 2;
                }
            });
            messageView.setVisibility(View.GONE);
            awardList.setVisibility(View.VISIBLE);
            awardAdapter.setNewInstance(list);


            return this;
        }


        public AwardDialog setMessageRes(int id) {
            return setMessage(getString(id));
        }

        /**
         * Text must be non-null when highlighting is active, since toString is called on it.
         */
        public AwardDialog setMessage(CharSequence text) {
            if (autoDismiss) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
            }
            if (highlightEnabled && !TextUtils.isEmpty(highlightText)) {
                messageView.setText(UiUtils.highlightText(getContext(), text.toString(), highlightText, R.color.iu_primary_color));
            } else {
                messageView.setText(text);
            }
            return this;
        }


        public AwardDialog setMessageSize(float size) {
            messageView.setTextSize(size);
            return this;
        }

        public AwardDialog setCancelRes(int id) {
            return setCancelText(getString(id));
        }

        public AwardDialog setHighlight(String highlightText) {
            this.highlightText = highlightText;
            return this;
        }

        public AwardDialog setCancelBold() {
            cancelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            return this;
        }

        public AwardDialog setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider beside the cancel view is shown only for non-null, non-empty text, so
            // passing null or "" hides it.
            cancelLine.setVisibility((text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE));
            return this;
        }

        public AwardDialog setConfirmRes(int id) {
            return setConfirmText(getString(id));
        }

        public AwardDialog setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }


        /**
         * Controls whether onClick dismisses the dialog before the listener is notified.
         */
        public AwardDialog setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AwardDialog setHighlightEnabled(boolean highlightEnabled) {
            this.highlightEnabled = highlightEnabled;
            return this;
        }

        public AwardDialog setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog create() {
            // Builds only when there is message text or at least one award item; otherwise it
            // throws IllegalArgumentException. Text set by the fallback in setMessageTop counts as
            // a message.
            if ("".equals(messageView.getText().toString()) && awardAdapter.getItemCount() == 0) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes first, so with cancelable on the listener receives a dialog that is
            // already closed.
            if (cancelable) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.tv_message_confirm) {
                listener.onAccept(getDialog());
                confirmed = true;
            } else if (v.getId() == R.id.tv_message_cancel) {
                listener.onReject(getDialog());
            }
        }
    }

    public interface DialogCallback {
        void onConfirm(BaseDialog dialog);

        void onConfirmWithText(BaseDialog dialog, String text);
    }

    /**
     * Called from AwardDialog.onClick with the built dialog: onAccept for the confirm view,
     * onReject for the cancel view.
     */
    public interface ConfirmListener {
        /** 点击确定 */
        void onAccept(BaseDialog dialog);

        /** 点击取消 */
        void onReject(BaseDialog dialog);
    }

}
