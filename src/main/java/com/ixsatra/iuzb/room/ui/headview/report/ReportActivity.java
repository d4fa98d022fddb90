/*
 * Shows a report form for either a user or, when a non-empty topic id is passed, a topic. The user
 * picks one of five reasons, writes a description with a live n/200 counter, gives a contact and,
 * for user reports, attaches an image. A picked image is uploaded through ReportViewModel, and the
 * result comes back on the REPORT_IMAGE_UPLOADED event, where it is stored in mImagePath.
 * Submitting validates the fields and calls the view model's user or topic report; a success event
 * on either key shows a toast and closes the screen. judgeReportType reads mTopicId, so it depends
 * on initBundleData having run first.
 */
package com.ixsatra.iuzb.room.ui.headview.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.photopicker.PhotoPickerActivity;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.EventKeys;

/**
 * 举报界面
 */
public class ReportActivity extends AbsLifecycleActivity<ReportViewModel> implements View.OnClickListener {

    /**
     * Container behind the add-image icon; its background is recolored to the primary color once
     * an image upload succeeds.
     */
    private FrameLayout flBgFeedback;
    /**
     * Row i (0 to 4) pairs a clickable LinearLayout with a CheckBox; onClick keeps exactly one box
     * checked and maps row i to report type i+1.
     */
    private LinearLayout mLlSelector0;
    private CheckBox mReportSelect0;
    private LinearLayout mLlSelector1;
    private CheckBox mReportSelect1;
    private LinearLayout mLlSelector2;
    private CheckBox mReportSelect2;
    private LinearLayout mLlSelector3;
    private CheckBox mReportSelect3;
    private LinearLayout mLlSelector4;
    private CheckBox mReportSelect4;
    private EditText mEtReportContent;
    private TextView mTvContentSize;
    private ImageView mIvAddIcon;
    private EditText mEtContactway;
    private TextView mTvSubmit;
    /**
     * Reported user's id as a decimal string; it is "0" when the intent carries no uid, because of
     * the long default in initBundleData.
     */
    private String mUid;
    /**
     * A non-empty value means a topic report; null or empty means a user report, and every branch
     * in this class tests it with TextUtils.isEmpty.
     */
    private String mTopicId;
    /**
     * Holds the uploaded image address for user reports; for topic reports it is set to "-1" so
     * the evidence check in submitReport passes. Null or empty blocks submission.
     */
    private String mImagePath;
    /**
     * Stays -1 until a reason row is tapped, then holds 1 to 5 for rows 0 to 4.
     */
    private int mReportType = -1;
    private LinearLayout mLlConetntRight;

    public static final String ARG_UID = "arg_uid";
    public static final String ARG_TOPIC_ID = "arg_topic_id";


    /**
     * The uid is written as a long extra and read back with getLongExtra, so both sides must keep
     * the extra typed as long.
     */
    public static Intent newInstance(Context context, long uid, String topicId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(ARG_UID, uid);
        intent.putExtra(ARG_TOPIC_ID, topicId);
        return intent;
    }


