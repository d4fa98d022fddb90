/*
 * Builds a centered report dialog from the dialog_music_report layout for one music id. Tapping
 * either report option calls the registered listener with type 1 or 2 and the current id, then
 * dismisses the dialog. Cancel only dismisses. The id passed to the constructor can be replaced
 * with setMusicId before a click.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class MusicReportDialogs {
    public final static class ReportDialog extends CommonDialogs.DialogBuilder<ReportDialog>
            implements View.OnClickListener {

        private TextView tvReport1;
        private TextView tvReport2;
        private TextView tvCancel;
        private ReportListener reportListener;
        private String musicId;

        /**
         * Package-private, so only code in this package can supply an implementation for
         * setReportListener.
         */
        interface ReportListener {
            void onReport(int reportType, String musicId);
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public void setReportListener(ReportListener reportListener) {
            this.reportListener = reportListener;
        }

        public ReportDialog(FragmentActivity activity, String musicId) {
            super(activity);
            setContentView(R.layout.dialog_music_report);
            setGravity(Gravity.CENTER);
            this.musicId = musicId;
            // Runs after setContentView so that findViewById can resolve the layout's text views.
            initViews();

        }

        public void onReportReset() {
        }

        private void initViews() {
            tvReport1 = findViewById(R.id.tv_report_1);
            tvReport2 = findViewById(R.id.tv_report_2);
            tvCancel = findViewById(R.id.tv_cancel);
            tvReport1.setOnClickListener(this);
            tvReport2.setOnClickListener(this);
            tvCancel.setOnClickListener(this);


        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_report_1) {
                // The listener is optional; the dialog is dismissed whether or not one is
                // registered.
                if (reportListener != null) {
                    reportListener.onReport(1, musicId);
                }
                getDialog().dismiss();
            } else if (view.getId() == R.id.tv_report_2) {
                if (reportListener != null) {
                    reportListener.onReport(2, musicId);
                }
                getDialog().dismiss();
            } else if (view.getId() == R.id.tv_cancel) {
                getDialog().dismiss();
            }
        }
    }

}
