/*
 * Collects a new user's profile (nickname, gender, birthday, avatar) and submits it through
 * MineViewModel, then opens the label editor or the login flow and finishes the host activity.
 * View model results come back as EventBus observers registered in onViewModelReady. Avatars come
 * from the recommended list or from a camera shot or album pick; the camera and album paths first
 * go through a square UCrop step, and the cropped file path is handed to the view model. The
 * submit button's enabled state is set only in updateSubmitButton, as nickNameValid &&
 * avatarValid, and every change to either flag is followed by a call to it.
 */
package com.ixsatra.iuzb.user.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.TimeUtil;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.photopicker.PhotoFileUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.UserDataRecommendAvatarEntity;
import com.ixsatra.iuzb.user.ui.advertise.PopItemAdapter;
import com.ixsatra.iuzb.user.ui.adapter.UserAvatarAdapter;
import com.ixsatra.iuzb.user.ui.fragment.LabelEditFragment;
import com.ixsatra.iuzb.user.ui.login.callback.TimeSelectListener;
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;
import com.ixsatra.user.utils.BirthdayPicker;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers itself as the click listener for every tappable view, so onClick dispatches on the
 * view id rather than using one listener per view.
 */
public class UserDataPerfectFragment extends AbsLifecycleFragment<MineViewModel> implements View.OnClickListener {
    /**
     * 相机Activity模块变量
     */
    private static final int REQUEST_EASY_PHOTOS = 5; // 相册选择图片
    private static final int REQUEST_CAMERA_CAPTURE = 6; // 相机拍照
    private static final int REQUEST_CODE_UNUSED = 7; // 未使用的请求码

    // -- 保存出入的参数
    private String avatarUrl;
    /**
     * 1 is male and 2 is female, as set in onClick; it is sent to the server as a string such as
     * "1".
     */
    private int gender = 1;
    private String nickName;
    /**
     * Holds the cropped file path so that the image can be shown once the upload-result event
     * reports success.
     */
    private String localAvatarPath;// 本地图片地址
    /**
     * This value is submitted when the birthday picker is never opened; the picker replaces it
     * with TimeUtil's formatted string.
     */
    private String birthday = "2002-01-01";

    /**
     * These two flags together gate the submit button, and neither the gender nor the birthday
     * takes part in that gate.
     */
    private boolean nickNameValid = false;
    private boolean avatarValid = false;
    /**
     * Recomputed on each camera permission result; it is not read anywhere else.
     */
    private boolean permissionGranted = true;