    /**
     * Opens the user-report variant: the empty topic id makes judgeReportType keep every reason
     * row and the image area.
     */
    public static Intent newInstance(Context context, long uid) {
        return newInstance(context, uid, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // String concatenation turns the long into its decimal text, for example 12345 becomes
        // "12345"; a missing extra gives "0".
        mUid = "" + getIntent().getLongExtra(ARG_UID, 0);
        mTopicId =  getIntent().getStringExtra(ARG_TOPIC_ID);

        // Writes the topic id to the error log; the value is null when no topic extra was sent.
        Logger.logError("---topic----",mTopicId);
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        flBgFeedback = (FrameLayout) findViewById(R.id.fl_bg_feedback);
        mLlSelector0 = (LinearLayout) findViewById(R.id.ll_selector_0);
        mReportSelect0 = (CheckBox) findViewById(R.id.report_select_0);
        mLlSelector1 = (LinearLayout) findViewById(R.id.ll_selector_1);
        mReportSelect1 = (CheckBox) findViewById(R.id.report_select_1);
        mLlSelector2 = (LinearLayout) findViewById(R.id.ll_selector_2);
        mReportSelect2 = (CheckBox) findViewById(R.id.report_select_2);
        mLlSelector3 = (LinearLayout) findViewById(R.id.ll_selector_3);
        mReportSelect3 = (CheckBox) findViewById(R.id.report_select_3);
        mLlSelector4 = (LinearLayout) findViewById(R.id.ll_selector_4);
        mReportSelect4 = (CheckBox) findViewById(R.id.report_select_4);
        mEtReportContent = (EditText) findViewById(R.id.et_report_content);
        mLlConetntRight = (LinearLayout) findViewById(R.id.ll_conetnt_right);
        mIvAddIcon = (ImageView) findViewById(R.id.iv_add_icon);
        mTvContentSize = (TextView) findViewById(R.id.tv_content_size);
        mEtContactway = (EditText) findViewById(R.id.et_contactway);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mLlSelector0.setOnClickListener(this);
        mLlSelector1.setOnClickListener(this);
        mLlSelector2.setOnClickListener(this);
        mLlSelector3.setOnClickListener(this);
        mLlSelector4.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mIvAddIcon.setOnClickListener(this);
        // Seeds the counter before any typing, because the watcher below only updates it after an
        // edit.
        mTvContentSize.setText("0/200");
        mEtReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text after each edit, for example "abc" shows
                // 3/200. The counter only displays the count.
                if (s != null) {
                    mTvContentSize.setText(s.toString().length() + "/200");
                } else {
                    mTvContentSize.setText("0/200");
                }
            }
        });
        // Must run after the views are looked up above, since it hides mLlConetntRight and
        // mLlSelector0.
        judgeReportType();
    }

    /**
     * 判断举报类型
     */
    private void judgeReportType() {
        //true选择举报内容 false举报用户
        if(!TextUtils.isEmpty(mTopicId)){
            // For topic reports the image area and the first reason row are hidden. This leaves
            // rows 1 to 4, whose types 2 to 5 submitReport shifts down by one.
            mLlConetntRight.setVisibility(View.GONE);
            mLlSelector0.setVisibility(View.GONE);
            mImagePath = "-1";//举报内容时不需要提供图片
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a row that is already checked returns early, so a reason cannot be unchecked by
        // tapping it again; otherwise the other four boxes are cleared.
        if (v.getId() == R.id.ll_selector_0) {
            if (mReportSelect0.isChecked()) {
                return;
            }
            mReportSelect0.setChecked(true);
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(false);
            mReportType = 1;
        } else if (v.getId() == R.id.ll_selector_1) {
            if (mReportSelect1.isChecked()) {
                return;
            }
            mReportSelect0.setChecked(false);
            mReportSelect1.setChecked(true);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(false);
            mReportType = 2;
        } else if (v.getId() == R.id.ll_selector_2) {
            if (mReportSelect2.isChecked()) {
                return;
            }
            mReportSelect0.setChecked(false);
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(true);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(false);
            mReportType = 3;
        } else if (v.getId() == R.id.ll_selector_3) {
            if (mReportSelect3.isChecked()) {
                return;
            }
            mReportSelect0.setChecked(false);
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(true);
            mReportSelect4.setChecked(false);
            mReportType = 4;
        } else if (v.getId() == R.id.ll_selector_4) {
            if (mReportSelect4.isChecked()) {
                return;
            }
            mReportSelect0.setChecked(false);
            mReportSelect1.setChecked(false);
            mReportSelect2.setChecked(false);
            mReportSelect3.setChecked(false);
            mReportSelect4.setChecked(true);
            mReportType = 5;
        } else if (v.getId() == R.id.iv_add_icon) {
            // Opens the picker with the camera allowed and cropping off; request code 10086 is
            // matched in onActivityResult.
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("select_camera", true);
            intent.putExtra("select_crop", false);
            intent.putExtra("select_class", ReportActivity.class);
            startActivityForResult(intent, 10086);
        } else if (v.getId() == R.id.tv_submit) {
            // Returns when ClickUtils.isFastClick flags the tap, which keeps rapid taps from
            // submitting repeatedly.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            submitReport();
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Both report-success events end the same way: a toast, then the screen closes.
        EventBus.get().with(EventKeys.REPORT_USER_SUCCESS, BaseResponse.class).observe(this, response -> {
            ToastUtils.showShort("举报成功");
            finish();
        });

        EventBus.get().with(EventKeys.REPORT_TOPIC_SUCCESS, BaseResponse.class).observe(this, response -> {
            ToastUtils.showShort("举报成功");
            finish();
        });
        // Receives the result of ReportRepository's upload. A non-null string is the uploaded
        // image address, and null means the token request or the upload failed. The loading dialog
        // opened in uploadCoverImg is closed in both cases.
        EventBus.get().with(EventKeys.REPORT_IMAGE_UPLOADED, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LoadingDialog.dismiss();
                if (s != null) {
                    mImagePath = s;
                    // Stretches the icon to fill its container so that the loaded image replaces
                    // the small add icon.
                    ViewGroup.LayoutParams layoutParams = mIvAddIcon.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mIvAddIcon.setLayoutParams(layoutParams);
                    flBgFeedback.setBackgroundColor(getResources().getColor(R.color.iu_color_primary));
                    ImageLoader.getInstance().loadGif(ReportActivity.this, mImagePath, mIvAddIcon);
                    ToastUtils.showShort("照片上传成功!");
                } else {
                    ToastUtils.showShort("照片上传失败!");
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        ((TextView) findViewById(R.id.tv_iubar_title)).setText("举报");
        // The title bar's left button closes the screen without submitting.
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure: contact, reason, description,
     * then image. Only one toast appears per tap, and no request is sent until all four pass.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(mEtContactway.getText().toString())) {
            ToastUtils.showShort("联系QQ不能为空");
            return;
        }

        if (mReportType == -1) {
            ToastUtils.showShort("举报类型不能为空");
            return;
        }

        if(TextUtils.isEmpty(mEtReportContent.getText().toString())){
            ToastUtils.showShort("举报内容不能为空");
            return;
        }

        // Topic reports pass this check because judgeReportType set mImagePath to "-1"; user
        // reports need a completed upload first.
        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showShort("请提供图片作为证据！");
            return;
        }

        if (TextUtils.isEmpty(mTopicId)) {
            // User reports send the raw type 1 to 5 together with the uploaded image address.
            mViewModel.getReportUser(mReportType, mUid, mEtContactway.getText().toString(), mImagePath, mEtReportContent.getText().toString());
        } else {
            // Topic reports send the type minus one and no image. For example, row 1 (type 2) is
            // sent as 1, so the visible rows 1 to 4 become 1 to 4.
            mViewModel.reportTopic(mReportType-1, mTopicId, mEtContactway.getText().toString(), mEtReportContent.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker can return without data, for example when it is dismissed; then nothing is
        // uploaded.
        if (data == null) {
            return;
        }

        if (requestCode == 10086) {
            // The picker returns the chosen file's path under the "img_path" extra.
            uploadCoverImg(data.getStringExtra("img_path"), 4);
        }
    }

    private void uploadCoverImg(String filePath, int type) {
        // Shows the dialog that the REPORT_IMAGE_UPLOADED observer dismisses on both success and
        // failure.
        LoadingDialog.show(this, "上传中...");
        mViewModel.uploadReportImage(filePath);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The status bar uses the primary color with light icons, and the content fits the system
        // windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }
}
