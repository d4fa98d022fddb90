/*
 * Builds a centered dialog that shows sign-in days in one fixed horizontal row and reacts to taps
 * and bus events. The constructor inflates the layout, wires the two buttons, creates the adapter
 * and registers observers; setData and setViewModel then feed that adapter. Events keyed by
 * HallViewModel.defaultRoomCode mark a day signed in mData and redraw that row. Events keyed by
 * HallViewModel.defaultTitle pass the day's sort value and position to the view model. Both
 * handlers index into mData, and the second calls the view model, so setData and setViewModel must
 * run before such events arrive.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.SignInDataEntity;
import com.ixsatra.iuzb.hall.ui.adapter.SignInAdapter;
import com.ixsatra.iuzb.hall.ui.vm.HallViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SignInDialog {

    public static final class Builder
            extends CommonDialogs.DialogBuilder<Builder> {

        private RecyclerView recyclerView;
        private ImageView imageView;
        private SignInAdapter adapter;
        private HallViewModel viewModel;

        /**
         * Holds the list last passed to setData; both event handlers use it, indexed by adapter
         * position.
         */
        private List<SignInDataEntity.SignInDataInfo> mData;



        public Builder(FragmentActivity activity) {
            super(activity);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.hall_dialog_sign_in);
            recyclerView = findViewById(R.id.rv_singin);
            imageView = findViewById(R.id.iv_close);
            ImageView getgold_singin = findViewById(R.id.iv_getgold_singin);
            getgold_singin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the weekday in the fixed GMT+8 zone rather than the device zone, so
                    // near midnight the chosen index follows that zone.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    String dayOfWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
                    // 周日对应下标 6，其余从周一的下标 0 开始
                    if ("1".equals(dayOfWeek)) {
                        CcRouter.goSinginActivity(1, 6);
                    } else {
                        // Calendar numbers Monday 2 through Saturday 7, so subtracting 2 gives 0
                        // to 5; for example Wednesday is 4 and opens index 2.
                        CcRouter.goSinginActivity(1, Integer.parseInt(dayOfWeek) - 2);
                    }
                    dismiss();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // After dismissing, the close button writes three pieces of state in this
                    // order: the close-day setting with false, the current user's uid, and the
                    // global isPrivacyAccepted flag.
                    AppSettings.getInstance().updateSignInDialogCloseDay(false);
                    AppSettings.getInstance().setUid(AppGlobalState.getCurrentUser().getUid());
                    AppGlobalState.isPrivacyAccepted = true;
                }
            });
            // Items are laid out in one horizontal row, and because canScrollHorizontally returns
            // false the user cannot drag that row.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false; // 禁用水平滚动
                }
            });
            // The adapter is created once here; setData and setViewModel later push into this same
            // adapter rather than replacing it.
            adapter = new SignInAdapter(mData, activity, viewModel);
            recyclerView.setAdapter(adapter);
            observeEvents(activity);

        }

        /**
         * Appends the list to the adapter through addData and keeps the same list as mData, so
         * event positions refer to these rows.
         */
        public Builder setData(List<SignInDataEntity.SignInDataInfo> data) {
            adapter.addData(data);
            mData = data;
            return this;
        }

        /**
         * Casts to HallViewModel, so any other AbsViewModel subclass throws ClassCastException;
         * the cast instance goes to both this builder and the adapter.
         */
        public Builder setViewModel(AbsViewModel viewModel) {
            this.viewModel = (HallViewModel) viewModel;
            adapter.setViewModel((HallViewModel) viewModel);
            return this;
        }

        /**
         * When the context does not resolve to a LifecycleOwner, nothing is registered and the
         * dialog never reacts to the sign-in or reward events.
         */
        private void observeEvents(Context context) {
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner == null) {
                return;
            }
            EventBus.getInstance()
                    .with(HallViewModel.defaultRoomCode, Integer.class)
                    .observe(owner, integer -> markSigned(integer));
            EventBus.getInstance()
                    .with(HallViewModel.defaultTitle, Integer.class)
                    .observe(owner, integer -> claimReward(integer));
        }

        /**
         * Sets is_sign to the string "1" on the row at that position and redraws only that row; a
         * position outside mData throws.
         */
        private void markSigned(Integer integer) {
            mData.get(integer).setIs_sign("1");
            adapter.notifyItemChanged(integer);
        }

        /**
         * Asks the view model to fetch by the row's sort value, passing the same position along
         * with it.
         */
        private void claimReward(Integer integer) {
            viewModel.fetchByCode(mData.get(integer).getSort(), integer);
        }
    }

}
