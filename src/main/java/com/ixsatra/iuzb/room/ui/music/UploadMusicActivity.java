/*
 * Shows a form where the user reviews a picked music file's title, artist and type before
 * uploading it. The entity arrives as the "music" Parcelable extra read in initBundleData, and
 * initView dereferences it, so that read must already have happened. The form is prefilled with
 * the last path segment of the URL, the title and the artist, and the upload button is enabled
 * only while the agreement box is checked. Pressing upload writes the trimmed edits back into the
 * entity, hands it to UploadMusicService with startService and closes the screen; the service then
 * carries out the upload.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.source.service.UploadMusicService;
import com.ixsatra.iuzb.room.ui.MusicViewModel;

/**
 * 上传音乐配置
 */
public class UploadMusicActivity extends AbsLifecycleActivity<MusicViewModel> implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvFileName;
    private EditText etMusicName;
    private EditText etSingerName;
    private RadioGroup rgMusicType;
    private RadioButton rbTypeSong;
    private RadioButton rbTypeAccompany;
    private Button btnUpload;
    private CheckBox cbReadAgreement;
    private TextView tvAgreement;
    private ConstraintLayout titleBarConcly;
    private ImageView ivClearMusicName;
    private ImageView ivClearSingerName;
    private TextView tvUpload;

    private MusicEntity musicEntity;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, such as an application or
     * service, because Android requires it to start an activity from them.
     */
    public static Intent newInstance(Context context, MusicEntity entity) {
        Intent intent = new Intent(context, UploadMusicActivity.class);
        intent.putExtra("music", entity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_music;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ivBack = findViewById(R.id.iv_iubar_left_btn);
        tvTitle = findViewById(R.id.tv_iubar_title);
        tvFileName = findViewById(R.id.tv_music_filename);
        etMusicName = findViewById(R.id.et_music_name);
        etSingerName = findViewById(R.id.et_music_singer_name);
        rgMusicType = findViewById(R.id.rg_music_type);
        rbTypeSong = findViewById(R.id.rb_type_song);
        rbTypeAccompany = findViewById(R.id.rb_type_accompany);
        btnUpload = findViewById(R.id.btn_upload_music);
        cbReadAgreement = findViewById(R.id.cb_have_read_agreement);
        tvAgreement = findViewById(R.id.tv_music_agreement);
        ivClearMusicName = findViewById(R.id.iv_clear_music_name);
        ivClearSingerName = findViewById(R.id.iv_clear_singer_name);
        tvUpload = findViewById(R.id.tv_upload);
        ImmersionBar.with(this).keyboardEnable(false).init();

        ivBack.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        ivClearMusicName.setOnClickListener(this);
        ivClearSingerName.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // This is checked before the group listener is attached below, so the listener does not
        // fire; the song type is therefore set on the entity directly.
        rbTypeSong.setChecked(true);
        // The upload button's enabled state follows the checkbox. Unchecking dims the button to
        // 0.1 alpha and greys the label, but it keeps the text and bold style set when the box was
        // checked.
        cbReadAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnUpload.setAlpha(1);
                    tvUpload.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvUpload.setText("上传");
                    tvUpload.setTextColor(getResources().getColor(R.color.color_0d0d04));
                } else {
                    btnUpload.setAlpha((float) 0.1);
                    tvUpload.setTextColor(getResources().getColor(R.color.color_DDDDDD));
                }
                btnUpload.setEnabled(isChecked);
            }
        });

        etMusicName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so "   " hides the clear icon.
                if (etMusicName.getText().toString().trim().length() > 0) {
                    ivClearMusicName.setVisibility(View.VISIBLE);
                } else {
                    ivClearMusicName.setVisibility(View.GONE);
                }
            }
        });
        etSingerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSingerName.getText().toString().trim().length() > 0) {
                    ivClearSingerName.setVisibility(View.VISIBLE);
                } else {
                    ivClearSingerName.setVisibility(View.GONE);
                }
            }
        });

        // 1 = song, 2 = accompaniment
        musicEntity.setMusicType(1);
        // Keeps the entity's type in step with the selection: 1 for song, 2 for accompaniment.
        rgMusicType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type_song) {
                    musicEntity.setMusicType(1);
                } else if (checkedId == R.id.rb_type_accompany) {
                    musicEntity.setMusicType(2);
                }
            }
        });
        tvTitle.setText(R.string.room_music_upload_song);

        // The file name is the text after the last '/'. For example, "/sdcard/Music/a.mp3" gives
        // "a.mp3". Because split drops trailing empty strings, "a/b/" gives "b".
        String[] split = musicEntity.getUrl().split("/");
        tvFileName.setText(split[split.length - 1]);
        // The text watchers are already attached, so these calls also update the clear icons'
        // visibility.
        etMusicName.setText(musicEntity.getTitle());
        etSingerName.setText(musicEntity.getArtist());
        if (!TextUtils.isEmpty(etMusicName.getText().toString().trim())) {
            ivClearMusicName.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(etSingerName.getText().toString().trim())) {
            ivClearSingerName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initBundleData() {
        musicEntity = getIntent().getParcelableExtra("music");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_iubar_left_btn) {
            finish();
        } else if (v.getId() == R.id.iv_clear_music_name) {
            etMusicName.setText("");
        } else if (v.getId() == R.id.iv_clear_singer_name) {
            etSingerName.setText("");

        } else if (v.getId() == R.id.btn_upload_music) {
            // A type of 0 counts as unselected and blocks the upload with a toast.
            if (musicEntity.getMusicType() == 0) {
                ToastUtils.showShort("还没有选择音乐类型！");
                return;
            }
            // An empty name keeps the entity's existing title instead of clearing it.
            if (!TextUtils.isEmpty(etMusicName.getText().toString().trim())) {
                musicEntity.setTitle(etMusicName.getText().toString().trim());
            }
            String trim = etSingerName.getText().toString().trim();
            // A blank artist, or the literal "<unknow>", is replaced by a fixed "unknown artist"
            // label.
            if (TextUtils.isEmpty(trim) || TextUtils.equals(trim, "<unknow>")) {
                musicEntity.setArtist("未知艺术家");
            } else {
                musicEntity.setArtist(trim);
            }
            ComponentName musicService = new ComponentName(UploadMusicActivity.this, UploadMusicService.class);
            // The explicit component means the intent reaches UploadMusicService whatever the
            // action string resolves to.
            Intent intent = new Intent("com.ixsatra.iuzb.room.model.source.service.UploadMusicService");
            intent.setComponent(musicService);
            intent.putExtra("music", musicEntity);
            // The screen finishes right after starting the service, so the upload must not depend
            // on this activity staying alive.
            startService(new Intent(intent));
            finish();
        } else if (v.getId() == R.id.tv_music_agreement) {
            Bundle bundle = new Bundle();
            // The agreement page address is built from ApiConstants.API_TOKEN_PATH plus a fixed
            // route and opened through CcRouter along with its title.
            bundle.putString("url", ApiConstants.API_TOKEN_PATH + "mobileapp/#/agreement/star/song");
            bundle.putString("title", "歌曲上传分享服务协议");
            CcRouter.startImAdvertiseActivity(bundle);
        }


    }

    /**
     * StatusBar
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Applies after the base setup, so these settings (window fitting, light status bar text,
        // primary color) take effect last.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

}
