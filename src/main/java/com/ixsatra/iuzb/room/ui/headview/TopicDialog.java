/*
 * Builds a dialog that either shows a room topic read-only or lets the user edit and submit it,
 * with the mode chosen by setStatus. Topic data arrives only through the TOPIC_INFO event observed
 * in the constructor. When RoomUtils.isMicStateZero() is true that event fills the edit fields and
 * records the baseline values; otherwise it fills the read-only views. In edit mode, confirm
 * validates the fields and hands a changed title and content to OnMyListener. The dialog then
 * stays open until a non-null TOPIC_UPDATE event dismisses it.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.TopicEntity;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

public class TopicDialog {

    /**
     * Each view field is looked up once in the constructor, so setStatus and onClick can toggle
     * and read the views at any time after construction.
     */
    public static final class Builder extends CommonDialogs.DialogBuilder<TopicDialog.Builder>
            implements View.OnClickListener {


        private final TextView mTvTitle;
        private final TextView mTvContent;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;
        private final LinearLayout mLlBtn;
        private final LinearLayout mLlKnow;
        private String mContent;
        private String mTitle;
        private final EditText mEtContent;
        private final EditText mEtTitle;

        /**
         * Receives the title and content only after both are non-empty and differ from the
         * baseline delivered by TOPIC_INFO.
         */
        public interface OnMyListener {
            void onTopicChangeConfirm(String title, String edText);
        }

        private OnMyListener onMyListener;

        /**
         * 0 (the default) selects read-only mode. onClick submits only when this is 1, so other
         * non-zero values show the edit fields but make confirm do nothing.
         */
        private int mType = 0;

        /**
         * Baseline from the latest TOPIC_INFO event, set only when the edit fields were filled.
         * While it is null, any non-empty entry counts as changed because equals(null) is false.
         */
        private String preContent;
        private String preTitle;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_room_topic);
            setAnimStyle(BaseDialog.AnimStyle.DIALOG);

            mTvTitle = findViewById(R.id.tv_topic_title);
            mTvContent = findViewById(R.id.tv_content);
            mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mEtContent = findViewById(R.id.et_content);
            mEtTitle = findViewById(R.id.et_topic_title);
            mLlBtn = findViewById(R.id.ll_btn);
            mLlKnow = findViewById(R.id.ll_know);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            mLlKnow.setOnClickListener(this);


            // Both observers are tied to the activity's lifecycle. When no LifecycleOwner can be
            // derived, the dialog receives no topic data and never closes by itself after a
            // submit.
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (lifecycleOwner != null) {
                EventBus.get().with(EventKeys.TOPIC_INFO, TopicEntity.class).observe(lifecycleOwner, new Observer<TopicEntity>() {
                    @Override
                    public void onChanged(TopicEntity gameEntities) {

                        if (gameEntities != null) {
                            // The same event fills either the edit fields or the read-only views.
                            // Which set is filled depends on the mic state when the event arrives,
                            // not on the mode chosen by setStatus.
                            if (RoomUtils.isMicStateZero()) {
                                mEtContent.setText(gameEntities.getTopic_content());
                                mEtTitle.setText(gameEntities.getTopic_title());

                                preContent = gameEntities.getTopic_content();
                                preTitle = gameEntities.getTopic_title();
                            } else {
                                mTvContent.setText(gameEntities.getTopic_content());
                                mTvTitle.setText(gameEntities.getTopic_title());

                            }
                        }
                    }
                });

                // Any non-null response closes the dialog. This is how a successful submit ends,
                // because onClick does not dismiss after calling the listener.
                EventBus.get().with(EventKeys.TOPIC_UPDATE, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse gameEntities) {
                        if (gameEntities != null) {
                            getDialog().dismiss();

                        }
                    }
                });
            }

            mEtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Logger.logError("addTextChangedListener", "beforeTextChanged--------标题字数" + s.toString().length());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Logger.logError("addTextChangedListener", "onTextChanged--------标题字数" + s.toString().length());
                    // The limit only warns: text past 14 characters is kept, and the toast repeats
                    // on every further change, e.g. typing a 16th character after a 15th shows it
                    // again.
                    if (s.toString().length() > 14) {
                        ToastUtils.showShort("已达最大字数");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Logger.logError("addTextChangedListener", "afterTextChanged--------标题字数" + s.toString().length());
                }
            });

            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same warn-only rule for the content, with a 250-character threshold.
                    if (s.toString().length() > 250) {
                        ToastUtils.showShort("已达最大字数");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * 0 shows the read-only views and the single acknowledge row; any other value shows the
         * edit fields with the cancel and confirm buttons. Call this before showing the dialog.
         */
        public void setStatus(int type) {
            this.mType = type;
            if (type == 0) {
                mEtTitle.setVisibility(View.GONE);
                mEtContent.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.VISIBLE);

                mLlKnow.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.GONE);
            } else {
                mEtTitle.setVisibility(View.VISIBLE);
                mEtContent.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);
                mTvContent.setVisibility(View.GONE);

                mLlKnow.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // With no listener set, confirm does nothing. Cancel and the acknowledge row still
            // close the dialog.
            if (onMyListener == null && view == mConfirmView) {
                return;
            }
            if (view == mConfirmView) {
                if (mType == 1) {
                    mContent = mEtContent.getText().toString();
                    mTitle = mEtTitle.getText().toString();
                    // Title is checked before content; the first empty one shows a toast and
                    // leaves the dialog open with the entered text intact.
                    if (TextUtils.isEmpty(mTitle)) {
                        ToastUtils.showShort("标题不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(mContent)) {
                        ToastUtils.showShort("内容不能为空");
                        return;
                    }

                    // Unchanged text closes the dialog without notifying the listener. For
                    // example, opening with title A and content B and confirming A and B unchanged
                    // sends no request.
                    if (mTitle.equals(preTitle) && mContent.equals(preContent)) {
                        getDialog().dismiss();
                        return;
                    }

                    onMyListener.onTopicChangeConfirm(mTitle, mContent);
                }
            } else if (view == mCancelView) {
                getDialog().dismiss();
            } else if (view == mLlKnow) {
                getDialog().dismiss();
            }

        }


        public void setOnMyListener(OnMyListener onMyListener) {
            this.onMyListener = onMyListener;
        }
    }
}
