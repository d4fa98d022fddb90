/*
 * Shows a centered dialog that pages through the red packs from RedPackManager as a stack of cards
 * in a ViewPager2. The adapter draws each card with the sender's avatar, an index title, a
 * highlighted nickname and a claim button whose look depends on the pack's status, with a live
 * countdown for packs that have not opened yet. Tapping a card posts that pack on the EventBus
 * under RED_PACK_SELECTED and then dismisses the dialog.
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

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;
import com.ixsatra.app.room.util.EventKeys;

import java.util.List;

public class RedPackListDialogs {

    /**
     * Reuses the builder's dialog if it has already been created and shows it; otherwise it lets
     * the builder show itself.
     */
    public static void show2(FragmentActivity activity) {
        RedPackListDialog dialog = new RedPackListDialog(activity);
        if (dialog.getDialog() != null) {
            dialog.getDialog().show();
        } else {
            dialog.show();
        }
    }

    public static class RedPackListDialog extends CommonDialogs.DialogBuilder<RedPackListDialog> {

        private final String normalTitleFormat = "真爱红包 %d/%d";
        private final String superTitleFormat = "高级真爱红包 %d/%d";
        private RedPackAdapter adapter;
        private List<RedPackEntity.DataBean> redPacks;

        public RedPackListDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_red_pack_list);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            initViews();
        }

        private void initViews() {
            ViewPager2 viewPager2 = findViewById(R.id.viewPager);
            // Keeps up to three pages on each side of the current one laid out, so the cards
            // stacked behind the current one are drawn.
            viewPager2.setOffscreenPageLimit(3);

            final int pageOffset = SizeUtils.dp2px(40.0f);
            // The offset is worked out once in pixels and captured here, so every page shares the
            // same spacing between stacked cards.
            viewPager2.setPageTransformer((page, position) -> applyPageTransform(pageOffset, page, position));

            adapter = new RedPackAdapter(R.layout.item_red_list, redPacks);
            viewPager2.setAdapter(adapter);

            // Fills the pager from the manager right away, so the dialog has content even if
            // setRedPacks is never called.
            adapter.setNewInstance(RedPackManager.getInstance().getTrueloveList());
        }

        /**
         * Pages at position -1 or further left, or at 2 or further right, are hidden. Only pages
         * in [0, 2) are moved and raised. For example, a 300px page at position 0.5 with a 40px
         * offset gets translationX 150 + 20 = 170 and elevation 12.5. The current page gets
         * elevation 15 and the next one 10, so earlier cards draw on top. Pages between -1 and 0
         * stay visible but are left as they are.
         */
        private static void applyPageTransform(int pageOffset, View page, float position) {
            if (position >= 2 || position <= -1) {
                page.setVisibility(View.GONE);
            } else {
                page.setVisibility(View.VISIBLE);
            }

            if (position >= 0 && position < 2) {
                page.setTranslationX((page.getWidth()) * position + pageOffset * position);
                ViewCompat.setElevation(page, (3.0f - position) * 5.0f);
            }
        }

        /**
         * Replaces the list the pager shows. The adapter already exists because the constructor
         * builds it.
         */
        public void setRedPacks(List<RedPackEntity.DataBean> data) {
            redPacks = data;
            adapter.setNewInstance(data);
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        class RedPackAdapter extends BaseQuickAdapter<RedPackEntity.DataBean, BaseViewHolder> {
            /**
             * One timer is shared by every card this adapter binds.
             */
            private final RxTimer timer = new RxTimer();

            public RedPackAdapter(int layoutResId, List<RedPackEntity.DataBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, RedPackEntity.DataBean dataBean) {
                bindItem(baseViewHolder, dataBean);
            }

            /**
             * The title shows the card's place and the total, for example "2/5" for the second of
             * five packs. Super packs get 9dp top padding and their own color and background.
             * Other packs get 6dp and the normal style.
             */
            protected void bindItem(BaseViewHolder helper, RedPackEntity.DataBean item) {
                ImageView ivIcon = helper.getView(R.id.avatar);
                TextView tvIndex = helper.getView(R.id.countIndex);

                ImageLoader.getInstance().load(getContext(), item.getSrc_headimage(), ivIcon);
                if (item.isIs_super()) {
                    tvIndex.setPadding(0, SizeUtils.dp2px(9.0f), 0, 0);
                    tvIndex.setTextColor(Color.parseColor("#FFF3CE"));
                    tvIndex.setBackgroundResource(R.mipmap.bg_advance_red_pack_list_title);
                    tvIndex.setText(String.format(superTitleFormat, helper.getAdapterPosition() + 1, getItemCount()));
                } else {
                    tvIndex.setPadding(0, SizeUtils.dp2px(6.0f), 0, 0);
                    tvIndex.setTextColor(Color.parseColor("#FFEA5E"));
                    tvIndex.setBackgroundResource(R.mipmap.bg_red_pack_list_title);
                    tvIndex.setText(String.format(normalTitleFormat, helper.getAdapterPosition() + 1, getItemCount()));
                }

                String prefix = String.format("%s 发出,共%d人可抢", item.getSrc_nickname(), item.getUserCount());
                SpannableString prefixSpan = new SpannableString(prefix);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFEA5E"));
                // The nickname starts the string, so coloring the first nickname-length characters
                // highlights exactly the nickname.
                prefixSpan.setSpan(colorSpan, 0, item.getSrc_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                TextView tvRoomName = helper.getView(R.id.srcName);
                tvRoomName.setText(prefixSpan);

                TextView openTipView = helper.getView(R.id.obtainDesc);
                TextView countdownView = helper.getView(R.id.countTime);
                ImageView buttonView = helper.getView(R.id.obtainBg);
                // Each bind stores a new token in the countdown view. If the view is recycled and
                // bound again, the tag changes, so callbacks from the earlier bind's timer fail
                // the identity check and leave the new card alone.
                Object bindToken = new Object();
                countdownView.setTag(bindToken);
                // Status 1 shows a countdown before the pack opens, status 2 shows the open
                // button, and any other value shows a waiting hint with no countdown.
                if (item.getRed_status() == 1) {
                    openTipView.setText("后开抢");
                    openTipView.setVisibility(View.VISIBLE);
                    // Starts one below down_time, so down_time 10 first shows 9, in line with the
                    // l - 1 shown on each tick.
                    countdownView.setText(String.valueOf(item.getDown_time() - 1));
                    buttonView.setImageResource(R.mipmap.bg_red_envelope_obtain);
                    countdownView.setVisibility(View.VISIBLE);
                    timer.scheduleDelayed(item.getDown_time(), l -> {
                        if (countdownView.getTag() == bindToken) {
                            updateItemCountdown(countdownView, openTipView, buttonView, l);
                        }
                    });
                } else if (item.getRed_status() == 2) {
                    buttonView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                    countdownView.setVisibility(View.GONE);
                    openTipView.setVisibility(View.GONE);
                } else {
                    openTipView.setText("待开启");
                    openTipView.setVisibility(View.VISIBLE);
                    countdownView.setVisibility(View.GONE);
                    buttonView.setImageResource(R.mipmap.bg_red_envelope_obtain);
                }

                helper.itemView.setOnClickListener(v -> onItemClick(item, v));
            }

            /**
             * Shows the timer's value minus one with an "s" suffix. At 1 it shows "0s" and then
             * hides the hint and countdown and switches the button to the open image.
             */
            private void updateItemCountdown(TextView countdownView, TextView openTipView, ImageView buttonView, long countTime) {
                countdownView.setText(String.format("%ds", countTime - 1));
                if (countTime == 1) {
                    openTipView.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                    buttonView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                }
            }

            /**
             * The pack is posted before the dialog is dismissed.
             */
            private void onItemClick(RedPackEntity.DataBean dataBean, View view) {
                EventBus.getInstance().post(EventKeys.RED_PACK_SELECTED, dataBean);
                dismiss();
            }
        }
    }
}
