/*
 * Screen for composing and sending a post made of text plus either pictures or one video, or a
 * single recorded voice clip, with up to three topics attached. Text edits, picked media, the
 * recorded voice and the topic chips all set flags that decide whether the send button is
 * selected. Sending takes one of three routes: upload media, upload the voice file, or submit text
 * only, all through the view model. Upload and submit results come back asynchronously through
 * EventBus observers registered in addObserver, which build the topic strings, call submitDeploy,
 * and dismiss the loading dialog or finish. Topics are held in four index-aligned lists that the
 * flow layout renders behind a fixed "add topic" chip.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.common.model.entity.QiniuResultBean;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicVoiceEntity;
import com.ixsatra.iuzb.user.model.entity.LocalDeployMediaEntity;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.DeployMediaAdapter;
import com.ixsatra.iuzb.user.ui.dynamic.dialog.SelectMediaDialog;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.user.utils.KeyboardHeightObserver;
import com.ixsatra.user.utils.MediaListUtils;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowAdapter;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowLayout;
import com.ixsatra.iuzb.user.widget.dynamic.DynamicVoiceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity backed by DeployViewModel. It is also the click listener for the back arrow, the send
 * button, the picture and voice icons and the shade view.
 */
public class DeployActivity extends AbsLifecycleActivity<DeployViewModel> implements View.OnClickListener {

    private ImageView mIvVoice;
    private ImageView mIvImg;
    private TextView mDeployTv;
    /**
     * Drives only the two toggle icons in updateTypeBtn: it is set true by the voice button and
     * false by the picture button, and its false default shows the picture icon as selected.
     */
    private boolean isAudio;//判断选中的type 默认是视频
    private View mVShade;//阴影
    private RecyclerView mMediaRv;
    private View mActionContainer;
    /**
     * Media-type chooser, built on first need and then reused. The user's choice arrives through
     * selectMediaTypeKey, whose observer dismisses it.
     */
    private Dialog selectWhichDialog;
    private static final String TAG = "DeployFragment";

    /**
     * Upper bound for the photo count passed to the album. Callers add 1 before subtracting the
     * adapter size, so the adapter's add item is not counted against the limit.
     */
    private static final int MAX_PHOTO_COUNT = 9;// 最大照片数量


    private EditText mContentEt;
    private DeployMediaAdapter mMediaAdaper;
    private boolean hasConent = false;//是否有内容
    private boolean hasVoice = false;//是否有声音
    private DynamicVoiceView dynamicVoiceView;
    /**
     * Voice entry built when voice is sent. The audio-result observer later puts this same object
     * in the submitted list, so it must be set before that result arrives.
     */
    private LocalDeployMediaEntity mAudiomediaData;
    /**
     * Replace flag reported by the voice recorder. It is copied into is_sync as 1 or 0 when the
     * voice entry is built, and again just before submitting.
     */
    private boolean replaceSign = false;
    /**
     * One-shot timer that delays showing the keyboard or the recorder by 100 ms after focus or
     * visibility changes.
     */
    private final RxTimer delayTimer = new RxTimer();

    /**
     * Intent extra keys read in initBundleData to preselect one existing topic.
     */
    public static final String INTENT_TOPIC_NAME = "INTENT_TOPIC_NAME";
    public static final String INTENT_TOPIC_ID = "INTENT_TOPIC_ID";
    public static final String INTENT_TOPIC_ACTIVITY_TYPE = "INTENT_TOPIC_ACTIVITY_TYPE";

    private String intentTopicName;
    private String intentTopicId;
    private String intentTopicActivityType;

    /**
     * Count of attached topics. The add chip refuses a new topic at 3, delete decrements the
     * count, and a result from AddTopicActivity resets it to topicData.size().
     */
    private int topicNum;

    // 话题字符串
    public static final String TOPIC_SPLIT_S = "_===_";//话题之间的分割符

    /**
     * Ids of existing topics (type 0) joined by TOPIC_SPLIT_S with no trailing separator, as
     * passed to submitDeploy. It is "" when there are none.
     */
    private String topicChooseStr = "";//选择的话题
    /**
     * Names of custom topics, joined the same way as topicChooseStr.
     */
    private String topicCustomStr = "";//自定义的话题


