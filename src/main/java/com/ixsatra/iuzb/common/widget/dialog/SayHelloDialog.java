/*
 * Builds a greeting dialog that shows either a title and message or just a rounded room image,
 * with a confirm button and an underlined link, and reports taps through SayHelloListener. onClick
 * optionally dismisses first, then dispatches by view id. The confirm button calls onConfirm with
 * type 0 or 1 depending on its current label, the room image calls onConfirm with type 1, and the
 * link calls goWealth. The Builder registers itself as a dismiss listener, so its onDismiss posts
 * SAY_HELLO_DIALOG_DISMISSED on the EventBus. create refuses an empty message, so setMessage must
 * be called even when showImageOnly hides it.
 */
package com.ixsatra.iuzb.common.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoundedCornersTransformation2;

public class SayHelloDialog{

    public interface SayHelloListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, int type);

        /**
         * 点击查看财富榜时回调
         */
        void goWealth();
    }

    /**
     * autoDismiss defaults to true, so every tap on a wired view closes the dialog before the
     * listener runs.
     */
    public static class Builder
            extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener,  BaseDialog.DismissListener {

        /** 自动关闭 */
        private boolean autoDismiss = true;

        /** 确认标题 */
        private final TextView titleView;
        /** 确认内容 */
        private final TextView messageView;
        /** 确定按钮 */
        private final TextView confirmView;
        /**查看财富榜**/
        private final TextView courseView;

        /**
         * When null, taps only dismiss (if autoDismiss is on).
         */
        private SayHelloListener listener;

        private ConstraintLayout imageLayout;

        private ImageView roomBgView;

        private LinearLayout roomLayout;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.say_hello_dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.MESSAGE_DIALOG);
            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            confirmView = findViewById(R.id.tv_message_confirm);
            courseView = findViewById(R.id.tv_course);
            imageLayout = findViewById(R.id.ll_img);
            roomBgView = findViewById(R.id.iv_room_bg);
            roomLayout = findViewById(R.id.ll_in_room);
            // Only the room image, the confirm button and the link are wired to onClick; the title
            // and message are not clickable.
            roomBgView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
            // 给字体代码添加下划线
            courseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // 抗锯齿
            courseView.getPaint().setAntiAlias(true);
            courseView.setOnClickListener(this);
            // Registers this builder so onDismiss runs on dismissal, whatever caused it.
            addOnDismissListener(this);
        }

        public Builder setImage(String url) {
            // The image is loaded through loadImage with Glide, which fetches it in the background
            // and fills the view later.
            loadImage(getContext(), url, roomBgView);
            return this;
        }

        public Builder setRoomVisible(boolean isVisible) {
            // Hides the room section with GONE rather than INVISIBLE, so it takes no layout space.
            if (!isVisible) {
                roomLayout.setVisibility(View.GONE);
            } else {
                roomLayout.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder showImageOnly() {
            // Hides title and message and shows the image container; the message text must still
            // be set, or create throws.
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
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
         * 设置点击事件
         */
        public Builder setListener(SayHelloListener l) {
            listener = l;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog create() {
            // A message that reads as an empty string throws IllegalArgumentException, so a
            // message must be set before create.
            if ("".equals(messageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            if (autoDismiss){
                dismiss();
            }
            if (listener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    // The current confirm label is compared to a fixed text: an equal label sends
                    // type 0, and any other label, such as one set through setConfirmText, sends
                    // type 1.
                    if ("知道了".equals(confirmView.getText().toString())) {
                        listener.onConfirm(getDialog(), 0);
                    } else {
                        listener.onConfirm(getDialog(), 1);//立即前往
                    }

                }
                else if (v.getId() == R.id.tv_course){
                    listener.goWealth();
                }else if (v.getId() == R.id.iv_room_bg){
                    //点击直播间背景
                    listener.onConfirm(getDialog(), 1);//立即前往
                }
            }
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            // Posts true under SAY_HELLO_DIALOG_DISMISSED, letting subscribers react once the
            // greeting closes.
            EventBus.get().post(EventNames.SAY_HELLO_DIALOG_DISMISSED, true);
        }

        public void loadImage(Context context, String url, ImageView imageView) {
            // Center-crops, then rounds the corners through RoundedCornersTransformation2 with the
            // argument 10.
            RequestOptions options =
                    new RequestOptions().centerCrop()
                            .transform(new RoundedCornersTransformation2(context, 10));
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }
}
