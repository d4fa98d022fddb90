/*
 * Shows a bottom sheet of emoji pages and posts the emoji the user picks to the rest of the app.
 * The emoji list comes through the event bus on emojiListKey, not through the constructor, so the
 * pager stays empty until a list is posted. Each posted list rebuilds every page: the list is cut
 * into pages of ten, each page is a five-column grid with its own adapter, and all pages share one
 * click handler. An accepted click posts the emoji on mcKey and closes the dialog; a click inside
 * the send interval is refused.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.room.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExpressionDialogs {

    public static final class ExpressionDialog extends CommonDialogs.DialogBuilder<ExpressionDialog> {

        /**
         * Ten items in a five-column grid give two rows per page.
         */
        public static final int EMOJIS_PER_PAGE = 10;

        private final ViewPager viewPager;
        private final CirclePageIndicator indicator;
        private List<MicEmojEntity> emojis;

        public ExpressionDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_expression);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0);
            viewPager = findViewById(R.id.vp_emoj);
            indicator = findViewById(R.id.cpi);

            // The subscription is bound to the activity's lifecycle and ends with it. If the
            // activity can't act as a LifecycleOwner, no list is ever received and the pager stays
            // empty.
            LifecycleOwner asLifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (asLifecycleOwner != null) {
                EventBus.getInstance()
                        .with(EventKeys.emojiListKey, List.class)
                        .observe(asLifecycleOwner, (emojis) -> onEmojisChanged((List<MicEmojEntity>) emojis));
            }
        }

        private void onEmojisChanged(List<MicEmojEntity> emojis) {
            // A null post is ignored, so the pages built from the last list stay in place.
            if (emojis == null) {
                return;
            }
            buildPages(emojis);
        }

        private void buildPages(List<MicEmojEntity> emojis) {
            OnItemClickListener emoj_onItemClick = (adapter, view, position) -> onEmojiClick(adapter, view, position);
            this.emojis = emojis;
            List<View> emojViews = new ArrayList<>();
            // The page count is the ceiling of size over ten. For example, 23 emojis give 2 + 1 =
            // 3 pages holding items 0–9, 10–19 and 20–22. An empty list gives no pages and an
            // empty pager.
            for (int i = 0; i < this.emojis.size() / EMOJIS_PER_PAGE
                    + (this.emojis.size() % EMOJIS_PER_PAGE > 0 ? 1 : 0); i++) {
                List<MicEmojEntity> emojs_vp = new ArrayList<>();
                View inflate = View.inflate(getContext(), R.layout.dialog_room_expression_rv, null);
                RecyclerView rv_emoj = inflate.findViewById(R.id.rv_emoj);
                for (int j = i * EMOJIS_PER_PAGE; j < (i + 1) * EMOJIS_PER_PAGE; j++) {
                    // The bound check stops the last, partial page from reading past the end of
                    // the list.
                    if (j < this.emojis.size()) {
                        emojs_vp.add(this.emojis.get(j));
                    }
                }
                rv_emoj.setLayoutManager(new GridLayoutManager(getContext(), 5));
                rv_emoj.setHasFixedSize(true);
                MicEmojAdapter micEmojAdapter = new MicEmojAdapter(getContext());
                ((SimpleItemAnimator) rv_emoj.getItemAnimator())
                        .setSupportsChangeAnimations(false);
                // Change animations are turned off just above, so refreshing an item rebinds it in
                // place without a cross-fade.
                rv_emoj.setAdapter(micEmojAdapter);
                micEmojAdapter.addData(emojs_vp);
                micEmojAdapter.setOnItemClickListener(emoj_onItemClick);
                emojViews.add(inflate);
            }
            MicEmojVPAdapter micEmojVPAdapter = new MicEmojVPAdapter(emojViews);
            // Every list installs a new pager adapter, replacing the old one. The indicator is
            // bound to the pager again so its dots match the new page count.
            viewPager.setAdapter(micEmojVPAdapter);
            indicator.setViewPager(viewPager);
        }

        private void onEmojiClick(BaseQuickAdapter adapter, View view, int position) {
            // Inside the send interval only a toast is shown, and the dialog stays open.
            if (!ClickUtils.isSendIntervalPassed()) {
                ToastUtils.showShort("三秒后才能发哦");
                return;
            }
            MicEmojEntity item = (MicEmojEntity) adapter.getItem(position);
            if (item != null) {
                // If the item's image carries an Integer tag under tg_welcome, that value is
                // copied into the entity as its result before the entity is posted.
                Integer o = (Integer) view.findViewById(R.id.iv_emoj).getTag(R.id.tg_welcome);
                if (o != null) {
                    item.setResult(o);
                }
                EventBus.getInstance().post(EventKeys.mcKey, item);
            }
            // The dialog closes after any accepted click, even when no item exists at that
            // position.
            getDialog().dismiss();
        }
    }
}