    // 话题数据
    private final ArrayList<String> topicData = new ArrayList<>();
    // 话题id
    private final ArrayList<String> topicIdList = new ArrayList<>();
    // 话题activity type
    private final ArrayList<String> topicActivityTypeList = new ArrayList<>();
    // 话题类型（0为已有话题，否则为自定义话题）
    private final ArrayList<Integer> topicTypeList = new ArrayList<>();

    // 已选话题的sbf
    private final StringBuffer topicChooseSbf = new StringBuffer();

    // 自定义话题的sbf
    private final StringBuffer topicCustomSbf = new StringBuffer();

    // 话题流式布局
    private AutoFlowLayout sendDynamicTopicFly;

    /**
     * Later steps depend on earlier ones. initMyTitleBar looks up the text field and the send
     * button that showSoftInput and initListener use. initMediaRecyclerView looks up the action
     * container that the keyboard listener resizes. refreshTopicFly needs the flow layout that
     * initAutoTopicFly finds.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initMyTitleBar();
        initMediaRecyclerView();

        KeyboardUtils.showSoftInput(mContentEt);
        initListener();
        updateTypeBtn();

        initAutoTopicFly();

        // 注意顺序的调用
        refreshTopicFly();

    }

    /**
     * Reads an optional preselected topic from the intent and appends it as an existing topic
     * (type 0) to all four topic lists, which keeps them aligned, and increments topicNum. Nothing
     * is added when the name is null or empty, even if an id was passed.
     */
    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            intentTopicName = intent.getStringExtra(INTENT_TOPIC_NAME);
            intentTopicId = intent.getStringExtra(INTENT_TOPIC_ID);
            intentTopicActivityType = intent.getStringExtra(INTENT_TOPIC_ACTIVITY_TYPE);

