/*
 * Edits two auto-reply records, one of type "1" (a text and an on/off switch) and one of another
 * type (a text and an optional picture), and saves both through MineViewModel. On start it
 * requests both records, and the EventBus observers registered in addObserver fill the fields
 * through setViewsContent. Tapping upload shows a progress dialog. If a newly picked picture
 * exists, the picture is submitted first under tagVoice, and its reply starts the two detail
 * saves; otherwise both saves start at once. Each save replies on its own tag (tagCoupon,
 * tagCard), and a shared counter closes the screen only after both replies arrive.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AbstractCommonViewActivity;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.AutoGetDefaultResponseEntity;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;
import com.ixsatra.user.utils.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class AutoResponseActivity extends AbstractCommonViewActivity<MineViewModel> implements View.OnClickListener {

    private EditText etFouceText;
    private EditText etGiftText;
    private TextView tvFouceNum;
    private TextView tvGiftNum;
    private Switch swAuto;
    private TextView tvUpLoad;
    private ImageView ivMedia, ivAdd, ivDelete;
    private Dialog loadingDialog;
    /**
     * Local path of the picture picked in the album. Empty or null means no new picture, so upLoad
     * skips the picture submission; a picture shown from a loaded record never sets this field.
     */
    private String ImagePath;
    private String mStatus;

    /**
     * Cap on both text fields: the watchers in setEtListener revert any edit that goes past it,
     * and the counters show "length/45".
     */
    private final int mMaxMun = 45;
    public volatile int loadedCount = 0;

    /**
     * Counts replies on tagCoupon and tagCard. Reaching 2 means both saves have answered, and it
     * is reset to 0 before the screen closes.
     */
    public volatile int UP_LOAD_SUCCESS = 0;

    /**
     * Taken only from the tagSession record. When no picture is uploaded, a non-empty value makes
     * upLoad pass "1" instead of "0" to upLoadGiftInfo.
     */
    private String mResponseThird = "";
    /**
     * Set to "1" when the delete icon is tapped and back to "0" when a new photo is picked. It is
     * sent as the last argument of both submitDetail calls.
     */
    private String isDelImg = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_response;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setTitle("自动回复");
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(v -> finish());
        etFouceText = this.findViewById(R.id.et_fouce_text);
        etGiftText = this.findViewById(R.id.et_gift_text);
        tvFouceNum = this.findViewById(R.id.tv_fouce_number);
        tvGiftNum = this.findViewById(R.id.tv_gift_number);
        swAuto = this.findViewById(R.id.sw_auto_response);

        ivMedia = this.findViewById(R.id.iv_media);
        ivAdd = this.findViewById(R.id.iv_add_icon);
        ivDelete = this.findViewById(R.id.iv_delete_icon);
        tvUpLoad = this.findViewById(R.id.tv_upload);

        ivMedia.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvUpLoad.setOnClickListener(this);

        setEtListener();
    }

    private void initData() {
        // Asks for both saved records, keyed "1" and "2". Each reply is delivered to the observer
        // for its tag.
        mViewModel.checkOrder(mViewModel.tagOrder, String.valueOf(1));
        mViewModel.checkOrder(mViewModel.tagSession, String.valueOf(2));
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view are dropped, so a double tap on upload does not send a
        // second round of saves.
        if (ClickUtils.isFastClick(v)) return;
        if (v.getId() == R.id.iv_media) {
            selectPhoto(1);
        } else if (v.getId() == R.id.iv_delete_icon) {
            // Clearing the path makes upLoad skip the picture step. The delete flag tells the next
            // save that the picture was removed, and the icons swap back to "add".
            ImagePath = "";
            isDelImg = "1";
            ivMedia.setImageDrawable(null);
            ivAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_upload) {
            upLoad();
        }
    }

    private void upLoad() {
        showProgressDialog("正在设置，请稍后..");
        // With a picture, the two detail saves wait for the tagVoice reply. Without one, both are
        // sent right away with an empty string as the third submitDetail argument.
        if (!TextUtils.isEmpty(ImagePath)) {
            mViewModel.submitForm(ImagePath, mViewModel.tagVoice, "2");
        } else {
            upLoadFouceInfo();
            if (!TextUtils.isEmpty(mResponseThird)) {
                upLoadGiftInfo("", "1");
            } else {
                upLoadGiftInfo("", "0");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used in selectPhoto. Only the first result is read, since the
        // album allows one photo.
        if (requestCode == 101 && data != null) {
            isDelImg = "0";
            ivDelete.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            ImagePath = resultPhotos.get(0).path;
            ImageLoader.getInstance().load(this, ImagePath, ivMedia);
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Fills the fields from a record on tagOrder. setViewsContent chooses which fields to fill
        // by the record's type, not by this tag.
        EventBus.getInstance().getEventObservable(mViewModel.tagOrder, AutoGetDefaultResponseEntity.class).observe(this, new Observer<AutoGetDefaultResponseEntity>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(AutoGetDefaultResponseEntity entity) {
                if (entity != null) {
                    String type = entity.getType();
                    String responseText = entity.getResponse_text();
                    String responseImage = entity.getResponse_image();
                    String status = entity.getStatus();

                    setViewsContent(type, responseText, responseImage, status);

                    loadedCount++;
                }
            }
        });

        EventBus.getInstance().getEventObservable(mViewModel.tagSession, AutoGetDefaultResponseEntity.class).observe(this, new Observer<AutoGetDefaultResponseEntity>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(AutoGetDefaultResponseEntity entity) {
                if (entity != null) {
                    String type = entity.getType();
                    String responseText = entity.getResponse_text();
                    String responseImage = entity.getResponse_image();
                    // Only the session record supplies the "third" value used by upLoad.
                    mResponseThird = entity.getResponse_third();
                    String status = entity.getStatus();

                    setViewsContent(type, responseText, responseImage, status);

                    loadedCount++;
                }
            }
        });

        // Reply to the picture submission: a list whose first element is the picture path and
        // whose second is a type string. Both are passed on unchanged as upLoadGiftInfo's two
        // arguments, while the first record is saved at the same time.
        EventBus.getInstance().getEventObservable(mViewModel.tagVoice, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List entity) {
                if (entity != null) {
                    String mImpath = (String) entity.get(0);
                    String mType = (String) entity.get(1);
                    upLoadFouceInfo();
                    upLoadGiftInfo(mImpath, mType);
                }
            }
        });

        EventBus.getInstance().getEventObservable(mViewModel.tagCoupon, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String entity) {
                if (entity != null) {
                    UP_LOAD_SUCCESS++;
                    // Both observers run the same code, so the order of replies does not matter.
                    // The first reply makes the counter 1, and the second makes it 2, which closes
                    // the dialog, shows a toast and finishes the activity.
                    if (UP_LOAD_SUCCESS == 2) {
                        UP_LOAD_SUCCESS = 0;
                        dismissProgressDialog();
                        ToastUtils.showShort("设置成功！");
                        finish();
                    }
                }
            }
        });

        EventBus.getInstance().getEventObservable(mViewModel.tagCard, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String entity) {
                if (entity != null) {
                    UP_LOAD_SUCCESS++;
                    if (UP_LOAD_SUCCESS == 2) {
                        UP_LOAD_SUCCESS = 0;
                        dismissProgressDialog();
                        ToastUtils.showShort("设置成功！");
                        finish();

                    }
                }
            }
        });
    }

    /**
     * Saves the record keyed "1". The image flag is "1" when the trimmed text is empty, for
     * example "   " becomes "" and gives "1". The status is "1" when the switch is on and "0" when
     * it is off.
     */
    private void upLoadFouceInfo() {
        String mText = etFouceText.getText().toString().trim();
        String mResponseImg = "0";
        if (mText.length() == 0) {
            mResponseImg = "1";
        }

        if (swAuto.isChecked()) {
            mStatus = "1";
        } else {
            mStatus = "0";
        }
        mViewModel.submitDetail(mViewModel.tagCoupon, String.valueOf(1), mText, "", "0", mStatus, mResponseImg, isDelImg);
    }

    /**
     * Saves the record keyed "2". The two parameters fill submitDetail's third and fourth
     * arguments, the status is always "1", and the empty-text flag follows the same rule as
     * upLoadFouceInfo.
     */
    private void upLoadGiftInfo(String Type, String Img) {
        String mText = etGiftText.getText().toString().trim();
        String mResponseImg = "0";
        if (mText.length() == 0) {
            mResponseImg = "1";
        }
        mViewModel.submitDetail(mViewModel.tagCard, String.valueOf(2), mText, Type, Img, "1", mResponseImg, isDelImg);
    }

    /**
     * Type "1" fills the first text and the switch. Any other non-empty type fills the second text
     * and shows the remote picture. An empty field leaves the current view unchanged, and an empty
     * type changes nothing.
     */
    private void setViewsContent(String mType, String responseText, String responseImage, String status) {
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        if (mType.equals("1")) {
            if (!TextUtils.isEmpty(responseText)) {
                etFouceText.setText(responseText);
            }
            if (!TextUtils.isEmpty(status)) {
                swAuto.setChecked(status.equals("1"));
            }
        } else {                //礼物
            if (!TextUtils.isEmpty(responseText)) {
                etGiftText.setText(responseText);
            }
            if (!TextUtils.isEmpty(responseImage)) {
                ivDelete.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                ImageLoader.getInstance().load(this, responseImage, ivMedia);
            }
        }
    }

    /**
     * 选择照片
     */
    private void selectPhoto(int count) {
        // Opens the album for a single photo, with puzzle and clean menus off. The result returns
        // to onActivityResult under request code 101.
        EasyPhotos.createAlbum(this, true, false, ImageEngineProvider.getEngine())
                .setFileProviderAuthority(AppGlobalState.sFileProviderAuthority)
                .setCount(count)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    /**
     * Each watcher saves the text before every edit. If the new length exceeds 45, the saved text
     * is restored and the cursor moved to the end. For example, with 44 characters and a paste of
     * 3, the length becomes 47, so the text reverts to 44 and the counter reads "44/45".
     */
    private void setEtListener() {
        etFouceText.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 在文字改变时执行的操作
                if (s.toString().length() > mMaxMun) {
                    etFouceText.setText(previousText);
                    int endIndex = etFouceText.getText().length();
                    etFouceText.setSelection(endIndex);
                }

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                tvFouceNum.setText(etFouceText.getText().length() + "/" + mMaxMun);
            }
        });

        etGiftText.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 在文字改变时执行的操作
                if (s.toString().length() > mMaxMun) {
                    etGiftText.setText(previousText);
                    int endIndex = etGiftText.getText().length();
                    etGiftText.setSelection(endIndex);
                }

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                tvGiftNum.setText(etGiftText.getText().length() + "/" + mMaxMun);
            }
        });

    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this twice or before any
     * upload does nothing.
     */
    private void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once, with the first message passed; later calls show that same
     * dialog, so a different message on a later call is not applied.
     */
    private void showProgressDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this, message, true);
        }
        loadingDialog.show();
    }
}
