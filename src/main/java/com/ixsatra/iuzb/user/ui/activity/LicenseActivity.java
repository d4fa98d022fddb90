/*
 * Shows a list of licence entries; tapping one opens AdvertiseActivity with a fixed web address
 * and a title for that entry, and the title-bar back button closes the screen. All six clickable
 * views share one listener that picks the action by view id, and taps that ClickUtils reports as a
 * fast repeat are ignored.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;

public class LicenseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the screen with a plain Intent and no extras, since initView needs nothing passed in.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, LicenseActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_license;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The back button and all five entries are routed to this activity's onClick, so adding an
        // entry needs both a listener here and a matching id branch there.
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_iubar_title);
        tvTitle.setText("相关许可证");
        findViewById(R.id.license).setOnClickListener(this);
        findViewById(R.id.wenwangwen).setOnClickListener(this);
        findViewById(R.id.icp).setOnClickListener(this);
        findViewById(R.id.license2).setOnClickListener(this);
        findViewById(R.id.license3).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Drops a tap that ClickUtils reports as a fast repeat, so a double tap does not open the
        // same page twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.iv_iubar_left_btn) {
            finish();
        } else if (view.getId() == R.id.license) {
            AdvertiseActivity.open(this, "http://www.company.example/#/qualification/license", "营业执照");
        } else if (view.getId() == R.id.wenwangwen) {
            AdvertiseActivity.open(this, "http://www.company.example/#/qualification/copyright", "示例应用软件著作权许可证");
        } else if (view.getId() == R.id.icp) {
            AdvertiseActivity.open(this, "http://www.company.example/#/qualification/wenwangwen", "网络文化经营许可证");
        } else if (view.getId() == R.id.license2) {
            AdvertiseActivity.open(this, "http://www.company.example/#/qualification/increment", "增值电信业务许可证");
        } else if (view.getId() == R.id.license3) {
            AdvertiseActivity.open(this, "http://www.company.example/#/qualification/icp", "津ICP备2021005638号");
        }
    }
}
