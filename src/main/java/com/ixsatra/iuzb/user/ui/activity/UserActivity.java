/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, sex, birthday, city,
 * GPS location, level badges and a recorded voice clip. Every value is read from
 * AppGlobalState.getCurrentUser(). Each edit stores its new value in a pending field, hands it to
 * MineViewModel, and waits for an EventBus LiveData observer set up in addObserver. On true, that
 * observer shows the pending value, writes it back into the current user and sets userInfoChange.
 * The avatar path runs camera or album, then a UCrop square crop, then an upload. onDestroy posts
 * USER_INFO_CHANGED when any edit was applied.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeyGenerator;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AbstractAccessPerActivity;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserInfoVoiceEntity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.TimeUtil;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.photopicker.PhotoFileUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.advertise.PopItemAdapter;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;
import com.ixsatra.user.utils.BirthdayPicker;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.user.utils.LoadingDialogHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UserActivity extends AbstractAccessPerActivity<MineViewModel> {

    /**
     * Extra keys used by the two open() overloads; initBundleData reads the sound URL and sound
     * time keys back.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_SOUND_URL = "sound_url";
    public static final String KEY_SOUND_TIME = "sound_time";

    /**
     * Request codes for startActivityForResult. All labels in the onActivityResult switch must
     * stay distinct, since duplicate case labels do not compile.
     */
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_PHOTO = 5;
    private static final int REQUEST_PIC_CROP = 7;
    private static final int UPLOAD_SOUCE = 8;
    /**
     * A generated event key handed to CcRouter.startRecordVoice whenever recording is started from
     * this screen.
     */
    public static final String EVENT_RECORD = EventKeyGenerator.generate();
    /**
     * Returned from getPermissionList().
     */
    public static final String[] CAMERA_PER_LIST = {Manifest.permission.CAMERA};
    /**
     * Written only by the camera-permission branch of onRequestPermissionsResult.
     */
    private boolean isHaveAllPermissions = true;

    private TextView mTvNikeName, mTvSignature, mTvSex, mTvBirthday, mTvCity, mTvSouceTime, mUserId;
    private ImageView mIvHead, mIvVoice;
    private Dialog loadingDialog;
    /**
     * Local path of the cropped avatar that was last sent for upload; the avatar-upload observer
     * reloads it into the head view on success.
     */
    private String filePath;
    /**
     * Set by every successful edit observer; onDestroy posts USER_INFO_CHANGED only when it is
     * true.
     */
    private boolean userInfoChange = false;
    private boolean headImageChange = false;
    private String headNetUrl;
    private List<String> userInfoChangeData;
    /**
     * MediaStore row created by takePhoto; the camera-result branch falls back to it when the
     * returned intent carries no data URI.
     */
    private Uri photoUri;
    private Uri mediaHeadImageUri;
    private LinearLayout lySouce;
    /**
     * soundUrl empty means no clip exists, so tapping the voice row starts recording instead of
     * playback. soundTime is a numeric string in seconds.
     */
    private String soundUrl, soundTime;
    /**
     * True while no clip is playing from this screen; it drives which icon is shown and which
     * branch the voice-row click takes.
     */
    private boolean isPause;
    private ImageButton mRightBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Permission request codes for onRequestPermissionsResult. That callback is separate from
     * onActivityResult, so these may share values with the activity request codes.
     */
    private static final int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1;
    private static final int MUST_PERMISSION_GRANTED_PIC = 2;
    private static final int MUST_PERMISSION_GRANTED_LOCATION = 3;
    private static final String[] takePhotoPermission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] picPermission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Activity request codes for the sub-screens; UPDATE_SEX has a result case, but the sex row
     * here never starts a screen with it.
     */
    public static final int SELECT_CITY = 3;
    public static final int UPDATE_NIKE_NAME = 1;
    public static final int UPDATE_SIGN = 2;
    public static final int UPDATE_SEX = 4;
    /**
     * Pending values, set before the view-model call and applied by the matching observer once it
     * reports true.
     */
    private String mNiceName;
    private String mSign;
    private String mProvince;
    private String mCity;
    private String mSex;
    private String mBirthday;
    private UserInfoVoiceEntity souceEntity;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be bound before fillData2Ui and updateSoundViewUI run at the end of this
        // method, because both write to them.
        super.initView(savedInstanceState);

        mTvNikeName = findViewById(R.id.tv_nick_name_text);
        mTvSignature = findViewById(R.id.tv_signature_text);
        mTvSex = findViewById(R.id.tv_sex_text);
        mTvBirthday = findViewById(R.id.tv_birthday_text);
        mTvCity = findViewById(R.id.tv_city_text);
        mIvHead = findViewById(R.id.iv_logo);
        lySouce = findViewById(R.id.ly_souce);
        ivRefreshLocation = findViewById(R.id.iv_refresh_location);
        tvLocation = findViewById(R.id.tv_location);
        isPause = true;
        mTvSouceTime = findViewById(R.id.tv_souce_time);
        mIvVoice = findViewById(R.id.iv_souce_animation);
        mUserId = findViewById(R.id.userID);
        View room_level = findViewById(R.id.cl_host_level);

        // Without a current user, the avatar click is never wired and both level badges keep their
        // layout defaults.
        if (AppGlobalState.getCurrentUser() != null) {
            mUserId.setText("" + AppGlobalState.getCurrentUser().getUid());
            mIvHead.setOnClickListener(v -> showUploadImgDialog());
            ((ImageView) findViewById(R.id.iv_user_level)).setImageResource(RoomLevelUtils.getLevelIconId(this, AppGlobalState.getCurrentUser().getWealth_level(), 0));
            if (AppGlobalState.getCurrentUser().getIdentity() == 2) {
                room_level.setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.iv_host_level)).setImageResource(RoomLevelUtils.getLevelIconId(this, AppGlobalState.getCurrentUser().getCredit_level(), 1));
            } else {
                room_level.setVisibility(View.GONE);
            }
        }

        // Copies the numeric uid as text, ignoring rapid repeat taps.
        findViewById(R.id.userIdContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }

                if (!UiUtils.isVibrateAllowed()) {
                    return;
                }

                copyId(AppGlobalState.getCurrentUser().getUid() + "");
            }
        });

        // The chosen province and city come back as extras under SELECT_CITY in onActivityResult.
        findViewById(R.id.cl_city).setOnClickListener(v -> {
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }

            startActivityForResult(new Intent(this, RegionalChoiceActivity.class), SELECT_CITY);
        });
        // The editor gets type 1 plus the current nickname, and returns the edited text as the
        // "value" extra.
        findViewById(R.id.cl_nickName).setOnClickListener(v -> {
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }

            if (AppGlobalState.getCurrentUser() == null) {
                return;
            }

            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("content", AppGlobalState.getCurrentUser().getNickname());
            startActivityForResult(intent, UPDATE_NIKE_NAME);
        });
        // When sex is already set to anything other than empty or "0", this only shows a toast
        // saying it can be changed once. Otherwise the tap does nothing.
        findViewById(R.id.cl_sex).setOnClickListener(v -> {
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }

            if (!TextUtils.isEmpty(AppGlobalState.getCurrentUser().getSex()) && !"0".equals(AppGlobalState.getCurrentUser().getSex())) {
                ToastUtils.showShort("性别只允许修改一次哦~");
            }
        });
        // Same editor as the nickname row, with type 2 and the current signature.
        findViewById(R.id.cl_sign).setOnClickListener(v -> {
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }

            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("content", AppGlobalState.getCurrentUser().getSignature());
            startActivityForResult(intent, UPDATE_SIGN);
        });
        findViewById(R.id.cl_birthday).setOnClickListener(v -> selectBirth());

        findViewById(R.id.cl_user_level).setOnClickListener(v -> {
            goUserLevelPage();
        });
        room_level.setOnClickListener(v -> {
            goHostLevelPage();
        });
        findViewById(R.id.cl_location).setOnClickListener(v -> {
            updateLocation();
        });

        // With a clip, each tap toggles between playing and stopped. The same playRecordAudio call
        // is made in both directions, and VOICE_PLAY_FINISHED is the key used to report the end of
        // playback. Without a clip, the tap opens recording and stops any playback.
        lySouce.setOnClickListener(v -> {
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }

            if (!TextUtils.isEmpty(soundUrl)) {
                if (isPause) {
                    // Starting playback while AppGlobalState.isReconnecting and music is not yet
                    // paused disables the other audio and marks it paused. Stopping, or the
                    // finished event, re-enables it only under the same reconnecting flag.
                    UiUtils.checkPlayingWarning();
                    if (AppGlobalState.isReconnecting && !AppGlobalState.isMusicPaused) {
                        CcRouter.disableAudio();
                        AppGlobalState.setMusicPaused(true);
                    }

                    isPause = false;

                    mIvVoice.setImageResource(R.mipmap.ic_home_rv_item_voice_switch_open);
                } else {
                    if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                        CcRouter.enableAudio();
                        AppGlobalState.setMusicPaused(false);
                    }

                    isPause = true;

                    mIvVoice.setImageResource(R.mipmap.ic_home_rv_item_voice_switch_close);

                }
                CcRouter.playRecordAudio(EventKeys.VOICE_PLAY_FINISHED, soundUrl);
            } else {
                CcRouter.startRecordVoice(EVENT_RECORD);
                stopaudio();
            }

        });
        findViewById(R.id.cl_souce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }

                CcRouter.startRecordVoice(EVENT_RECORD);
                stopaudio();
            }
        });
        // Location setup follows: the client is created once here, and onDestroy unregisters and
        // stops it. Address output is enabled so the listener receives the province and city names
        // along with the coordinates.
        fillData2Ui();
        updateSoundViewUI();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
    }

    /**
     * Refreshes the voice row from soundUrl and soundTime. It is called at start-up and again
     * whenever USER_SOUND_UPDATED delivers a new clip.
     */
    private void updateSoundViewUI() {
        if (!TextUtils.isEmpty(soundUrl)) {
            mIvVoice.setImageResource(R.mipmap.ic_home_rv_item_voice_switch_close);

            if (!TextUtils.isEmpty(soundTime)) {
                // Rounds the seconds to a whole number and appends a double quote; "12.6" is shown
                // as 13". soundTime must parse as a float, otherwise parseFloat throws.
                mTvSouceTime.setText(Math.round(Float.parseFloat(soundTime)) + "\"");
            }
        } else {
            mIvVoice.setImageResource(R.mipmap.icon_user_info_souce_add);
            mTvSouceTime.setText("添加声音");
        }
    }


    @Override
    protected void initTitleBar() {
        TextView titleTv = findViewById(R.id.tv_iubar_title);
        titleTv.setText("个人信息");

        View backBtn = findViewById(R.id.iv_iubar_left_btn);
        // Closes any playing clip before finishing; rapid repeat taps are ignored.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }

                CcRouter.closePlayAudio();
                finish();
            }
        });
    }

    @Override
    protected void initBundleData() {
        // Only the sound extras are read; if they are missing, both fields stay null and the voice
        // row shows the add state.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        soundUrl = intent.getStringExtra(KEY_SOUND_URL);
        soundTime = intent.getStringExtra(KEY_SOUND_TIME);
    }

    public void showUploadImgDialog() {
        // The array order fixes the click positions handled below: 0 is camera, 1 is album, 2 is
        // cancel.
        String ordinaryUser[] = {getString(R.string.update_icon_camera),
                getString(R.string.update_icon_gallery), getString(R.string.cancel)};
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        // The content view is set after show(), so the custom list layout replaces the content the
        // dialog installs when it is shown.
        dialog.show();

        Window window = dialog.getWindow();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView vipName = view.findViewById(R.id.vipName);
        vipName.setText("上传照片");

        ListView listView = (ListView) view.findViewById(R.id.shop_pop_listview);
        PopItemAdapter itemAdapter = new PopItemAdapter(this, ordinaryUser);
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                if (position == 2) {
                    dialog.dismiss();
                    return;
                }

                // Both picture sources need mounted external storage; without it a toast is shown.
                // In every non-cancel branch the dialog is dismissed after the action or request
                // has been started.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (position == 0) {
                        // When permissions are missing, the action resumes from
                        // onRequestPermissionsResult with the matching MUST_PERMISSION_GRANTED
                        // code.
                        if (hasPhotoPermissions(takePhotoPermission)) {
                            takePhoto();
                        } else {
                            //拍照
                            requestPhotoPermissions(MUST_PERMISSION_GRANTED_TAKE_PHOTO, takePhotoPermission);
                        }
                    } else if (position == 1) {
                        if (hasPhotoPermissions(picPermission)) {
                            invokePhoto();
                        } else {
                            //从相册中选取照片
                            requestPhotoPermissions(MUST_PERMISSION_GRANTED_PIC, picPermission);
                        }
                    }
                } else {
                    ToastUtils.showShort("未检测到sd卡");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Created in initView. The listener pushes each received location to the view model.
     */
    public LocationClient mLocationClient = null;
    private LocationListener myListener = new LocationListener();

    private ImageView ivRefreshLocation;
    private TextView tvLocation;
    /**
     * Loaded lazily by startLocation and reused. It is cleared by the location-upload observer.
     */
    private Animation locationRefreshAnimation;
    /**
     * City from the latest location fix. The location-upload observer compares it with the shown
     * text and then displays it.
     */
    private String gpsCity;

    /**
     * Only the GPS provider is checked. If it is off, a dialog offers the system location
     * settings, even when other providers are enabled. The permission check comes next.
     */
    private void updateLocation() {
        if (!UiUtils.isVibrateAllowed()) {
            return;
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOpenLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpenLocation) {
            showLocationInfoDialog();
            return;
        }

        if (hasLocationPermissions(locationPermission)) {
            startLocation();
        } else {
            //权限未开启
            requestLocationPermissions(MUST_PERMISSION_GRANTED_LOCATION, locationPermission);
        }

    }

    private boolean hasPhotoPermissions(String[] permissions) {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    private void requestPhotoPermissions(int code, String[] permissions) {
        EasyPermissions.requestPermissions(this, getString(com.ixsatra.iuzb.common.R.string.tips_access_permisson), code, permissions);
    }

    private boolean hasLocationPermissions(String[] permissions) {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    private void requestLocationPermissions(int code, String[] permissions) {
        EasyPermissions.requestPermissions(this, getString(com.ixsatra.iuzb.common.R.string.tips_access_permisson), code, permissions);
    }

    /**
     * Returns false; this screen asks for its photo and location permissions itself, through
     * EasyPermissions, when the user picks an action.
     */
    @Override
    public boolean isAutoCheckPer() {
        return false;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MUST_PERMISSION_GRANTED_TAKE_PHOTO) {
            // The loop stops at the first denial, and the flag ends true only if every entry is
            // granted. An empty grantResults leaves it false.
            isHaveAllPermissions = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions = false;
                    break;
                } else {
                    isHaveAllPermissions = true;
                }
            }
            if (isHaveAllPermissions) {
                takePhoto();
            } else {
                ToastUtils.showShort("请正确设置权限");
            }
        } else if (requestCode == MUST_PERMISSION_GRANTED_PIC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                invokePhoto();
            } else {
                ToastUtils.showShort("请正确设置权限");
            }
        } else if (requestCode == MUST_PERMISSION_GRANTED_LOCATION) {
            // An empty result array makes grantResults[0] throw; the catch swallows it, so neither
            // the location start nor the toast happens.
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    ToastUtils.showShort("请正确设置权限");
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Copies the current user's fields into the views. Empty values leave the layout text
     * unchanged.
     */
    private void fillData2Ui() {
        UserEntity entity = AppGlobalState.getCurrentUser();
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getNickname())) {
                mTvNikeName.setText(entity.getNickname());
            }
            if (!TextUtils.isEmpty(entity.getSignature())) {
                mTvSignature.setText(entity.getSignature());
            }
            if (!TextUtils.isEmpty(entity.getSex())) {
                // Sex "1" shows 男; any other non-empty value, including "0", shows 女.
                if (entity.getSex().equals("1")) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText("女");
                }
            }
            if (!TextUtils.isEmpty(entity.getBirthday())) {
                mTvBirthday.setText(entity.getBirthday());
            }
            if (!TextUtils.isEmpty(entity.getGps_city())) {
                tvLocation.setText(entity.getGps_city());
            }
            // When province and city are equal (for example both "Beijing"), only the city is
            // shown; otherwise "province city". If both are null, TextUtils.equals is true and the
            // text is cleared.
            if (TextUtils.equals(entity.getCity(), entity.getProvince())) {
                mTvCity.setText(entity.getCity());
            } else {
                mTvCity.setText(entity.getProvince() + " " + entity.getCity());
            }
            ImageLoader.getInstance().loadGif(this, AppGlobalState.getCurrentUser().getHeadimage(), mIvHead);
        }

    }

    private void selectBirth() {
        if (!UiUtils.isVibrateAllowed()) {
            return;
        }

        // The picked date is formatted by TimeUtil and kept in mBirthday. The birthday observer
        // shows it only after the view model reports success.
        BirthdayPicker.showBirthdayPicker(this, (date, v) -> {
            mBirthday = TimeUtil.INSTANCE.formatDate(date.getTime());
            mViewModel.setLocation(mBirthday);
        });
    }

    /**
     * Uploads a file to the given bucket and, on success, shows the local file in the avatar view.
     * Failures are only logged.
     */
    private void uploadHeadImg(String imagePath, String bucketName) {
        QiniuUploader.getInstance().uploadFile(imagePath, bucketName, (success, code, key) -> {
            if (success) {
                Logger.logError("上传成功!");
                ImageLoader.getInstance().loadGif(this, imagePath, mIvHead);
            } else {
                Logger.logError("上传失败!");
            }
        });

    }

    @Override
    protected void addObserver() {
        super.addObserver();

        //昵称
        EventBus.getInstance().toLiveData(mViewModel.tagBalance, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mTvNikeName.setText(mNiceName);
                userInfoChange = true;
                AppGlobalState.getCurrentUser().setNickname(mNiceName);
            } else {
                ToastUtils.showShort("修改失败");
            }
        });
        //位置
        EventBus.getInstance().toLiveData(mViewModel.tagRemark, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                // Same province/city display rule as fillData2Ui, applied to the pending mProvince
                // and mCity.
                if (TextUtils.equals(mCity, mProvince)) {
                    mTvCity.setText(mCity);
                } else {
                    mTvCity.setText(mProvince + " " + mCity);
                }
                userInfoChange = true;
                AppGlobalState.getCurrentUser().setCity(mCity);
                AppGlobalState.getCurrentUser().setProvince(mProvince);
            } else {
                ToastUtils.showShort("修改失败");
            }
        });
        //签名
        EventBus.getInstance().toLiveData(mViewModel.tagRelation, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mTvSignature.setText(mSign);
                userInfoChange = true;
                AppGlobalState.getCurrentUser().setSignature(mSign);
            } else {
                ToastUtils.showShort("修改失败");
            }
        });
        //上传位置
        EventBus.getInstance().toLiveData(mViewModel.tagPayee, Boolean.class).observe(this, aBoolean -> {
            // The refresh animation stops on any result. The change flag is set only when the new
            // city differs from the shown text, and an empty gpsCity leaves the text as it was.
            ivRefreshLocation.clearAnimation();
            if (aBoolean) {
                if (!TextUtils.equals(tvLocation.getText().toString(), gpsCity)) {
                    userInfoChange = true;
                }
                ToastUtils.showShort("位置更新成功");
                if (!TextUtils.isEmpty(gpsCity)) {
                    tvLocation.setText(gpsCity);
                    AppGlobalState.getCurrentUser().setGps_city(gpsCity);
                }
            }
        });
        //修改生日
        EventBus.getInstance().toLiveData(mViewModel.tagSignature, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mTvBirthday.setText(mBirthday);
                userInfoChange = true;
                AppGlobalState.getCurrentUser().setBirthday(mBirthday);
            } else {
                ToastUtils.showShort("修改失败");
            }
        });
        //修改性别
        EventBus.getInstance().toLiveData(mViewModel.tagPhone, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                // mSex must be non-null here; it is filled only by the UPDATE_SEX result.
                if (mSex.equals("1")) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText("女");
                }
                userInfoChange = true;
                AppGlobalState.getCurrentUser().setSex(mSex);
            } else {
                ToastUtils.showShort("修改失败");
            }
        });
        //更改头像
        EventBus.getInstance().toLiveData(mViewModel.tagSearch, Boolean.class).observe(this, aBoolean -> {
            // Closes the dialog opened by the crop-result branch before reporting either outcome.
            // On success it also sets headImageChange and reloads the avatar from filePath.
            dismissProgressDialog();

            if (aBoolean) {
                ToastUtils.showShort("头像上传成功");
                userInfoChange = true;
                headImageChange = true;
                ImageLoader.getInstance().loadGif(this, filePath, mIvHead);
            } else {
                ToastUtils.showShort("头像上传失败");
            }
        });

        // Playback ended: resets the icon and isPause, and gives back the other audio paused when
        // playback started.
        EventBus.getInstance().toLiveData(EventKeys.VOICE_PLAY_FINISHED, Boolean.class).observe(this, aBoolean -> {
            Logger.logError("UserActivity", "addObserver: 2020/3/30播放完了");
            mIvVoice.setImageResource(R.mipmap.ic_home_rv_item_voice_switch_close);
            isPause = true;
            if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                CcRouter.enableAudio();
                AppGlobalState.setMusicPaused(false);
            }
        });

        // A newly recorded clip replaces soundUrl and soundTime; isPause is left as it is.
        EventBus.getInstance().toLiveData(EventNames.USER_SOUND_UPDATED, IuUserInfoSoundEntity.class).observe(this, new Observer<IuUserInfoSoundEntity>() {
            @Override
            public void onChanged(IuUserInfoSoundEntity iuUserInfoSoundEntity) {
                updateSoundInfo(iuUserInfoSoundEntity);
            }

            private void updateSoundInfo(IuUserInfoSoundEntity iuUserInfoSoundEntity) {
                UserActivity.this.soundUrl = iuUserInfoSoundEntity.getUrl();
                UserActivity.this.soundTime = iuUserInfoSoundEntity.getDuration();

                updateSoundViewUI();
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens are ignored. The cases then form the avatar chain:
        // camera or album leads to a crop, and the crop leads to an upload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UCrop.REQUEST_CROP: {
                if (data == null) {
                    return;
                }
                // The crop output was written to the cache file chosen in doCropFromUri. The
                // upload starts only if that file exists.
                Uri resultUri = UCrop.getOutput(data);
                String savePath = resultUri.getPath();
                File file = new File(savePath);
                if (file.exists()) {
                    uploadImg(file.getPath());
                    showProgressDialog("正在上传中...请稍候");
                } else {
                    ToastUtils.showShort("图片存储异常");
                }
            }
            break;
            //相册
            case REQUEST_PHOTO: {
                if (data == null) {
                    return;
                }
                // The album was opened with setCount(1), so the first selected photo is used.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                doCropFromUri(resultPhotos.get(0).uri);
            }
            break;
            //相机
            case REQUEST_CAMERA: {
                // With EXTRA_OUTPUT set, many camera apps return no data URI, so the MediaStore
                // URI from takePhoto is used instead.
                Uri resultUri = null;
                if (data != null && data.getData() != null) {
                    resultUri = data.getData();
                }
                if (resultUri == null) {
                    resultUri = photoUri == null ? resultUri : photoUri;
                }
                doCropFromUri(resultUri);
            }
            break;
            //城市
            case SELECT_CITY:
                // For the city and text editors below, the view-model call is made with the
                // returned value, which is also kept as the pending field for its observer.
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");

                mViewModel.setAvatar(mProvince, mCity);
                break;
            //更改昵称
            case UPDATE_NIKE_NAME:
                String nike = data.getStringExtra("value");
                mViewModel.submitAddress(nike);
                mNiceName = nike;
                break;
            //更改签名
            case UPDATE_SIGN:
                String sign = data.getStringExtra("value");
                mViewModel.setNickname(sign);
                mSign = sign;
                break;
            //更改性别
            case UPDATE_SEX:
                mSex = data.getStringExtra("sex");
                mViewModel.setSignature(mSex);
                break;
            //回传的图片路径
            case 292:
                String videoPath = data.getStringExtra("img_path");
                uploadHeadImg(videoPath, "feed");
                break;
        }
    }

    @Override
    public String[] getPermissionList() {
        return CAMERA_PER_LIST;
    }

    /**
     * Safe to call when no dialog was created or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built once with the first message; later calls reuse it, so a different msg is
     * not shown.
     */
    public void showProgressDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this, msg, true);
        }
        loadingDialog.show();
    }

    /**
     * filePath is kept so the avatar-upload observer can show this same file on success.
     */
    private void uploadImg(String path) {
        mViewModel.loadRecord(path);
        filePath = path;
    }

    /**
     * 照片选择
     */
    protected void invokePhoto() {
        // Opens the album picker for one photo, with the puzzle and clean menus hidden. The result
        // arrives as REQUEST_PHOTO.
        EasyPhotos.createAlbum(this, false, false, ImageEngineProvider.getEngine())
                .setFileProviderAuthority(AppGlobalState.fileProviderAuthority)
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_PHOTO);
    }

    /**
     * System back only calls super; audio is still closed by stopaudio in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 拍照
     */
    protected void takePhoto() {
        // Creates an empty MediaStore image row titled with the current time in the
        // yyyy_MM_dd_HH_mm_ss pattern. The camera writes into that row through EXTRA_OUTPUT, and
        // the URI is kept in photoUri for the REQUEST_CAMERA result.
        Intent cIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String timeStamp = simpleDateFormat.format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, timeStamp);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        cIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cIntent, REQUEST_CAMERA);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the location listener detached before the change event goes out.
        // mLocationClient is always set by initView.
        stopaudio();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();

        if (userInfoChange) {
            userInfoChangeData = new ArrayList<>();
            userInfoChangeData.add(String.valueOf(userInfoChange));
            userInfoChangeData.add(String.valueOf(headImageChange));
            userInfoChangeData.add(filePath);
            userInfoChangeData.add(headNetUrl);
            EventBus.getInstance().post(EventNames.USER_INFO_CHANGED, true);
        }
    }

    /**
     * Closes playback and resets the icon and isPause. Recording entry points call it so a clip
     * does not keep playing under the recorder.
     */
    private void stopaudio() {
        CcRouter.closePlayAudio();
        isPause = true;
        mIvVoice.setImageResource(R.mipmap.ic_home_rv_item_voice_switch_close);
    }

    /**
     * Opens this screen with only a user id extra.
     */
    public static void open(Context context, String userId) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Opens this screen with an existing voice clip, which initBundleData reads into soundUrl and
     * soundTime.
     */
    public static void open(Context context, String soundUrl, String soundTime) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_SOUND_URL, soundUrl);
        intent.putExtra(KEY_SOUND_TIME, soundTime);
        context.startActivity(intent);
    }


    /**
     * An empty id is ignored, and the toast appears only when the clipboard service is available.
     */
    private void copyId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", id);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("复制成功");
        }
    }

    /**
     * Opens the wealth-level web page in AdvertiseActivity, with the user's token appended as a
     * query parameter to the API_PREFIX URL. goHostLevelPage below does the same for the charm
     * page.
     */
    private void goUserLevelPage() {
        if (!UiUtils.isVibrateAllowed()) {
            return;
        }

        AdvertiseActivity.open(this,
                ApiConstants.API_PREFIX + "mobileapp/#/myGrade/wealth?token=" + AppGlobalState.getCurrentUser().getToken(),
                "财富等级");
    }


    private void goHostLevelPage() {
        if (!UiUtils.isVibrateAllowed()) {
            return;
        }

        AdvertiseActivity.open(this,
                ApiConstants.API_PREFIX + "mobileapp/#/myGrade/charm?token=" + AppGlobalState.getCurrentUser().getToken(),
                "魅力等级");
    }

    /**
     * The linear interpolator keeps the refresh animation at a constant rate. A running client is
     * restarted so that each tap asks for a fresh fix.
     */
    private void startLocation() {

        if (locationRefreshAnimation == null) {
            locationRefreshAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
            LinearInterpolator lin = new LinearInterpolator();
            locationRefreshAnimation.setInterpolator(lin);
        }

        ivRefreshLocation.startAnimation(locationRefreshAnimation);

        if (mLocationClient.isStarted()) {
            mLocationClient.restart();
        } else {
            mLocationClient.start();
        }
    }

    /**
     * Creates a new cache file with a generated jpg name and starts UCrop from the source URI into
     * it. The crop is fixed at 1:1 with free-style cropping off, and the result returns as
     * UCrop.REQUEST_CROP. If the file cannot be created, nothing starts.
     */
    private void doCropFromUri(Uri uri) {
        String fileName = PhotoFileUtils.generateFileName("jpg");
        File cacheFile = PhotoFileUtils.createFile(FileUtils.getPicCachePath(this)+ File.separator+fileName);
        if (cacheFile == null) {
            return;
        }
        Uri destinationUri = Uri.fromFile(cacheFile);
        //裁剪界面样式
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.color_181818));
        options.setStatusBarColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.color_181818));
        options.setFreeStyleCropEnabled(false);
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.white));
        options.setToolbarCancelDrawable(com.ixsatra.iuzb.common.R.mipmap.commom_picker_back);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1.0f, 1.0f)
                .withOptions(options)
                .start(this);
        if(cacheFile.exists()){
            cacheFile.delete();
        }
    }

    /**
     * Opens the system location settings with request code 10010. No case in onActivityResult
     * handles that code, so the user must tap the location row again after returning.
     */
    private void showLocationInfoDialog() {
        new TwoButtonMessageDialog.Builder(this)
                .setTitle(null)
                .setMessage("获取位置信息失败，请在系统设置中开启定位服务。")
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去开启")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 10010);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Receives fixes from the location client registered in initView.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // gpsCity is stored before the submit so that the location-upload observer can
                // compare it and display it. Coordinates are sent as decimal strings, for example
                // 116.4 becomes "116.4".
                gpsCity = location.getCity();
                mViewModel.submitPayment(
                        location.getProvince(),
                        location.getCity(),
                        String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude())
                );
            } else {
                // A null fix only toasts; the refresh animation keeps running because the upload
                // observer is never reached.
                ToastUtils.showShort("更新失败，请稍后重试");
            }
        }

    }
}