    // 相机权限请求
    private static final int REQUEST_CAMERA_PERMISSION = 1;  // 相机权限请求码
    private static final int REQUEST_STORAGE_PERMISSION = 2; // 存储权限请求码
    /**
     * The camera path also asks for storage permissions, because the shot is written to a
     * MediaStore row and is read back for cropping.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // -- 控件变量
    private CircularImageView avatarImage;
    private ImageView cameraIcon;
    private ConstraintLayout rootLayout;
    private EditText nickNameEdit;
    private TextView noAvatarText;
    private Group avatarGroup;
    private RecyclerView avatarRecycler;
    private UserAvatarAdapter avatarAdapter;
    private TextView manText, womanText;
    private View manBg, womanBg,timeSelectView;
    private TextView birthText,submitButton;
    /**
     * Both lists start empty and are filled by loadRecommendAvatars; refreshGenderSelection swaps
     * the adapter between them by reference.
     */
    private List<String> manAvatars = new ArrayList<>();
    private List<String> womanAvatars = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_data;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // The loading dialog shown after cropping is dismissed in this handler, whatever the
        // outcome.
        EventBus.getInstance().with(mViewModel.tagSearch, Boolean.class).observe(this, success -> {
            // 处理头像的上传 和 刷新操作
            handleAvatarUploadResult(success);
        });
        // The payload holds separate male and female lists, which are merged into manAvatars and
        // womanAvatars.
        EventBus.getInstance().with(mViewModel.tagRank, UserDataRecommendAvatarEntity.class).observe(this, userDataRecommendAvatarEntity -> {
            // 加载推荐头像
            loadRecommendAvatars(userDataRecommendAvatarEntity);
        });
        // On success the user moves on to the label editor, and on failure only the loading dialog
        // is closed.
        EventBus.getInstance().with(mViewModel.tagContact, Boolean.class).observe(this, success -> {
            // 用户信息更新成功后跳转到标签选择页面
            handleUserInfoUpdate(success);
        });
        // Reports the outcome of the skip action that was started from the top-right button.
        EventBus.getInstance().with(mViewModel.tagUserInfo, Boolean.class).observe(this, success -> {
            //点击跳过的结果
            handleSkipResult(success);
        });
        // Any RESET_ACCOUNT event clears the cached user data and relaunches the app; the boolean
        // payload is ignored.
        EventBus.getInstance().with(EventNames.RESET_ACCOUNT, boolean.class).observe(this, logoutSuccess -> {
            //清空用户数据
            resetUserCache(logoutSuccess);
        });
    }

    // 允许跳过时显示右上角按钮
    @Override
    protected void initStatusHeight() {
        super.initStatusHeight();
        // The skip button appears only when the current user carries the jump flag. Clearing that
        // flag on the same user object keeps the button from being offered again while that object
        // stays current.
        if (AppGlobalState.getCurrentUser() != null && AppGlobalState.getCurrentUser().isIs_jump_up()) {
            TextView iUBarRightText = findView(R.id.iv_iubar_right_text);
            iUBarRightText.setVisibility(View.VISIBLE);
            iUBarRightText.setOnClickListener(this);
            iUBarRightText.setTextColor(Color.parseColor("#999999"));
            AppGlobalState.getCurrentUser().setIs_jump_up(false);
        }
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // The left bar button is hidden, so the title bar offers no back control on this screen.
        findView(R.id.iv_iubar_left_btn).setVisibility(View.GONE);
        TextView title = findView(R.id.tv_iubar_title);
        title.setText("信息完善");
        avatarImage = findView(R.id.placeAvatar);
        avatarImage.setOnClickListener(this);
        cameraIcon = findView(R.id.camera);
        rootLayout = findView(R.id.cl_root);
        cameraIcon.setOnClickListener(this);
        nickNameEdit = findView(R.id.et_nike_name);
        noAvatarText = findView(R.id.noAvatar);
        noAvatarText.setOnClickListener(this);
        avatarGroup = findView(R.id.avatarGroup);
        avatarRecycler = findView(R.id.recycleView);
        manText = findView(R.id.tv_man);
        womanText = findView(R.id.tv_woman);
        manBg = findView(R.id.vv_man_bg);
        manBg.setOnClickListener(this);
        womanBg = findView(R.id.vv_woman_bg);
        timeSelectView = findView(R.id.ib_tap_time_slect);
        womanBg.setOnClickListener(this);
        findView(R.id.iv_input_nick_clear).setOnClickListener(this);
        timeSelectView.setOnClickListener(this);
        birthText = findView(R.id.tv_birth);
        birthText.setOnClickListener(this);
        submitButton = findView(R.id.done);
        submitButton.setOnClickListener(this);


        avatarAdapter = new UserAvatarAdapter();
        avatarRecycler.setAdapter(avatarAdapter);
        // A recommended pick sets avatarUrl to the remote item and marks the avatar valid straight
        // away, with no upload.
        avatarAdapter.setListener((index, item) -> {
            // 点击推荐头像 设置成头像
            onRecommendAvatarPicked(index, item);
        });
        // A tap on any empty part of the layout dismisses the keyboard opened by the nickname
        // field.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(nickNameEdit);
            }
        });
        mViewModel.postRefreshEvent();
        setupNickNameInput();

        // Male is preselected; the avatar list stays empty until the recommended avatars event
        // arrives and fills it.
        gender = 1;
        refreshGenderSelection();
        showAvatarGroup();
        mViewModel.loadTrueLoveRank();
        // The root view takes focus so that its key listener receives the back key. The listener
        // returns false, so the back press is still handled normally after it has been recorded.
        getRootView().setFocusableInTouchMode(true);
        getRootView().requestFocus();
        getRootView().setOnKeyListener((view, i, keyEvent) -> {
            onKey(view, i, keyEvent);
            return false;
        });

        EventBus.getInstance().post(EventNames.USER_DATA_PAGE_OPENED, true);
    }

    /**
     * The index is not used; only the item's URL becomes the avatar.
     */
    private void onRecommendAvatarPicked(int index, String item) {
        UmengStatistics.trackEvent(getContext(), "2012");
        setRemoteAvatar(item);
    }

    /**
     * Only records an analytics event when the back key goes down; the return value is dropped by
     * the listener that calls it.
     */
    private boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (i) {
                    case KeyEvent.KEYCODE_BACK:
                        UmengStatistics.trackEvent(getContext(), "2065");
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengStatistics.trackEvent(getContext(), "2003");
    }

    /**
     * The nickname is recomputed on every text change rather than only at submit time, so the
     * button state follows each keystroke.
     */
    private void setupNickNameInput() {
        nickNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengStatistics.trackEvent(getContext(), "2013");
            }
        });
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed and then run through removeWhitespace, so the length checked
                // below is that of the cleaned string, not of what is shown in the field.
                nickName = UiUtils.removeWhitespace(charSequence.toString().trim());

                validateNickName();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void validateNickName() {
        // Accepts 1 to 9 characters inclusive: 9 enables the button and 10 disables it. Clearing
        // the field gives length 0 and disables it. nickName is non-null here because this method
        // is reached only from onTextChanged.
        nickNameValid = nickName.length() >= 1 && nickName.length() <= 9;
        updateSubmitButton();
    }

    /**
     * Sets the border colour and the selected state for the chosen gender, shows that gender's
     * avatar list, and clears the list's highlight. avatarUrl is not touched, so an avatar picked
     * under the other gender stays in place.
     */
    private void refreshGenderSelection() {
        if (gender == 1) {
            avatarImage.setBorderColor(Color.parseColor("#00A7FF"));
            manBg.setSelected(true);
            manText.setSelected(true);
            womanBg.setSelected(false);
            womanText.setSelected(false);
            avatarAdapter.setNewInstance(manAvatars);
            avatarAdapter.resetSelection();
        } else {
            avatarImage.setBorderColor(Color.parseColor("#C67683"));
            womanBg.setSelected(true);
            womanText.setSelected(true);
            manBg.setSelected(false);
            manText.setSelected(false);
            avatarAdapter.setNewInstance(womanAvatars);
            avatarAdapter.resetSelection();
        }
    }

    @Override
    public void onClick(View v) {
        // Gender taps set the gender before refreshing, because refreshGenderSelection reads the
        // field to decide which list to show.
        if (v.getId() == R.id.vv_man_bg) {
            UmengStatistics.trackEvent(getContext(), "2014");
            gender = 1;
            refreshGenderSelection();
        } else if (v.getId() == R.id.vv_woman_bg) {
            UmengStatistics.trackEvent(getContext(), "2015");
            gender = 2;
            refreshGenderSelection();
        } else if (v.getId() == R.id.tv_birth ||
                v.getId() == R.id.ib_tap_time_slect) {
            UmengStatistics.trackEvent(getContext(), "2016");
            showBirthPicker();
        } else if (v.getId() == R.id.placeAvatar || v.getId() == R.id.camera) {
            UmengStatistics.trackEvent(getContext(), "2009");
            showAvatarPicker();
        } else if (v.getId() == R.id.noAvatar) {
            showAvatarGroup();
        } else if (v.getId() == R.id.tv_birth) {
            showBirthPicker();
        } else if (v.getId() == R.id.done) {
            UmengStatistics.trackEvent(getContext(), "2017");
            submitUserInfo();
        } else if (v.getId() == R.id.iv_input_nick_clear) {
            // Clearing the editable text fires onTextChanged, which empties nickName and disables
            // submit.
            nickNameEdit.getEditableText().clear();
        } else if (v.getId() == R.id.iv_iubar_right_text) {
            // The skip path needs the current user; without one it shows an error toast and stays
            // on the screen.
            if (AppGlobalState.getCurrentUser() == null) {
                ToastUtils.showShort("数据异常！");
                return;
            }
            // A registered user triggers a view model load. Any other user re-logs into IM and
            // goes straight to the login flow, which finishes this activity.
            if (AppGlobalState.getCurrentUser().isIs_register()) {
                mViewModel.loadPaymentChannels();
                UmengStatistics.trackEvent(getContext(), "2055");
            } else {
                AppGlobalState.reloginTxIm();
                navigateToLogin();
                UmengStatistics.trackEvent(getContext(), "2056");
            }

        }
    }

    /**
     * Shows a blocking dialog, which the result handler for the submit later dismisses. avatarUrl
     * holds the recommended URL, or an empty string after a local upload, because both upload
     * handlers reset it to "".
     */
    private void submitUserInfo() {
        showLoading("用户信息同步中...");
        // 昵称  性别  生日  头像
        mViewModel.submitContact(nickName,"" + gender,birthday,avatarUrl);
    }

    /**
     * Called from initView and from the no-avatar text; loadRecommendAvatars preselects an avatar
     * only while this group is visible.
     */
    private void showAvatarGroup() {
        avatarGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The list positions follow the order of popItems: 0 is camera, 1 is album and 2 is cancel.
     * When permission is missing, the flow continues in onRequestPermissionsResult instead of
     * opening the source directly. Every position ends by dismissing the dialog.
     */
    private void showAvatarPicker() {
        String[] popItems = new String[]{getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery),
                getString(R.string.cancel)};
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View popView = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(popView);
        TextView title = (TextView) popView.findViewById(R.id.vipName);
        title.setVisibility(View.GONE);
        ListView listView = (ListView) popView.findViewById(R.id.shop_pop_listview);
        listView.setAdapter(new PopItemAdapter(getContext(), popItems));
        listView.setOnItemClickListener((AdapterView<?> parent, View convertView, int position, long id) -> {
            if (position == 2) {
                alertDialog.dismiss();
                return;
            }
            // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state blocks
            // both sources and shows a toast.
            if (Environment.getExternalStorageState().equals("mounted")) {
                if (position == 0) {
                    if (hasPermissions(CAMERA_PERMISSIONS)) {
                        UmengStatistics.trackEvent(getContext(), "2010");
                        openCamera();
                    } else {
                        requestPermissions(REQUEST_CAMERA_PERMISSION, CAMERA_PERMISSIONS);
                    }
                } else if (position == 1) {
                    if (hasPermissions(STORAGE_PERMISSIONS)) {
                        UmengStatistics.trackEvent(getContext(), "2011");
                        openPhotoPicker();
                    } else {
                        requestPermissions(REQUEST_STORAGE_PERMISSION, STORAGE_PERMISSIONS);
                    }
                }
            } else {
                ToastUtils.showShort("未检测到sd卡");
            }
            alertDialog.dismiss();
        });
    }

    /**
     * 检查是否有权限
     *
     * @return true表示拥有权限
     */
    private boolean hasPermissions(String[] permissions) {
        return EasyPermissions.hasPermissions(getContext(), permissions);
    }

    /**
     * EasyPermissions shows the rationale text if needed and routes the result back to
     * onRequestPermissionsResult with this request code.
     */
    private void requestPermissions(int requestCode, String[] permissions) {
        EasyPermissions.requestPermissions(
                this,
                getActivity().getString(com.ixsatra.iuzb.common.R.string.tips_access_permisson),
                requestCode,
                permissions);
    }

    /**
     * The two request codes are checked differently. For the camera every permission must be
     * granted (0 is PERMISSION_GRANTED). For storage only the first result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, as when the request is interrupted, leaves the flag false,
            // and the loop then never runs.
            permissionGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    permissionGranted = false;
                    break;
                } else {
                    permissionGranted = true;
                }
            }

            if (permissionGranted) {
                openCamera();
            } else {
                ToastUtils.showShort("请正确设置权限");
            }

        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                ToastUtils.showShort("请正确设置权限");
            }
        }

    }

    /**
     * Points at the MediaStore row that the camera writes into. It is the fallback in
     * onActivityResult when the result intent carries no data, as is common once EXTRA_OUTPUT is
     * set.
     */
    private Uri cameraUri;

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//跳转到 ACTION_IMAGE_CAPTURE
        // The title has one-second resolution, so two shots in the same second get the same title,
        // although each insert still creates its own row.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date time = new Date();
        String fileName = sDateFormat.format(time);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // The row is created before the camera starts so that its URI can be passed as
        // EXTRA_OUTPUT.
        cameraUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA_CAPTURE);
    }

    /**
     * The album is limited to one photo, so the result list read in onActivityResult holds exactly
     * the single pick used there.
     */
    private void openPhotoPicker() {
        EasyPhotos.createAlbum(this, false, false, ImageEngineProvider.getInstance())
                .setFileProviderAuthority(AppGlobalState.fileProviderAuthority)
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_EASY_PHOTOS);
    }

    /**
     * Each source feeds the next step: a camera shot or album pick goes to startCrop, and a crop
     * result goes to setLocalAvatar. A result under request code 292 carries a path in the extra
     * "img_path", which is uploaded directly without cropping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results of every kind return here, so a cancelled crop leaves the
        // previous avatar and flags unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CAMERA_CAPTURE) {
            Uri imageUri = null;
            // The camera's own returned URI is preferred over the pre-created MediaStore row.
            if (intent != null && intent.getData() != null) {
                imageUri = intent.getData();
            }
            if (imageUri == null && cameraUri != null) {
                imageUri = cameraUri;
            }
            startCrop(imageUri);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (intent == null) {
                return;
            }

            Uri resultUri = UCrop.getOutput(intent);

            // UCrop writes to the file URI built in startCrop, so the path resolves to that cache
            // file.
            String path = resultUri.getPath();
            File file = new File(path);
            if (file.exists()) {
                // The path is stored before the dialog opens, and the dialog stays up until the
                // upload-result event arrives.
                setLocalAvatar(file.getPath());
                showLoading("正在上传中...请稍候");
            } else {
                ToastUtils.showShort("图片存储异常");
            }
        } else if (requestCode == REQUEST_EASY_PHOTOS) { // 选择了图片
            if (intent == null) {
                return;
            }

            ArrayList<Photo> result = intent.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            startCrop(result.get(0).uri);
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            openCamera();
        } else if (requestCode == 292) {
            // 返回图片路径，直接上传
            uploadAvatar(intent.getStringExtra("img_path"), "feed");
        }
    }

    private void showLoading(String message) {
        LoadingDialog.show(getContext(), message);
    }

    /**
     * Passes the cropped file to the view model; localAvatarPath is read back when the
     * upload-result event reports success.
     */
    private void setLocalAvatar(String localPath) {
        mViewModel.loadRecord(localPath);
        localAvatarPath = localPath;
    }

    /**
     * A successful upload clears avatarUrl and shows the local file, so submit sends an empty URL
     * for this avatar. A failure leaves avatarValid false, and the button follows it.
     */
    private void onUploadCallback(String localPath, boolean isSuccess, int code,String attachId) {
        if (isSuccess) {
            avatarValid = true;
            avatarUrl = "";
            ImageLoader.getInstance().loadGif(getContext(), localPath, avatarImage);
        } else {
            avatarValid = false;
        }
        updateSubmitButton();
    }

    /**
     * The mission string is passed through to the uploader unchanged; the callback keeps
     * selectPath so that the same local file can be displayed.
     */
    private void uploadAvatar(String selectPath, String mission) {
        QiniuUploader.getInstance().uploadFile(selectPath, mission, (isSuccess, code, attachId) -> {
            onUploadCallback(selectPath, isSuccess, code, attachId);
        });
    }

    /**
     * Mirrors onUploadCallback but comes from the view model event. It always closes the dialog
     * first, so a failed upload does not leave the screen blocked.
     */
    private void handleAvatarUploadResult(Boolean success){
        dismissLoadingDialog();

        if (success) {
            ToastUtils.showShort("头像上传成功");
            avatarUrl = "";
            ImageLoader.getInstance().loadGif(getContext(), localAvatarPath, avatarImage);
            avatarValid = true;
        } else {
            avatarValid = false;
            ToastUtils.showShort("头像上传失败");
        }
        updateSubmitButton();
    }

    /**
     * 加载推荐头像
     * @param userDataRecommendAvatarEntity 推荐头像
     */
    private void loadRecommendAvatars(UserDataRecommendAvatarEntity userDataRecommendAvatarEntity){
        // addAll appends, so a second recommendation event would add a second copy of every entry.
        // The adapter first gets the male list, and refreshGenderSelection then swaps in the list
        // for the current gender and preselects its first entry when it has one.
        Logger.logError("getUserRecommendAvatar---"+userDataRecommendAvatarEntity.toString());
        manAvatars.addAll(userDataRecommendAvatarEntity.getList().get_$1());
        womanAvatars.addAll(userDataRecommendAvatarEntity.getList().get_$2());
        //显示男性头像
        avatarAdapter.setNewInstance(manAvatars);
        if (avatarGroup.getVisibility() == View.VISIBLE) {
            refreshGenderSelection();
            // 显示默认选中头像
            if (avatarAdapter.getData().size() > 0){
                setRemoteAvatar(avatarAdapter.getItem(0));
            }
        }
    }

    /**
     * Only on success does it refresh the registration info, log into IM and leave for the label
     * editor; on failure the user stays on the form with the loading dialog dismissed.
     */
    private void handleUserInfoUpdate(Boolean success){
        // 完成用户信息的更新
        Logger.logError("updateUserInfoEk---"+success);
        dismissLoadingDialog();
        if(success){
            mViewModel.loadRegisterInfo();
            AppGlobalState.loginTxIm();
            finishToLabelEdit();
        }
    }

    /**
     * On success the user goes to the login flow after an IM relogin; on failure a toast is shown
     * and the screen stays open.
     */
    private void handleSkipResult(Boolean success){
        Logger.logError("updateUserInfoEk---"+success);
        // 完成跳过的更新
        if(success){
            mViewModel.loadRegisterInfo();
            AppGlobalState.reloginTxIm();
            navigateToLogin();
        }else {
            ToastUtils.showShort("跳过失败");
        }
    }

    /**
     * Ignores the flag and always clears the cache.
     */
    private void resetUserCache(Boolean success){
        clearUserCache();
    }

    /**
     * The label editor is started before the activity is finished, so the new screen replaces this
     * one.
     */
    private void finishToLabelEdit(){
        LabelEditFragment.Companion.start(getContext());
        getActivity().finish();
    }

    /**
     * Passes a null extra to the login helper and then closes the host activity.
     */
    private void navigateToLogin(){
        OneKeyLoginHelper.goAfterLogin(getActivity(), null);
        getActivity().finish();
    }

    private void dismissLoadingDialog(){
        LoadingDialog.dismiss();
    }

    /**
     * The single place that sets the button's enabled state; every change to either validity flag
     * ends with a call here.
     */
    private void updateSubmitButton() {
        submitButton.setEnabled(nickNameValid && avatarValid);
    }

    /**
     * A remote avatar needs no upload, so it is marked valid immediately; avatarUrl keeps the URL
     * that submit sends.
     */
    private void setRemoteAvatar(String item) {
        avatarUrl = item;
        ImageLoader.getInstance().loadCircle(getContext(), item, avatarImage);
        avatarValid = true;
        updateSubmitButton();
    }

    /**
     * Creates a cache file named with a jpg suffix as the crop destination, and returns without
     * cropping if the file cannot be created. The crop is locked to a 1:1 ratio with free-style
     * cropping disabled, and the result comes back under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = PhotoFileUtils.createFileName("jpg");
        String path = FileUtils.getPicCachePath(getContext()) + File.separator + destinationFileName;
        File file = PhotoFileUtils.createFile(path);
        if (file == null) {
            return;
        }
        Uri destinationUri = Uri.fromFile(file);
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(getContext(), com.ixsatra.iuzb.common.R.color.color_181818));
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), com.ixsatra.iuzb.common.R.color.color_181818));
        options.setFreeStyleCropEnabled(false);
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarWidgetColor(ActivityCompat.getColor(getContext(), com.ixsatra.iuzb.common.R.color.white));
        options.setToolbarCancelDrawable(com.ixsatra.iuzb.common.R.mipmap.commom_picker_back);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1.0F, 1.0F)
                .withOptions(options)
                .start(getContext(), this);
        if (file.exists()) {
            file.delete();
        }
    }

    // 选择出生日期
    private void showBirthPicker() {
        // The keyboard is hidden first so that it does not cover the picker.
        KeyboardUtils.hideSoftInput(birthText);
        BirthdayPicker.showBirthdayPicker(getContext(), new TimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                // The submitted value and the displayed text use the same formatting. Selecting
                // timeSelectView marks that a date has been chosen, though it has no effect on the
                // submit gate.
                birthday = TimeUtil.INSTANCE.formatDate(date.getTime());
                birthText.setText(TimeUtil.INSTANCE.formatDate(date.getTime()));
                timeSelectView.setSelected(true);
            }
        });
    }

    /**
     * 清空用户数据
     */
    private void clearUserCache(){
        // Clears the router-held user info and cache, logs out the account and then restarts the
        // app, so this screen does not survive the reset.
        CcRouter.clearUserInfo();
        CcRouter.clearCache();
        AccountManager.getInstance().logout();
        AppUtils.relaunchApp();
    }
}