            if (!TextUtils.isEmpty(intentTopicName)) {
                topicData.add(intentTopicName);
                topicTypeList.add(0);
                topicIdList.add(intentTopicId);
                topicActivityTypeList.add(intentTopicActivityType);
                topicNum++;
            }
        }
    }

    /**
     * Handles taps on topic chips. Position 0 is the add chip, and any other position p maps to
     * topic list index p - 1.
     */
    private void initAutoTopicFly() {
        sendDynamicTopicFly = findViewById(R.id.send_dynamic_topic_fly);
        sendDynamicTopicFly.setOnItemClickListener((position, v) -> {

            if (ClickUtils.isFastClick(v)) {
                return;
            }

            // 添加话题
            if (position == 0) {
                // A count of exactly 3 blocks adding. Otherwise the current count and selected
                // names go to AddTopicActivity, and its answer returns as request code 103.
                if (topicNum == 3) {
                    ToastUtils.showShort("一个动态最多添加3个话题哦");
                    return;
                }
                Intent intent = new Intent(this, AddTopicActivity.class);
                intent.putExtra("topicNum", topicNum);
                intent.putStringArrayListExtra("TOPIC_SELECTED_LIST", topicData);
                startActivityForResult(intent, 103);
            }
            // 点击话题
            else {
                // 自定义的话题尚未创建，id为-1
                if (TextUtils.equals("-1", topicIdList.get(position - 1))) {
                    ToastUtils.showShort("动态发出后，才可成功创建该话题");
                    return;
                }

                // A tap on an existing topic opens its detail page with the id at the matching
                // list index.
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicIdList.get(position - 1));
                SubPageActivity.startSubPageActivity(this, TopicDetailFragment.class, bundle);


            }
        });

    }

    /**
     * Removes one topic from all four lists at the same index so they stay aligned, then redraws
     * the chips. The position is a list index, already shifted down by one from the chip position
     * by its callers. On empty lists the removal is skipped, but the chips are still redrawn.
     */
    private void delTopicSelected(int position) {
        if (!topicData.isEmpty() && !topicTypeList.isEmpty()) {
            topicNum--;

            topicData.remove(position);
            topicTypeList.remove(position);
            topicIdList.remove(position);
            topicActivityTypeList.remove(position);
        }

        refreshTopicFly();
    }


    /**
     * Builds a new chip adapter on every call: the fixed add label at index 0, followed by
     * topicData, so chip i shows topicData[i - 1]. For example, topics A and B give chips [add, A,
     * B], and deleting chip 2 removes list index 1, which is B.
     */
    private void refreshTopicFly() {
        ArrayList<String> topicList = new ArrayList<>();
        topicList.add("添加话题");

        if (!topicData.isEmpty()) {
            topicList.addAll(topicData);
        }


        sendDynamicTopicFly.setAdapter(new AutoFlowAdapter(topicList) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(DeployActivity.this).inflate(R.layout.add_topic_autofly_item_view, null);
                TextView tvTopicName = view.findViewById(R.id.tvTopicName);
                ImageView ivTopicDelIcon = view.findViewById(R.id.ivTopicDelIcon);
                ImageView ivRightIcon = view.findViewById(R.id.ivRightIcon);
                View viewDelView = view.findViewById(R.id.viewDelView);
                // The add chip is bold and hides both delete controls.
                if (position == 0) {
                    viewDelView.setVisibility(View.GONE);
                    ivTopicDelIcon.setVisibility(View.GONE);
                    tvTopicName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    viewDelView.setVisibility(View.VISIBLE);
                    ivTopicDelIcon.setVisibility(View.VISIBLE);
                    // The right icon shows only for topics whose activity type string is "2".
                    ivRightIcon.setVisibility(TextUtils.equals("2", topicActivityTypeList.get(position - 1)) ? View.VISIBLE : View.GONE);
                }

                // The small icon and the larger delete area both remove the same topic. Each chip
                // captures its own position, so the adapter has to be rebuilt after every removal
                // to keep positions correct.
                ivTopicDelIcon.setOnClickListener(v -> onDeleteIconClick(position, v));
                viewDelView.setOnClickListener(v -> onDeleteViewClick(position, v));

                tvTopicName.setText(topicList.get(position));
                return view;
            }

            private void onDeleteIconClick(int position, View view) {
                delTopicSelected(position - 1);
            }

            private void onDeleteViewClick(int position, View view) {
                delTopicSelected(position - 1);
            }
        });
    }

    /**
     * Wires the text watcher, the keyboard-height listener and a focus logger. It must run after
     * initMyTitleBar and initMediaRecyclerView, because it uses mContentEt and mActionContainer.
     */
    private void initListener() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of whitespace counts as no content, so it cannot enable sending
                // on its own.
                hasConent = s.toString().trim().length() > 0;
                // The toast fires only when the length equals exactly 1500, not when it is above
                // 1500.
                if (s.length() == 1500) {
                    ToastUtils.showShort("超出字数限制");
                }

                Logger.logError("hasConent = " + s.length());
                updateSendBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //键盘的监听事件
        KeyboardHeightObserver.attach(getWindow().getDecorView(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                Logger.logVerbose("keyBoardShow height= " + height);
                // Sets the action container, which hosts the voice recorder, to the reported
                // keyboard height. The recorder later shown there then takes the same space as the
                // keyboard.
                ViewGroup.LayoutParams layoutParams = mActionContainer.getLayoutParams();
                layoutParams.height = height;
                mActionContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        });

        //监听焦点变化
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.logError(TAG, "hasFocus:" + hasFocus);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设置titleBar
     */
    private void initMyTitleBar() {
        ((TextView) findViewById(R.id.tv_iubar_title)).setText("发布动态");
        // These views must be found here, before initView calls showSoftInput and initListener on
        // them.
        mContentEt = findViewById(R.id.et_dynamic_content);
        mDeployTv = findViewById(R.id.tv_iubar_deploy_dnayic);
        mDeployTv.setOnClickListener(this);
        // onClick checks the selected state of this button, not its enabled state, before sending.
        mDeployTv.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(this);
        mIvVoice = findViewById(R.id.iv_voice);//录音和 选择语音
        mIvVoice.setOnClickListener(this);
        mIvImg = findViewById(R.id.iv_pic);//视频和 选择图片
        mIvImg.setOnClickListener(this);

        mVShade = findViewById(R.id.v_shade);
        mVShade.setOnClickListener(this);


        dynamicVoiceView = findViewById(R.id.dvv_voice);
        dynamicVoiceView.setVisibility(View.GONE);
        // Deleting the voice clip clears hasVoice and re-evaluates the send button, so media or
        // the other buttons can be used again.
        dynamicVoiceView.setVoiceDeleteListener(() -> {
            hasVoice = false;
            updateSendBtnStatus();
        });

        // The picture and voice buttons turn focusability off. A tap on the unfocused field turns
        // it back on, hides the recorder panel and reopens the keyboard after 100 ms.
        mContentEt.setOnClickListener(view -> {
            if (!view.hasFocus()) {
                //获取焦点 定义指针位置
                mContentEt.setFocusable(true);
                mContentEt.setFocusableInTouchMode(true);
                mContentEt.requestFocus();
                if (mActionContainer.getVisibility() == View.VISIBLE) {
                    mActionContainer.setVisibility(View.GONE);
                }

                delayTimer.scheduleOnce(100L, tick -> KeyboardUtils.showSoftInput(mContentEt));
            }
        });

    }

    /**
     * 初始化 mediaRecyclerView
     */
    private void initMediaRecyclerView() {
        // The action container is looked up here, before initListener attaches the keyboard
        // listener that resizes it.
        mActionContainer = findViewById(R.id.actionContainer);
        mMediaRv = findViewById(R.id.rv_dynamic_media);
        mMediaAdaper = new DeployMediaAdapter();

        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMediaRv.setLayoutManager(linearLayout);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        Drawable divider = getResources().getDrawable(R.drawable.depoly_dynamic_meidia_item_diliver_shape);
        dividerItemDecoration.setDrawable(divider);
        mMediaRv.addItemDecoration(dividerItemDecoration);
        mMediaRv.setAdapter(mMediaAdaper);
        // 这里为了方便，先手动的添加到list集合里面去
        mMediaAdaper.addPhotos(null, 1);
        //点击事件
        mMediaAdaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                LocalDeployMediaEntity item = (LocalDeployMediaEntity) adapter.getItem(position);
                // For the add item, a data size above 1 means media is already picked, so only
                // more photos are offered. For example, the add item plus three photos gives size
                // 4 and 9 + 1 - 4 = 6 more. With only the add item, the chooser lets the user pick
                // photo or video.
                if (item.mediaType == LocalDeployMediaEntity.TYPE_ADD) {
                    if (mMediaAdaper.getData().size() > 1) {
                        int photoCount = MAX_PHOTO_COUNT + 1 - mMediaAdaper.getData().size();
                        selectPhoto(photoCount);
                    } else {
                        showSelectWhichMediaDialog();
                    }
                } else if (item.mediaType == LocalDeployMediaEntity.TYPE_PIC) {

                } else if (item.mediaType == LocalDeployMediaEntity.TYPE_VIDEO) {
                    //点击videoItem的事件

                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (ClickUtils.isFastClick(view)) {
            return;
        }

        if (view.getId() == R.id.iv_iubar_left_btn) {
            // The back arrow closes at once only when there is no text, no voice and no picked
            // media. In every other case exitTip asks first.
            if (!hasConent) {
                // Closes without a prompt only when there is no text, no voice and no picked media.
                // Otherwise exitTip asks first.
                if (!hasVoice && (mMediaAdaper == null || !MediaListUtils.hasMedia(mMediaAdaper.getData()))) {
                    finish();
                    return;
                }
            }
            exitTip();

        } else if (view.getId() == R.id.tv_iubar_deploy_dnayic) {
            // The three send routes are exclusive and checked in this order: media, then voice,
            // then plain text. Only the text route submits directly. The other two submit from
            // their upload observers once the upload succeeds.
            if (mDeployTv.isSelected()) {
                KeyboardUtils.hideSoftInput(mContentEt);
                //发送动态的途径 1 图片视频
                LoadingDialog.show(DeployActivity.this, "正在发送...", R.color.color_half_transparent, true);
                if (MediaListUtils.hasMedia(mMediaAdaper.getData())) {
                    mViewModel.uploadMedia(mMediaAdaper.getData(), MediaListUtils.getMediaType(mMediaAdaper.getData()));

                } else if (hasVoice) {
                    //2 音频
                    mAudiomediaData = new LocalDeployMediaEntity();
                    // mediaType 4 marks the voice entry, and its sync flag comes from the
                    // recorder's replace choice.
                    mAudiomediaData.is_sync = replaceSign ? 1 : 0;
                    mAudiomediaData.mediaType = 4;
                    mViewModel.uploadFeedFile(dynamicVoiceView.getData().getVoiceurl(), mAudiomediaData);
                } else {
                    //3 文字
                    setTopicStr();
                    mViewModel.submitDeploy(null, mContentEt.getText().toString(), topicCustomStr, topicChooseStr);
                }


            } else {
                ToastUtils.showShort("未输入发送内容");
            }
        } else if (view.getId() == R.id.iv_pic) {
            //发送图片
            mContentEt.setFocusable(false);
            // Voice and pictures or video cannot be combined, so an existing voice clip blocks
            // picking media.
            if (hasVoice) {
                ToastUtils.showShort("图片和视频不支持和音频同时上传哦～");
                return;
            }
            // Uses the same photo-count rule as tapping the add item in the media list.
            if (mMediaAdaper.getData().size() > 1) {
                selectPhoto(MAX_PHOTO_COUNT + 1 - mMediaAdaper.getData().size());
            } else {
                showSelectWhichMediaDialog();
            }

            mActionContainer.setVisibility(View.GONE);
            mMediaRv.setVisibility(View.VISIBLE);

            // The keyboard is reopened after 100 ms, unless the activity is finishing by then.
            delayTimer.scheduleOnce(100L, tick -> {
                if (isFinishing()) {
                    return;
                }

                KeyboardUtils.showSoftInput(mContentEt);
            });
            isAudio = false;
            updateTypeBtn();
        } else if (view.getId() == R.id.iv_voice) {
            //发送音频
            mContentEt.setFocusable(false);
            // Media counts as present when index 0 of the adapter is not the add item.
            boolean hasImage = mMediaAdaper != null && mMediaAdaper.getData().size() > 0 && mMediaAdaper.getData().get(0).mediaType != LocalDeployMediaEntity.TYPE_ADD;
            if (hasImage) {
                ToastUtils.showShort("图片和视频不支持和音频同时上传哦～");
                return;
            }
            if (hasVoice) {
                ToastUtils.showShort("最多只能一个音频～");
                return;
            }

            // Recording is refused while AppGlobalState.isInBackground is set.
            if (AppGlobalState.isInBackground) {
                ToastUtils.showShort("在麦位上不能录制语音");
                return;
            }

            mMediaRv.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(mContentEt);
            isAudio = true;
            updateTypeBtn();
            // The recorder is shown 100 ms after the keyboard is hidden and the media list is
            // collapsed.
            delayTimer.scheduleOnce(100L, tick -> showVoiceRecord());


        } else if (view.getId() == R.id.v_shade) {
        }
    }


    /**
     * 更新底部按钮的状态
     */
    public void updateTypeBtn() {
        // The two icons mirror each other: one shows as selected and the other as unselected,
        // depending on isAudio.
        mIvVoice.setImageResource(isAudio ? R.mipmap.ic_user_dynamic_voice_selected : R.mipmap.ic_user_dynamic_voice_unselect);
        mIvImg.setImageResource(isAudio ? R.mipmap.ic_user_dynamic_pic_unselect : R.mipmap.ic_user_dynamic_pic_select);
    }

    /**
     * 更新发送按钮的状态
     */
    private void updateSendBtnStatus() {
        // Does nothing if the send button is not looked up yet. Otherwise the button is selected
        // when there is non-blank text, picked media (index 0 not the add item) or a recorded
        // voice.
        if (mDeployTv == null) {
            return;
        }
        boolean hasImage = mMediaAdaper != null && mMediaAdaper.getData().size() > 0 && mMediaAdaper.getData().get(0).mediaType != LocalDeployMediaEntity.TYPE_ADD;
        boolean hasMediaOrVoice = hasImage || hasVoice;
        mDeployTv.setSelected(hasMediaOrVoice || hasConent);
    }



    /**
     * Hides the keyboard, then builds the chooser once and shows the same instance on later calls.
     */
    private void showSelectWhichMediaDialog() {
        KeyboardUtils.hideSoftInput(mContentEt);
        if (selectWhichDialog == null) {
            selectWhichDialog = new SelectMediaDialog.SelectMediaDialogBuilder(this).create();
        }
        selectWhichDialog.show();
    }

    /**
     * Opens the album for at most photoCount pictures. The result returns as request code 101.
     */
    private void selectPhoto(int photoCount) {
        EasyPhotos.createAlbum(this, true, false, ImageEngineProvider.getInstance())
                .setFileProviderAuthority(AppGlobalState.fileProviderAuthority)
                .setCount(photoCount)//最大可选图片数
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);//请求码
    }

    /**
     * Opens the album limited to one video, for chooser selection type 2. The result returns as
     * request code 102.
     */
    public void selectVideo() {
        EasyPhotos.createAlbum(this, true, false, ImageEngineProvider.getInstance())
                .setFileProviderAuthority(AppGlobalState.fileProviderAuthority)
                .setCount(1)
                .filter(new String[]{"video"})
                .start(102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photos are de-duplicated by path against every existing item. For example, existing
        // a.jpg and a result of [a.jpg, b.jpg] adds only b.jpg. The list then scrolls to its last
        // item.
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片返回
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (LocalDeployMediaEntity selectVideoPhoto : mMediaAdaper.getData()) {
                //去重处理
                Iterator<Photo> iterator = resultPhotos.iterator();
                while (iterator.hasNext()) {
                    boolean isExist = iterator.next().path.equals(selectVideoPhoto.mediaPath);
                    if (isExist) {
                        iterator.remove();
                    }
                }
            }
            mMediaAdaper.addPhotos(resultPhotos, LocalDeployMediaEntity.TYPE_PIC);
            mMediaRv.smoothScrollToPosition(mMediaAdaper.getData().size() - 1);
            updateSendBtnStatus();
        }
        //选择视频返回
        else if (requestCode == 102) {
            if (data == null) {
                return;
            }
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

            // 3 到 1分钟内
            if (resultPhotos.get(0).duration >= 3 * 1000 && resultPhotos.get(0).duration <= 60 * 1000) {
                mMediaAdaper.addPhotos(resultPhotos, LocalDeployMediaEntity.TYPE_VIDEO);
                updateSendBtnStatus();

            } else {
                ToastUtils.showShort("视频时长必须在3s-60s内");
            }
        } else if (requestCode == 103) {
            // 话题的处理
            if (data == null) {
                return;
            }

            // Results are appended to the existing lists rather than replacing them, and topicNum
            // is recomputed from the total.
            topicData.addAll(data.getStringArrayListExtra("topicNameData"));
            topicIdList.addAll(data.getStringArrayListExtra("topicIdData"));
            topicTypeList.addAll(data.getIntegerArrayListExtra("topicTypeList"));
            topicActivityTypeList.addAll(data.getStringArrayListExtra("topicActivityTypeList"));
            topicNum = topicData.size();

            // Only fills the buffers here. The trimmed strings are produced later by setTopicStr
            // at send time.
            setTopicContent(topicData, topicTypeList, topicIdList);

            refreshTopicFly();
        }
    }


    /**
     * Clears both buffers and both strings, then walks typeList: type 0 appends the id, and any
     * other type appends the name, each followed by TOPIC_SPLIT_S. The loop is bounded by typeList
     * and indexes the other lists at the same i, so all of them must stay the same length.
     */
    private void setTopicContent(ArrayList<String> topicNameList, ArrayList<Integer> typeList, ArrayList<String> topicIdList) {
        topicCustomSbf.setLength(0);
        topicChooseSbf.setLength(0);

        topicChooseStr = "";
        topicCustomStr = "";

        if (topicNameList.isEmpty()) {
            return;
        }

        for (int i = 0; i < typeList.size(); i++) {

            if (typeList.get(i) == 0) {
                // 原来的数据
                topicChooseSbf.append(topicIdList.get(i)).append(TOPIC_SPLIT_S);
            } else {
                // 新拟的话题
                topicCustomSbf.append(topicNameList.get(i)).append(TOPIC_SPLIT_S);
            }
        }

    }

    /**
     * 设置话题sbf str
     */
    private void setTopicStr() {
        // Trims the trailing separator. For example, ids 12 and 34 give "12_===_34_===_" (14
        // characters), cut at 14 - 5 = 9 to "12_===_34". An empty buffer leaves the string as the
        // "" set by setTopicContent.
        setTopicContent(topicData, topicTypeList, topicIdList);

        if (topicChooseSbf.length() > 4) {
            topicChooseStr = topicChooseSbf.toString().substring(0, topicChooseSbf.length() - 5);
        }

        if (topicCustomSbf.length() > 4) {
            topicCustomStr = topicCustomSbf.toString().substring(0, topicCustomSbf.length() - 5);
        }
    }

    /**
     * Registers five EventBus observers bound to this activity's lifecycle. Together they finish
     * the upload-then-submit chain and react to the chooser and to send-state events.
     */
    @Override
    protected void addObserver() {
        super.addObserver();
        //媒体上传的返回数据
        EventBus.get().with(EventKeys.mediaUploadResultKey, QiniuResultBean.class).observe(this, new Observer<QiniuResultBean>() {
            @Override
            public void onChanged(QiniuResultBean qiniuResultBean) {
                handleResult(qiniuResultBean);
            }

            public void handleResult(QiniuResultBean qiniuResultBean) {
                if (qiniuResultBean != null) {
                    // After a successful media upload, the topic strings are rebuilt and the whole
                    // adapter list is submitted. The loading dialog stays until the deploy result
                    // arrives.
                    if (qiniuResultBean.getSuccess()) {

                        setTopicStr();

                        //下面将上传信息传递给后台
                        mViewModel.submitDeploy(mMediaAdaper.getData(), mContentEt.getText().toString(), topicCustomStr, topicChooseStr);
                    } else {
                        LoadingDialog.dismiss();
                        ToastUtils.showShort("发送失败，请重新发送。");
                    }
                }
            }
        });

        //动态发布的结果
        EventBus.get().with(EventKeys.deployResultKey, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                handleCode(code);
            }

            public void handleCode(Integer code) {
                Logger.logError("-------- add deploy = " + code);
                // Codes 200 and 201 close the screen and post a refresh. Code 6001 only dismisses
                // the dialog and leaves the draft open for editing. Any other code also posts a
                // refresh but keeps the screen.
                if (code == 200 || code == 201) {
                    LoadingDialog.dismiss();
                    finish();
                    EventBus.get().post(EventKeys.deployRefreshKey, true);
                } else if (code == 6001) {
                    LoadingDialog.dismiss();
                } else {
                    EventBus.get().post(EventKeys.deployRefreshKey, true);
                    LoadingDialog.dismiss();
                }
            }
        });

        //选择需要的资源
        EventBus.get().with(EventKeys.selectMediaTypeKey, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer selectedType) {
                handleSelection(selectedType);
            }

            public void handleSelection(Integer selectedType) {
                // Type 1 opens the photo album with the remaining count, and type 2 opens the
                // video picker. Other values only dismiss the chooser.
                if (selectWhichDialog != null) {
                    selectWhichDialog.dismiss();
                }
                if (selectedType == 1) {
                    int photoCount = MAX_PHOTO_COUNT + 1 - mMediaAdaper.getData().size();
                    selectPhoto(photoCount);
                } else if (selectedType == 2) {
                    selectVideo();
                }
            }
        });


        //发送控件的状态
        EventBus.get().with(EventKeys.sendBtnStatusKey, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                handleStatusChange(type);
            }

            // Ignores the event value and recomputes the send state from the current flags.
            public void handleStatusChange(Integer type) {
                updateSendBtnStatus();
            }
        });

        //音频上传的返回数据
        EventBus.get().with(EventKeys.chatEventKey, QiniuResultBean.class).observe(this, new Observer<QiniuResultBean>() {
            @Override
            public void onChanged(QiniuResultBean qiniuResultBean) {
                handleAudioResult(qiniuResultBean);
            }

            public void handleAudioResult(QiniuResultBean qiniuResultBean) {
                // On success the dialog stays until the deploy result arrives.
                if (qiniuResultBean == null) {
                    LoadingDialog.dismiss();
                }
                if (qiniuResultBean != null) {
                    if (qiniuResultBean.getSuccess()) {
                        setTopicStr();
                        List<LocalDeployMediaEntity> aa = new ArrayList<>();
                        // Reuses the voice entry built in onClick and refreshes its sync flag from
                        // replaceSign before submitting it as the only media item.
                        mAudiomediaData.is_sync = replaceSign ? 1 : 0;
                        aa.add(mAudiomediaData);
                        mViewModel.submitDeploy(aa, mContentEt.getText().toString(), topicCustomStr, topicChooseStr);
                    } else {
                        LoadingDialog.dismiss();
                        ToastUtils.showShort("发送失败，请重新发送。");
                    }
                }
            }
        });
    }

    /**
     * 退出当前发布的提示
     */
    private void exitTip() {
        // Confirm finishes the activity and drops the draft. Cancel only closes the dialog.
        String message = "退出后当前编辑内容会清空，确定退出？";
        new TwoButtonMessageDialog.Builder(this)
                .setMessage(message)
                .setListener(new TwoButtonMessageDialog.TextConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void initStatusBar() {
        // Adjust-resize keyboard mode lets the window shrink when the keyboard opens, which the
        // keyboard-height listener relies on.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .keyboardEnable(true)
                .statusBarColor(R.color.iu_color_primary)
                .init();

    }

    @Override
    public void onBackPressed() {
        // The back key prompts only when the send button is selected, meaning there is something
        // to send. Otherwise it closes at once.
        if (mDeployTv != null && mDeployTv.isSelected()) {
            exitTip();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.deploy_dynamic_fragment;
    }


    /**
     * Created on the first showVoiceRecord call and kept for the activity's lifetime.
     */
    private VoiceRecordFragment mVoiceRecordFragment;


    /**
     * Shows the action container every time. The listener is set and the fragment is added only
     * when it is not yet attached, so later calls just reveal the existing recorder.
     */
    private void showVoiceRecord() {
        if (isFinishing()) {
            return;
        }

        if (mVoiceRecordFragment == null) {
            mVoiceRecordFragment = VoiceRecordFragment.newInstance();
        }

        mActionContainer.setVisibility(View.VISIBLE);
        if (mVoiceRecordFragment.isAdded()) {
            return;
        }
        mVoiceRecordFragment.setOnRecordListener(new VoiceRecordFragment.OnRecordListener() {

            @Override
            public void onRecordFinished(int duration, String localVoiceIFle, boolean replace) {
                //录音完成后的处理
                boolean hasImage = mMediaAdaper != null && mMediaAdaper.getData().size() > 0 && mMediaAdaper.getData().get(0).mediaType != LocalDeployMediaEntity.TYPE_ADD;
                // A finished recording is discarded if media was picked in the meantime.
                if (hasImage) {
                    ToastUtils.showShort("图片和视频不支持和音频同时上传哦～");
                    return;
                }

                // Stores the clip and its replace flag, shows the voice view, hides the recorder,
                // reopens the keyboard and re-evaluates the send button.
                replaceSign = replace;
                hasVoice = true;
                dynamicVoiceView.setData(new DynamicVoiceEntity(duration, localVoiceIFle));
                dynamicVoiceView.setVisibility(View.VISIBLE);

                mActionContainer.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(mContentEt);
                updateSendBtnStatus();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.actionContainer, mVoiceRecordFragment).commit();
    }

    /**
     * Starts the screen without topic extras, so no topic is preselected.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, DeployActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing when the activity is destroyed, for example
        // after leaving mid-upload.
        LoadingDialog.dismiss();
    }


}
