/*
 * Shows one user's profile details: birthday, star sign, GPS city, home region, interest tags, a
 * voice intro, and three-item previews of the gift wall and medal wall. initView reads the user id
 * and the self-profile flag from the parent IuUserInfoFragment, binds the views and asks the
 * SquareViewModel for the profile. The reply arrives on an event-bus channel keyed by the view
 * model's session key plus the user id, and each reply refills every section. Voice playback state
 * lives in isPlaying and soundUrl. Clicks and the play-finished event both toggle it, and while
 * the app is reconnecting they also pause or restore other audio through AppGlobalState.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoTagEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.AccountManager;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.BuriedPointUtil;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.ResIdEntity;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.ui.fragment.LabelEditFragment;
import com.ixsatra.iuzb.user.widget.UserInfoDetailFragmentItemView;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowAdapter;
import com.ixsatra.iuzb.user.widget.autoflow.OneAutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the voice, tag and wall views, and as the tag flow layout's
 * listener for item taps, expand/collapse and the add button.
 */
public class IuUserInfoDetailFragment extends AbsLifecycleFragment<SquareViewModel> implements View.OnClickListener,
        OneAutoFlowLayout.OnItemClickListener, OneAutoFlowLayout.OnAddDownClickListener {

    /**
     * Event-bus key handed to CcRouter.playRecordAudio and observed in onViewModelReady, where a
     * true value marks playback as finished.
     */
    public static final String playEvent = "user_info_play_event";
    /**
     * Event-bus key handed to CcRouter.startRecordVoice when the add-voice view is tapped.
     */
    public static final String recordEvent = "user_info_record_event";

    private OneAutoFlowLayout tagFlowLayout;
    private UserInfoDetailFragmentItemView birthdayItem;
    private UserInfoDetailFragmentItemView constellationItem;
    private UserInfoDetailFragmentItemView locationItem;
    private UserInfoDetailFragmentItemView cityItem;

    /**
     * Tag entities from the latest reply. Both tag renderers read names and the is_same flag from
     * this list by position, so it must be filled before setTags is called.
     */
    private final List<IuUserInfoTagEntity> tagList = new ArrayList<>();

    /**
     * Copied from the parent fragment in loadUserInfo. The add-voice and add-tag entry points and
     * the plain tag colouring depend on it.
     */
    private boolean isSelfProfile;
    private View addVoiceLayout;
    private ImageView playButton;
    private TextView voiceTimeText;
    private View voiceLayout;

    private LinearLayout tagAddContainer;

    private TextView giftCountText, medalCountText;
    private ImageView giftImage1, giftImage2, giftImage3, medalImage1, medalImage2, medalImage3;
    private ImageView voiceAnimView;
    private AnimationDrawable voiceAnimDrawable;
    /**
     * Stays null until setSoundInfo receives non-null data. While it is null, setPlaying only
     * records the flag.
     */
    private String soundUrl;
    private boolean isPlaying;

    private int fragmentType;
    private long userId;
    private int refPage;
    private String refParams;
    // 用于接口请求，上报该字段

    public static IuUserInfoDetailFragment newInstance(int fragmentType, int refPage, String refParams) {
        IuUserInfoDetailFragment fragment = new IuUserInfoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        bundle.putInt("refpage", refPage);
        bundle.putString("refParams", refParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_iu_user_info_detail;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        // Falls back to -1 when the argument is absent. refPage defaults to 0 the same way.
        fragmentType = arguments.getInt("fragment_type",-1);
        refParams = arguments.getString("refParams");
        refPage = arguments.getInt("refpage");
        //这里只是用的arguments的值
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The cast needs the parent to be an IuUserInfoFragment: any other parent throws
        // ClassCastException, and no parent throws NullPointerException. userId must be set here
        // because loadUserInfo at the end of this method sends it with the request.
        userId = ((IuUserInfoFragment) getParentFragment()).userId;//拿去父fragment的userId

        super.initView(savedInstanceState);

        Logger.logError("--fragment--3");

        // Stores the type (-1 if none was passed) on the root view as its tag.
        findView(R.id.rootView).setTag(fragmentType);

        birthdayItem = (UserInfoDetailFragmentItemView) findView(R.id.item_birthday);
        constellationItem = (UserInfoDetailFragmentItemView) findView(R.id.item_con);
        locationItem = (UserInfoDetailFragmentItemView) findView(R.id.item_location);
        cityItem = (UserInfoDetailFragmentItemView) findView(R.id.item_city);
        tagAddContainer = (LinearLayout) findView(R.id.addTagContainer);
        addVoiceLayout = findView(R.id.lin_add_voice);
        playButton = (ImageView) findView(R.id.iv_play);
        voiceTimeText = (TextView) findView(R.id.tv_voice_time);
        voiceLayout = findView(R.id.cl_voice);
        voiceAnimView = (ImageView) findView(R.id.iv_anim);
        // The iv_anim layout must give this view an AnimationDrawable, or the cast throws.
        // setPlaying starts and stops it.
        voiceAnimDrawable = (AnimationDrawable) voiceAnimView.getDrawable();

        // The gift-wall and medal includes reuse the same child ids, so each child is looked up
        // inside its own container rather than through findView.
        LinearLayout includeLayout1 = (LinearLayout) findView(R.id.include_container_gift_wall);
        LinearLayout includeLayout2 = (LinearLayout) findView(R.id.include_container_medal);
        TextView includeTitle1 = includeLayout1.findViewById(R.id.tv_item_name);
        giftCountText = includeLayout1.findViewById(R.id.tv_item_count);
        giftImage1 = includeLayout1.findViewById(R.id.iv_one);
        giftImage2 = includeLayout1.findViewById(R.id.iv_two);
        giftImage3 = includeLayout1.findViewById(R.id.iv_three);
        TextView includeTitle2 = includeLayout2.findViewById(R.id.tv_item_name);
        medalCountText = includeLayout2.findViewById(R.id.tv_item_count);
        medalImage1 = includeLayout2.findViewById(R.id.iv_one);
        medalImage2 = includeLayout2.findViewById(R.id.iv_two);
        medalImage3 = includeLayout2.findViewById(R.id.iv_three);

        includeTitle1.setText("礼物墙");
        includeTitle2.setText("荣誉勋章");

        tagFlowLayout = (OneAutoFlowLayout) findView(R.id.userTags);
        voiceLayout.setOnClickListener(this);
        addVoiceLayout.setOnClickListener(this);
        includeLayout1.setOnClickListener(this);
        includeLayout2.setOnClickListener(this);
        tagFlowLayout.setOnItemClickListener(this);
        tagFlowLayout.setmOnAddDownClickListener(this);
        tagAddContainer.setOnClickListener(this);

        loadUserInfo();
    }

    private void loadUserInfo() {
        // Re-read from the parent on every load. It has to be set before the reply arrives,
        // because setTags and setSoundInfo branch on it.
        isSelfProfile = ((IuUserInfoFragment) this.getParentFragment()).isSelf;

        // Index 0 and index 1 of the built list are sent as the two tracking strings. The refresh
        // and reload handlers instead send refPage as text and refParams directly.
        List<String> stringList = BuriedPointUtil.buildStatParams(refPage, refParams, userId);

        mViewModel.requestMessageList(userId, stringList.get(0), stringList.get(1));
    }

    /**
     * 设置语音信息
     */
    public void setSoundInfo(IuUserInfoSoundEntity data) {
        // When data is null, only the add-voice view is updated, and voiceLayout keeps its current
        // visibility.
        if (data != null) {
            soundUrl = data.getUrl();
            // An empty URL hides voiceLayout. The add button shows only on
            // your own profile.
            if (TextUtils.isEmpty(soundUrl)) {
                voiceLayout.setVisibility(View.GONE);
                addVoiceLayout.setVisibility(isSelfProfile ? View.VISIBLE : View.GONE);
            } else {
                addVoiceLayout.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                // The duration must be numeric text: Float.parseFloat throws on null or
                // non-numeric input. For example, "12.6" rounds to 13 and is shown as 13".
                float v = Float.parseFloat(data.getDuration());
                String time = Math.round(v) + "\"";
                voiceTimeText.setText(time);
            }
        } else {
            addVoiceLayout.setVisibility(isSelfProfile ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置是否播放
     */
    public void setPlaying(boolean isPlaying) {
        // The flag is stored before the null check, so the play state is tracked even when no
        // sound is set.
        this.isPlaying = isPlaying;
        if (soundUrl == null) return;
        if (isPlaying) {
            if (!voiceAnimDrawable.isRunning()) {
                voiceAnimDrawable.start();
            }
            playButton.setImageResource(R.mipmap.icon_dynamic_voice_pause);
        } else {
            voiceAnimDrawable.stop();
            playButton.setImageResource(R.mipmap.icon_dynamic_voice_play);
        }
    }

    public void setTags(List<IuUserInfoTagEntity> tags) {
        //显示标签
        if (ObjectUtils.isEmpty(tags)) {
            tagFlowLayout.setVisibility(View.GONE);
            tagAddContainer.setVisibility(isSelfProfile ? View.VISIBLE : View.GONE);
        } else {
            List<IuUserInfoTagEntity> tagNames = new ArrayList<>();
            tagNames.addAll(tags);
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagAddContainer.setVisibility(View.GONE);
            // The names shown come from the tagList field, not from the tags argument.
            showTagsCollapsed();//显示部分标签
        }
    }

    /**
     * Collapsed view, capped at 5 lines. Names are copied in tagList order, so position indexes
     * tagNames and tagList in step.
     */
    private void showTagsCollapsed() {
        tagFlowLayout.setMaxLines(5);
        List<String> tagNames = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            tagNames.add(tagList.get(i).getTag_name());
        }
        tagFlowLayout.setAdapter(new AutoFlowAdapter<String>(tagNames) {
            @Override
            public View getView(int position) {
                // Inflating with a null parent means the root's layout params from item_self_tag
                // are not applied.
                View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_self_tag, null);
                TextView tagText = tagView.findViewById(R.id.tv_tag);
                tagText.setText(tagNames.get(position));
                // On another user's profile, tags marked is_same get the highlight background. On
                // the user's own profile, the layout's default background is kept.
                if (!isSelfProfile) {
                    if (tagList.get(position).getIs_same()) {
                        tagText.setBackgroundResource(R.drawable.drawable_user_info_tag_bg_samel);
                    } else {
                        tagText.setBackgroundResource(R.drawable.drawable_self_info_tag_bg_normal);
                    }
                }
                return tagView;
            }
        }, true, false);
    }

    /**
     * Expanded view, capped at 10 lines. Unlike the collapsed view, it first sets the normal
     * background on every tag, so own-profile tags always use it.
     */
    private void showTagsExpanded() {
        tagFlowLayout.setMaxLines(10);
        List<String> tagNames = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            tagNames.add(tagList.get(i).getTag_name());
        }
        tagFlowLayout.setAdapter(new AutoFlowAdapter<String>(tagNames) {
            @Override
            public View getView(int position) {
                View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_self_tag, null);
                TextView tagText = tagView.findViewById(R.id.tv_tag);
                tagText.setText(tagNames.get(position));
                tagText.setBackgroundResource(R.drawable.drawable_self_info_tag_bg_normal);
                if (!isSelfProfile) {
                    IuUserInfoTagEntity tagEntity = tagList.get(position);
                    if (tagEntity.getIs_same()) {
                        tagText.setBackgroundResource(R.drawable.drawable_user_info_tag_bg_samel);
                    } else {
                        tagText.setBackgroundResource(R.drawable.drawable_self_info_tag_bg_normal);
                    }
                }
                return tagView;
            }
        }, false, false);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();

        // The channel name includes userId, so each fragment only receives replies for its own
        // user. Observers are bound to this fragment's lifecycle.
        com.ixsatra.iuzb.arch.mvvm.event.EventBus.get().with(SquareViewModel.sessionKey + userId,
                IuUserInfoRespData.class).observe(this, new Observer<IuUserInfoRespData>() {
            @Override
            public void onChanged(IuUserInfoRespData data) {
                if (data != null) {
                    Logger.logError("dyFg", "detail ---- fg----" + data.toString());
                    // Assumes the reply always carries a user and a tag list: a null user, or a
                    // null list passed to addAll, throws NullPointerException.
                    UserEntity user = data.getUser();
                    birthdayItem.setItemData(user.getBirthday());
                    constellationItem.setItemData(user.getConstellation());
                    //这里过滤掉后台返回的空（null）string数据
                    if (!TextUtils.isEmpty(user.getGps_city())) {
                        locationItem.setVisibility(View.VISIBLE);
                        locationItem.setItemData(user.getGps_city());
                    } else {
                        locationItem.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(user.getProvince()) && !TextUtils.isEmpty(user.getCity())) {
                        cityItem.setVisibility(View.VISIBLE);
                        // When province and city are equal they are shown once, so
                        // "Beijing"/"Beijing" gives "Beijing", while "Guangdong"/"Shenzhen" gives
                        // "Guangdong Shenzhen".
                        String value = user.getProvince().equals(user.getCity()) ? user.getProvince() : user.getProvince() + " " + user.getCity();
                        cityItem.setItemData(value);
                    } else {
                        cityItem.setVisibility(View.GONE);
                    }
                    List<IuUserInfoTagEntity> tag = data.getTag();
                    // The list is cleared before filling so that a refresh replaces the old tags
                    // instead of adding to them.
                    tagList.clear();
                    tagList.addAll(tag);
                    setTags(tagList);
                    setSoundInfo(user.getSound());
                    bindRespData(data);
                }
            }
        });

        com.ixsatra.iuzb.arch.mvvm.event.EventBus.get().with(playEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isComplete) {
                // Unboxing means a null value would throw. Once playback completes, any audio
                // paused for a reconnect is turned back on and the pause flag cleared, mirroring
                // onClick.
                if (isComplete) {
                    setPlaying(false);
                    if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                        CcRouter.enableAudio();
                        AppGlobalState.setMusicPaused(false);
                    }
                }
            }
        });

        // 设置语音信息
        com.ixsatra.iuzb.arch.mvvm.event.EventBus.get().with(EventNames.USER_SOUND_EVENT, IuUserInfoSoundEntity.class).observe(this, new Observer<IuUserInfoSoundEntity>() {
            @Override
            public void onChanged(IuUserInfoSoundEntity data) {
                setSoundInfo(data);
            }
        });
        // 重新请求用户信息
        com.ixsatra.iuzb.arch.mvvm.event.EventBus.get().with(EventNames.USER_INFO_REFRESH_EVENT, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Refresh and reload send the same request with the raw referral values, and
                    // the reply comes back on the session channel above.
                    mViewModel.requestMessageList(userId, refPage + "", refParams);
                }
            }
        });
        // 重新请求用户信息
        com.ixsatra.iuzb.arch.mvvm.event.EventBus.get().with(EventNames.USER_INFO_RELOAD_EVENT, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mViewModel.requestMessageList(userId, refPage + "", refParams);
                }
            }
        });
    }

    // 绑定数据
    private void bindRespData(IuUserInfoRespData data) {

        // Assumes both the gift wall and the honor badge objects are present. The counts render as
        // have/total, so 4 of 20 shows "4/20".
        int h1 = data.getGift_wall().getHave();
        int t1 = data.getGift_wall().getTotal();
        int h2 = data.getHonor_badge().getHave();
        int t2 = data.getHonor_badge().getTotal();

        giftCountText.setText(String.format("%d/%d", h1, t1));
        medalCountText.setText(String.format("%d/%d", h2, t2));

        // Each image URL is the prefix followed by the resource id and "_s". For example, id 105
        // gives prefix + "105_s".
        loadItemImages(data.getGift_wall().getGift(), "http://cdn.example/gift/",
                giftImage1, giftImage2, giftImage3);
        loadItemImages(data.getHonor_badge().getMedal(), "http://cdn.example/badge/",
                medalImage1, medalImage2, medalImage3);
    }

    private void loadItemImages(List<? extends ResIdEntity> data1, String prx, ImageView... imageViews) {
        // Only the first three items are shown because three image views are passed. With fewer
        // items, the remaining views keep whatever visibility they had, and an empty list changes
        // nothing.
        int len = data1.size();
        if (data1.size() > 3) {
            len = 3;
        }
        for (int i = 0; i < len; i++) {
            imageViews[i].setVisibility(View.VISIBLE);
            // Only status 1 sets full opacity. Other statuses keep the view's existing alpha.
            if (data1.get(i).getStatus() == 1) {
                imageViews[i].setAlpha(1.0f);
            }
            loadImage(prx + data1.get(i).getResId() + "_s", imageViews[i]);
        }
    }

    @Override
    public void onExpandTags() {
        // Called by the flow layout. Rebuilds the adapter at 10 lines, and onCollapseTags returns
        // to 5.
        showTagsExpanded();
    }

    @Override
    public void onCollapseTags() {
        showTagsCollapsed();
    }

    @Override
    public void onAddTagClick() {
        // Taps on the add button open the tag editor only on the user's own profile.
        if (isSelfProfile) {
            LabelEditFragment.Companion.start(getContext());
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.addTagContainer) {
            // No self check is needed here, because setTags makes this container visible only on
            // the user's own profile.
            LabelEditFragment.Companion.start(getContext());
        } else if (v.getId() == R.id.include_container_gift_wall) {
            CcRouter.startGiftWall(userId);
        } else if (v.getId() == R.id.include_container_medal) {
            CcRouter.startMedalWall(userId);
        } else if (v.getId() == R.id.cl_voice) {
            // The state flips before playRecordAudio is called, and the same call with playEvent
            // and soundUrl is made both when starting and when stopping.
            if (isPlaying) {
                if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                    CcRouter.enableAudio();
                    AppGlobalState.setMusicPaused(false);
                }
                setPlaying(false);
            } else {
                UiUtils.checkPlayingWarning();
                // While reconnecting, other audio is muted once and marked paused, so the stop
                // path or the completion event can restore it.
                if (AppGlobalState.isReconnecting && !AppGlobalState.isMusicPaused) {
                    CcRouter.disableAudio();
                    AppGlobalState.setMusicPaused(true);
                }
                setPlaying(true);
            }
            CcRouter.playRecordAudio(playEvent, soundUrl);
        } else if (v.getId() == R.id.lin_add_voice) {
            CcRouter.startRecordVoice(recordEvent);
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // Shows the default placeholder while loading.
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.default_iu)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Failed loads swap in the error background. Returning false lets Glide go
                        // on with its normal failure handling.
                        imageView.setBackgroundResource(R.drawable.include_user_info_bottom_imag_error_bg);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // On success, the normal frame background is restored. Returning false
                        // lets Glide set the drawable itself.
                        imageView.setBackgroundResource(R.drawable.include_user_info_bottom_imag_bg);
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Tapping any tag opens the tag editor only on the user's own profile. Position and view
        // are not used.
        if (isSelfProfile) {
            LabelEditFragment.Companion.start(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, any voice playback is closed and AccountManager.getInstance().release() is
        // called.
        CcRouter.closePlayAudio();
        AccountManager.getInstance().release();
    }
}
