/*
 * Lists the support QQ accounts: initView sends the request through SettingViewModel, and the
 * answer arrives on policyTag as an OnlineServiceData that rebuilds the list. Each row is a
 * TextView inflated per account; tapping one builds a chat link from string resources and hands it
 * to whichever app handles ACTION_VIEW.
 */
package com.ixsatra.iuzb.user.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.response.OnlineServiceData;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

/**
 * 在线客服: the service's QQ accounts from v1/app/csa; a tap opens the QQ chat with one.
 */
public class OnlineServiceFragment extends AbsLifecycleFragment<SettingViewModel> {

    public static void open(Activity activity) {
        SubPageActivity.startSubPageActivity(activity, OnlineServiceFragment.class, null);
    }

    /**
     * Does the same as open.
     */
    public static void start(Activity activity) {
        open(activity);
    }

    private LinearLayout llList;
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_service;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        ((TextView) findView(R.id.tv_iubar_title)).setText("在线客服");
        findView(R.id.iv_iubar_left_btn).setOnClickListener(v -> getActivity().finish());
        llList = findView(R.id.ll_service_list);
        tvEmpty = findView(R.id.tv_service_empty);
        // SettingViewModel asks v1/app/csa under this name; the answer comes on policyTag.
        mViewModel.removeAccount();
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        EventBus.getInstance().getLiveData(mViewModel.policyTag, OnlineServiceData.class)
                .observe(this, this::showServices);
    }

    private void showServices(OnlineServiceData data) {
        // Clears the old rows first, so a repeated answer replaces the list instead of adding to
        // it.
        llList.removeAllViews();
        // A null answer, a null list and an empty list all end in the empty text and no rows.
        boolean empty = data == null || data.getCsa_list() == null || data.getCsa_list().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (OnlineServiceData.Csa csa : data.getCsa_list()) {
            // item_online_service has to have a TextView as its root, otherwise this cast fails.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_online_service, llList, false);
            item.setText(getString(R.string.online_service_qq, csa.getQq()));
            item.setOnClickListener(v -> openQQ(csa));
            llList.addView(item);
        }
    }

    private void openQQ(OnlineServiceData.Csa csa) {
        // Type 1 picks the personal string; every other value picks the company one.
        String type = getString(csa.getType() == 1 ? R.string.chat_to_online_service_type_personal
                : R.string.chat_to_online_service_type_company);
        // When no app can open the link, startActivity throws (ActivityNotFoundException), and the
        // catch turns that into the toast.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.chat_to_online_service, type, csa.getQq()))));
        } catch (Exception e) {
            ToastUtils.showShort("请确认qq是否安装");
        }
    }
}
