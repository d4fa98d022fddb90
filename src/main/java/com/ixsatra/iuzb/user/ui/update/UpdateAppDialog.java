/*
 * Shows one Version from AppInfoEntity, whose fields are read in onCreate and again on each click.
 * Both buttons share onClick: confirm sends the download url to DownLoadApkService through the
 * Application, and any other click only dismisses the dialog.
 */
package com.ixsatra.iuzb.user.ui.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.AppInfoEntity;

/**
 * The update dialog: the server's version and notes; "update" starts DownLoadApkService on the
 * download url. A forced update (is_force_update 1) has no way to close it but updating.
 */
public class UpdateAppDialog extends AppCompatDialog implements View.OnClickListener {

    private final AppInfoEntity.Version version;
    private final Application application;

    public UpdateAppDialog(Context context, AppInfoEntity info, Application application) {
        super(context);
        // info and its version have to be non-null; onCreate reads the version without checking
        // it.
        this.version = info.getVersion();
        this.application = application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        boolean force = version.getIs_force_update() == 1;
        // A forced update turns off cancelling with the back key; taps outside never close the
        // dialog, forced or not.
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_update_version)).setText(
                getContext().getString(R.string.update_new_version, version.getApp_version()));
        ((TextView) findViewById(R.id.tv_update_info)).setText(version.getVersion_info());
        View cancel = findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(this);
        findViewById(R.id.tv_update_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_confirm) {
            Intent intent = new Intent(application, DownLoadApkService.class);
            intent.putExtra("apk_download_url", version.getApp_download_url());
            application.startService(intent);
            // A forced update leaves the dialog open after the download starts, so a second tap
            // sends the url to the service again.
            if (version.getIs_force_update() == 1) {
                return;
            }
        }
        dismiss();
    }
}
