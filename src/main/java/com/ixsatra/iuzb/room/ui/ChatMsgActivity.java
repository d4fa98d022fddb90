/*
 * Hosts, in one container and under an ImmersionBar status bar, the message fragment that
 * CcRouter.getMessageFragment(2) returns. While the activity lives, AppGlobalState.isLocked is
 * true: changeFragment sets it and onDestroy clears it.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.R;

public class ChatMsgActivity extends BaseActivity {

    /**
     * Only builds the intent; the caller has to start the activity.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, ChatMsgActivity.class);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.room_activity_msg;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Fragment fragment  = CcRouter.getMessageFragment(2);
        changeFragment(fragment);

    }

    private void changeFragment(Fragment fragment) {
        AppGlobalState.isLocked = true;
        Logger.logError("changeFragment ----------------");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_msg_content , fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost of that transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppGlobalState.isLocked= false;
    }
}
