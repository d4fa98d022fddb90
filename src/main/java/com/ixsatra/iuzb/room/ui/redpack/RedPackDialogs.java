/*
 * A result dialog shown after a red packet is opened. The constructor inflates the layout and
 * looks up its views. setResultType picks the true-love or welfare look. showSender,
 * showObtainedAmount, showAdvanceTitle and showResult fill in its text before the caller shows it.
 * The cancel button only dismisses it.
 */
package com.ixsatra.iuzb.room.ui.redpack;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;

public class RedPackDialogs {

    public static class RedPackResultDialog extends CommonDialogs.DialogBuilder<RedPackResultDialog> {

        /**
         * setResultType gives the welfare look to every value other than TYPE_TRUTH, not only to
         * TYPE_WELFARE.
         */
        public static final int TYPE_TRUTH = 0;
        public static final int TYPE_WELFARE = 1;

        private ImageView truthBg;
        private View resultSendContainer;
        private TextView sendCountText;
        private ImageView srcAvatar;
        private TextView obtainResultText;
        private TextView titleText;

        public RedPackResultDialog(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_truth_red_pack_result);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);

            initViews();
        }

        private void initViews() {
            truthBg = (ImageView) findViewById(R.id.truthBg);
            resultSendContainer = findViewById(R.id.resultSendContainer);
            sendCountText = (TextView) findViewById(R.id.resultSendCount);
            srcAvatar = (ImageView) findViewById(R.id.resultSrcAvatar);
            obtainResultText = (TextView) findViewById(R.id.obtainResult);
            titleText = (TextView) findViewById(R.id.title);
            findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        }

        private void onCancelClick(View view) {
            dismiss();
        }

        /**
         * The welfare look hides the sender row, so showSender only has a visible effect after
         * TYPE_TRUTH.
         */
        public void setResultType(int type) {
            if (type == TYPE_TRUTH) {
                resultSendContainer.setVisibility(View.VISIBLE);
                truthBg.setBackgroundResource(R.mipmap.bg_truth_red_open);
                titleText.setBackgroundResource(R.mipmap.ic_truth_red_open_new);
            } else {
                truthBg.setBackgroundResource(R.mipmap.bg_welfare_open);
                resultSendContainer.setVisibility(View.GONE);
                titleText.setBackgroundResource(R.mipmap.bg_welfare_open_top);
            }
        }

        public void showSender(RedPackEntity.DataBean dataList) {
            ImageLoader.getInstance().load(getContext(), dataList.getSrc_headimage(), srcAvatar);

            // There is no space between the nickname and the rest of the text, unlike the header
            // line in TruthRedEnvelopeDialog. The span colors the nickname, so "Ann" covers
            // indices 0 to 3.
            final String s = String.format("%s发出,共%d人可抢",
                    dataList.getSrc_nickname(), dataList.getUserCount());
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FFEA5E")),
                    0, dataList.getSrc_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sendCountText.setText(spannableString);
        }

        public void showObtainedAmount(int amount) {
            // Zero and negative amounts both show the empty-packet message. For example, 25 shows
            // the congratulation text with 25 coins.
            if (amount > 0) {
                obtainResultText.setText(String.format("恭喜您抢到%d金币", amount));
            } else {
                obtainResultText.setText("红包已抢完，擦肩而过呢");
            }
        }

        /**
         * Only switches to the advanced title. Passing false does not undo an earlier true call on
         * the same dialog.
         */
        public void showAdvanceTitle(boolean isAdvance) {
            if (isAdvance) {
                titleText.setPadding(0, SizeUtils.dp2px(9.0F), 0, 0);
                titleText.setBackgroundResource(R.mipmap.bg_advance_red_pack_list_title);
                titleText.setText("高级真爱红包");
            }
        }

        /**
         * Uses the same amount rule as showObtainedAmount, and also replaces the title text with
         * the user count. For example, count 8 puts 8 into the title string.
         */
        public void showResult(int obtain, int count) {
            if (obtain > 0) {
                obtainResultText.setText(String.format("恭喜您抢到%d金币", obtain));
            } else {
                obtainResultText.setText("红包已抢完，擦肩而过呢");
            }
            titleText.setText(String.format("共%d人可抢", count));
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
