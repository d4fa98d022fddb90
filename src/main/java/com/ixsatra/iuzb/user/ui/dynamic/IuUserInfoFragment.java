/*
 * Shows a user's profile: a collapsing header with avatar, name, age, sign, city and room badge
 * sits above a two-tab pager of dynamic posts and profile details. handleArguments supplies the
 * user id and statistics type. initView then finds the views, decides self mode and builds the
 * pager. onViewModelReady subscribes to EventBus channels: the user-info channel keyed by
 * SquareViewModel.sessionKey plus the user id fills the header and rebuilds the report and block
 * menu. Follow and block events relabel the follow button and menu items and rebroadcast the new
 * state, while scrolling the app bar fades the title bar from transparent to opaque.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BlackStatusEntity;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity;
import com.ixsatra.iuzb.common.model.entity.SynchronizationFollowAndCancelEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserJurisdictionEntity;
import com.ixsatra.iuzb.common.ui.adapter.UserJurisdictionAdapter;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicPhotoEntity;
import com.ixsatra.iuzb.user.model.entity.RoomInfo;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.ui.activity.UserActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料页，混合了动态和个人详情展示
 */
public class IuUserInfoFragment extends AbsLifecycleFragment<SquareViewModel> implements View.OnClickListener {
    /**
     * 用户 ID 参数键
     */
    public static final String USER_ID_KEY = "user_id";
    /**
     * 页面类型参数键
     */
    public static final String FRAGMENT_TYPE_KEY = "fragment_type";
    
    // ==================== 视图组件 ====================
    private ViewPager viewPager;
    private SlidingScaleTabLayout tabLayout;
    private ImageView blurBgView;
    private TextView nickNameText;
    private TextView cityText;
    private TextView sexText;
    private TextView constellationText;
    private TextView signText;
    private TextView userIdText;
    private TextView followText;
    private TextView chatTaText;
    private TextView titleNameText;
    /**
     * Serves as two different buttons. On one's own profile it shows the data-page icon and opens
     * UserActivity with the cached audio; on anyone else's it opens the report and block popup.
     */
    private ImageView rightIcon;
    private ImageView sexIcon;
    private ImageView roomTypeIcon;
    private TextView roomStateText;
    private ViewGroup sexAgeLayout;
    private View showView;
    /**
     * Its background alpha follows the app bar offset, and initTitleLayout sizes its height to
     * clear the status bar.
     */
    private ConstraintLayout titleLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingLayout;
    
    // ==================== 数据状态 ====================
    private final int MAX_ALPHA = 255;
    /**
     * Alpha units per pixel of collapse, computed once after layout by calcScrollFactor. While it
     * is still 0, every offset yields alpha 0, so the title bar stays transparent.
     */
    private float scrollFactor;
    /**
     * Statistics event id for the chat button, derived from statisticsType by resolveChatType. A
     * value of 0 means no chat point is reported.
     */
    int chatType = 0;
    int pendingCount = 0;
    /**
     * Set only by initSelfMode. Once true, it hides follow and chat, changes the second tab title,
     * makes the right icon open UserActivity and lets syncUserCity write to the global current
     * user.
     */
    public boolean isSelf;
    /**
     * Read from the arguments. It forms the user-info channel name and is the uid in every
     * SynchronizationFollowAndCancelEntity posted on uiEvent42.
     */
    public long userId;
    private int roomType;
    /**
     * Position of the last tapped popup item. updateBlackItem relabels the item at this position
     * when a block result arrives on uiEvent29.
     */
    private int selectedIndex;
    /**
     * 1 after choosing to block, 2 after choosing to unblock. It is written by the item click
     * listener and the block dialog.
     */
    private int blockAction;
    private int popupYOffset = 0;
    /**
     * Source type from the arguments, 0 when absent. It drives chatType, the chat button's branch
     * and the source string passed when entering a room.
     */
    private int statisticsType;
    /**
     * Popup height in dp, reset in showJurisdictionPopup from the number of menu items before each
     * show.
     */
    private int popupHeightDp = 76;
    private String statisticsParam;
    /**
     * Voice intro url and duration from the latest non-null sound, handed to UserActivity.open
     * when the owner taps the right icon.
     */
    private String audioUrl;
    private String audioDuration;
    private RoomInfo roomInfo;
    /**
     * Latest user from the info event. It stays null until that event arrives, which
     * previewAvatar, the room click and initJurisdictionItems check for.
     */
    private UserEntity userInfo;
    /**
     * Menu entries rebuilt by initJurisdictionItems on each user-info event. Its size picks the
     * popup height.
     */
    final List<UserJurisdictionEntity> jurisdictionItems = new ArrayList<>();
    
    // ==================== 弹窗 ====================
    private RecyclerView micRecyclerView;
    private CustomPopWindow popupWindow;
    /**
     * Created once in initView and reattached to every popup, so labels changed by block events
     * carry over between openings.
     */
    private UserJurisdictionAdapter jurisdictionAdapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_iu_user_info;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewPager = (ViewPager) findView(R.id.vp);
        tabLayout = (SlidingScaleTabLayout) findView(R.id.table_layout);
        blurBgView = (ImageView) findView(R.id.iv_blur_bg);
        nickNameText = (TextView) findView(R.id.tv_nick_name);
        cityText = (TextView) findView(R.id.tv_city);
        sexText = (TextView) findView(R.id.tv_sex);
        constellationText = (TextView) findView(R.id.tv_col);
        signText = (TextView) findView(R.id.tv_sign);
        userIdText = (TextView) findView(R.id.tv_user_id);
        followText = (TextView) findView(R.id.tv_follow_ta);
        chatTaText = (TextView) findView(R.id.tv_chat_ta);
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        collapsingLayout = (CollapsingToolbarLayout) findView(R.id.ctlCollapsingLayout);
        titleNameText = (TextView) findView(R.id.tvTitleBarName);
        rightIcon = (ImageView) findView(R.id.ivRightIcon);
        roomTypeIcon = (ImageView) findView(R.id.iv_room_type);
        roomStateText = (TextView) findView(R.id.tv_room_state);
        sexAgeLayout = (ViewGroup) findView(R.id.lin_sex_age);
        sexIcon = (ImageView) findView(R.id.iv_sex_small);
        showView = findView(R.id.view_show);
        
        findView(R.id.ivTitleBarFinish).setOnClickListener(this::onBackClick);
        followText.setOnClickListener(this);
        chatTaText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        roomTypeIcon.setOnClickListener(this);
        roomStateText.setOnClickListener(this);
        blurBgView.setOnClickListener(this);
        
        // initSelfMode must run before initViewPager, because the second tab's title reads isSelf.
        initSelfMode();
        initViewPager();
        CcRouter.closePlayAudio();
        initTitleLayout();
        // initJurisdictionItems and both block observers dereference jurisdictionAdapter without a
        // null check, so it is created here in initView.
        initJurisdictionAdapter();
        setupScrollListener();
    }
    
    private void onBackClick(View v) {
        getActivity().finish();
    }
    
    @Override
    public void initImmersionBar() {
        // statusBarDarkFont(false) keeps status bar icons light over the dark header.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }
    
    private void initTitleLayout() {
        titleLayout = (ConstraintLayout) findView(R.id.cly_title);
        // The title bar height is notchScreenHeight + SizeUtils.dp2px(44.0F), so its content clears the status
        // bar.
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        titleParams.height = notchScreenHeight + SizeUtils.dp2px(44.0F);
        titleLayout.setLayoutParams(titleParams);
        
        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) nickNameText.getLayoutParams();
        // Places the nickname below the title bar: the 44 dp bar plus a 46 dp gap, both offset by
        // the notch height.
        nameParams.topMargin = notchScreenHeight + SizeUtils.dp2px(90.0F);
        nickNameText.setLayoutParams(nameParams);
        // The collapse stops at this height. calcScrollFactor subtracts the same notchScreenHeight
        // + SizeUtils.dp2px(32.0F), so full collapse lines up with alpha 255.
        collapsingLayout.setMinimumHeight(notchScreenHeight + SizeUtils.dp2px(32.0F));
        
        // Setting any click listener makes the title bar clickable, so it consumes taps within its
        // bounds instead of letting them reach views under it.
        titleLayout.setOnClickListener(IuUserInfoFragment::onPlaceholderClick);
    }
    
    private static void onPlaceholderClick(View v) {
        // 占位空点击处理
    }
    
    private void bindUserInfo(UserEntity userInfo) {
        // is_follow 0 means not followed; any other value selects the button. onClick later reads
        // that selected state to choose between following and unfollowing.
        followText.setSelected(userInfo.getIs_follow() != 0);
        followText.setText(userInfo.getIs_follow() == 0 ? "关注TA" : "已关注");
        ImageLoader.getInstance().load(getContext(), userInfo.getHeadimage(), blurBgView);
        nickNameText.setText(userInfo.getNickname());
        sexText.setText(userInfo.getAge() + "");
        constellationText.setBackgroundResource(R.mipmap.ic_user_detail_col);
        constellationText.setText(userInfo.getConstellation());
        signText.setText(TextUtils.isEmpty(userInfo.getSignature()) ? "您还没有设置签名哦~" : userInfo.getSignature());
        userIdText.setText("ID: " + userInfo.getUid());
        // Sex "1" picks the male icon and background. Any other value, including null, picks the
        // female ones.
        sexIcon.setImageResource("1".equals(userInfo.getSex()) ? R.mipmap.iv_mine_sex_man : R.mipmap.iv_mine_sex_women);
        sexAgeLayout.setBackgroundResource("1".equals(userInfo.getSex()) ? R.mipmap.ic_user_detail_man : R.mipmap.ic_user_detail_woman);
        titleNameText.setText(userInfo.getNickname());
        
        // The GPS city wins over the province. When both are empty, the city text keeps whatever
        // visibility and content it had before.
        if (!TextUtils.isEmpty(userInfo.getGps_city())) {
            cityText.setVisibility(View.VISIBLE);
            cityText.setText(userInfo.getGps_city());
        } else if (!TextUtils.isEmpty(userInfo.getProvince())) {
            cityText.setVisibility(View.VISIBLE);
            cityText.setText(userInfo.getProvince());
        }
        
        // The tracked room type chooses the badge. setSoundInfo only caches the audio for the
        // right-icon tap.
        setRoomTypeIcon(userInfo.getTrack_room().getType());
        setSoundInfo(userInfo.getSound());
    }
    
    private void syncUserCity(UserEntity userInfo) {
        // Only the owner's own profile updates the four location fields of AppGlobalState's
        // current user; other profiles leave it untouched.
        if (isSelf) {
            AppGlobalState.getCurrentUser().setCity(userInfo.getCity());
            AppGlobalState.getCurrentUser().setProvince(userInfo.getProvince());
            AppGlobalState.getCurrentUser().setGps_city(userInfo.getGps_city());
            AppGlobalState.getCurrentUser().setGps_province(userInfo.getGps_province());
        }
    }
    
    private void setSoundInfo(IuUserInfoSoundEntity sound) {
        // A null sound keeps the previously cached url and duration.
        if (sound != null) {
            audioUrl = sound.getUrl();
            audioDuration = sound.getDuration();
        }
    }
    
    private void setRoomTypeIcon(int type) {
        // Types 1 and 2 show a badge. Any other type hides both the badge and the room state text,
        // and a GONE view receives no taps, so the room click branch in onClick can't fire.
        if (type == 1) {
            roomTypeIcon.setImageResource(R.mipmap.iv_room_type_small_voice);
        } else if (type == 2) {
            roomTypeIcon.setBackgroundResource(R.mipmap.iv_room_type_small_video);
        } else {
            roomStateText.setVisibility(View.GONE);
            roomTypeIcon.setVisibility(View.GONE);
        }
    }
    
    private void setupScrollListener() {
        // Posted so the height is read after layout; before layout the view reports a height of 0.
        blurBgView.post(() -> calcScrollFactor());
        
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> 
            onAppBarOffsetChanged(appBarLayout1, verticalOffset));
    }
    
    /**
     * Spreads alpha 0..255 over the header's collapse distance. Example: if blurBgView is 800 px
     * tall and notchScreenHeight plus SizeUtils.dp2px(32.0F) come to 156, the factor is 255 / 644 ≈ 0.396.
     */
    private void calcScrollFactor() {
        scrollFactor = 255f / (blurBgView.getHeight() - notchScreenHeight - SizeUtils.dp2px(32.0F));
    }
    
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when expanded and negative while collapsing. For example, an offset
        // of -322 with a factor of 0.396 gives alpha 127, roughly half opaque.
        int alpha = (int) (scrollFactor * (-verticalOffset));
        // Background and title text share one alpha, so the name appears together with the bar.
        titleLayout.setBackgroundColor(Color.argb(alpha, 25, 25, 34));
        titleNameText.setTextColor(Color.argb(alpha, 255, 255, 255));
    }
    
    private void initJurisdictionAdapter() {
        jurisdictionAdapter = new UserJurisdictionAdapter(getContext());
    }
    
    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        
        // 监听用户信息变化
        EventBus.getInstance().getEventObservable(SquareViewModel.sessionKey + userId, IuUserInfoRespData.class)
                .observe(this, new Observer<IuUserInfoRespData>() {
                    @Override
                    public void onChanged(IuUserInfoRespData iuUserInfoRespData) {
                        if (iuUserInfoRespData != null) {
                            Logger.logError("dyFg", "user info  ---- fg----" + iuUserInfoRespData.toString());
                            // userInfo must be stored before initJurisdictionItems, which reads
                            // its is_black value, and before any click handler that uses it.
                            userInfo = iuUserInfoRespData.getUser();
                            bindUserInfo(userInfo);
                            initJurisdictionItems();
                            syncUserCity(userInfo);
                        }
                    }
                });
        
        // 监听取消关注事件
        EventBus.getInstance().getEventObservable("im_cancle_follow_preson", BaseResponse.class)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        // Any non-null response counts as success. Action type 0 on uiEvent42
                        // means unfollow and 1 means follow, the same mapping the follow and
                        // uiEvent15 observers use.
                        if (baseResponse != null) {
                            followText.setText("关注TA");
                            ToastUtils.showShort("取消关注成功");
                            followText.setSelected(false);
                            EventBus.getInstance().post(EventNames.uiEvent16, false);
                            EventBus.getInstance().post(EventNames.uiEvent17, false);
                            SynchronizationFollowAndCancelEntity event = new SynchronizationFollowAndCancelEntity();
                            event.setUid(userId);
                            event.setActionType(0);
                            EventBus.getInstance().post(EventNames.uiEvent42, event);
                        }
                    }
                });
        
        // 监听关注成功事件
        EventBus.getInstance().getEventObservable("im_follow_preson_dyna", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String json) {
                        // A null or "-1" payload is ignored. The button stays unselected, so the
                        // next tap tries to follow again.
                        if (json != null && !"-1".equals(json)) {
                            ToastUtils.showShort("关注成功");
                            followText.setText("已关注");
                            followText.setSelected(true);
                            EventBus.getInstance().post(EventNames.uiEvent16, true);
                            EventBus.getInstance().post(EventNames.uiEvent17, true);
                            SynchronizationFollowAndCancelEntity event = new SynchronizationFollowAndCancelEntity();
                            event.setUid(userId);
                            event.setActionType(1);
                            EventBus.getInstance().post(EventNames.uiEvent42, event);
                        }
                    }
                });
        
        // 监听关注状态变化
        EventBus.getInstance().getEventObservable(EventNames.uiEvent15, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isFollow) {
                        // Applies a follow state set elsewhere, without a toast, and forwards it
                        // on uiEvent42 with the same 1/0 action mapping.
                        followText.setSelected(isFollow);
                        followText.setText(isFollow ? "已关注" : "关注TA");
                        SynchronizationFollowAndCancelEntity event = new SynchronizationFollowAndCancelEntity();
                        event.setUid(userId);
                        event.setActionType(isFollow ? 1 : 0);
                        EventBus.getInstance().post(EventNames.uiEvent42, event);
                    }
                });
        
        // 监听拉黑状态变化
        EventBus.getInstance().getEventObservable(EventNames.uiEvent29, BlackStatusEntity.class)
                .observe(this, new Observer<BlackStatusEntity>() {
                    @Override
                    public void onChanged(BlackStatusEntity blackStatus) {
                        // Relabels only the item at selectedIndex, the row the user tapped. It
                        // then stores the type on userInfo and rebroadcasts it on uiEvent33 and
                        // uiEvent31.
                        updateBlackItem(UiUtils.isSpecialType(blackStatus.getType()));
                        userInfo.setIs_black(blackStatus.getType());
                        EventBus.getInstance().post(EventNames.uiEvent33, blackStatus.getType());
                        EventBus.getInstance().post(EventNames.uiEvent31, blackStatus.getType());
                        // A block drops the follow: the follow button's observer relabels it.
                        if (UiUtils.isSpecialType(blackStatus.getType())) {
                            EventBus.getInstance().post(EventNames.FOLLOW_STATUS_UPDATED, false);
                        }
                        if (UiUtils.isSpecialType(blackStatus.getType()) && userInfo.getIs_follow() == 1) {
                            jurisdictionAdapter.getData().remove(0);
                            userInfo.setIs_follow(0);
                            jurisdictionAdapter.notifyDataSetChanged();
                        }
                    }
                });
        
        // 监听拉黑类型变化
        EventBus.getInstance().getEventObservable(EventNames.uiEvent32, Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer type) {
                        // Unlike the uiEvent29 observer, this one scans every menu item, so it
                        // does not depend on selectedIndex having been set by a tap.
                        updateBlackItems(UiUtils.isSpecialType(type));
                        userInfo.setIs_black(type);
                        if (UiUtils.isSpecialType(type) && userInfo.getIs_follow() == 1) {
                            jurisdictionAdapter.getData().remove(0);
                            userInfo.setIs_follow(0);
                            jurisdictionAdapter.notifyDataSetChanged();
                        }
                    }
                });
        
        // 监听音频变化
        EventBus.getInstance().getEventObservable(EventNames.userSoundUpdated, IuUserInfoSoundEntity.class)
                .observe(this, new Observer<IuUserInfoSoundEntity>() {
                    @Override
                    public void onChanged(IuUserInfoSoundEntity sound) {
                        // Keeps the cached audio current for UserActivity.open.
                        setSoundInfo(sound);
                    }
                });
    }
    
    private void showUnfollowDialog() {
        // Falls back to an empty nickname when user info hasn't arrived yet.
        String nickname = "";
        if (userInfo != null) {
            nickname = userInfo.getNickname();
        }
        new TwoButtonMessageDialog.Builder(getActivity())
                .setMessage("确认不在关注@" + nickname + "了吗？")
                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The request is tagged with "im_cancle_follow_preson", the same name the
                        // unfollow observer in onViewModelReady listens on.
                        mViewModel.requestHistory(userId, "im_cancle_follow_preson");
                        dialog.dismiss();
                    }
                    
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
    
    private void updateBlackItems(boolean isBlocked) {
        List<UserJurisdictionEntity> list = jurisdictionAdapter.getData();
        // contains matches both "拉黑" and "取消拉黑", so either label flips to the new state. For
        // example, isBlocked true turns "拉黑" into "取消拉黑" and rewrites "取消拉黑" unchanged.
        for (int i = 0; i < list.size(); i++) {
            UserJurisdictionEntity item = list.get(i);
            if (item.getName().contains("拉黑")) {
                if (isBlocked) {
                    item.setName("取消拉黑");
                } else {
                    item.setName("拉黑");
                }
                item.setBlack(isBlocked);
            }
        }
        jurisdictionAdapter.notifyDataSetChanged();
    }
    
    private void showBindPhoneDialog() {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setCancelable(true)
                .setConfirmText("去验证")
                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        CcRouter.startBindPhone();
                    }
                    
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
    
    private void updateBlackItem(boolean isBlocked) {
        // With no prior menu tap, selectedIndex is 0, the "举报" row. Its name lacks "拉黑", so only
        // the row refresh runs.
        UserJurisdictionEntity item = jurisdictionAdapter.getItem(selectedIndex);
        if (item.getName().contains("拉黑")) {
            if (isBlocked) {
                item.setName("取消拉黑");
            } else {
                item.setName("拉黑");
            }
            item.setBlack(isBlocked);
        }
        jurisdictionAdapter.notifyItemChanged(selectedIndex);
    }
    
    private void showJurisdictionPopup() {
        // 根据菜单项数量计算弹窗高度
        if (jurisdictionItems.size() == 1) {
            popupHeightDp = 62;
            popupYOffset = 100;
        } else if (jurisdictionItems.size() == 2) {
            popupHeightDp = 123;
            popupYOffset = 155;
        } else {
            popupHeightDp = 175;
            popupYOffset = 210;
        }
        
        // The content view is inflated fresh on each open, but the shared adapter is attached to
        // it, so item state persists.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_user_jurisdiction, null);
        initPopupList(contentView);
        popupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(SizeUtils.dp2px(108.0F), SizeUtils.dp2px((float) popupHeightDp))
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAsDropDown(rightIcon, -SizeUtils.dp2px(82.0F), SizeUtils.dp2px(4.0F));
    }
    
    private void initPopupList(View contentView) {
        micRecyclerView = contentView.findViewById(R.id.rv_mic_list);
        micRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        micRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(getResources().getColor(R.color.room_color_F8F8F8))
                        .build());
        micRecyclerView.setAdapter(jurisdictionAdapter);
    }
    
    private void initJurisdictionItems() {
        if (userInfo == null) {
            return;
        }
        // Cleared and rebuilt on every user-info event, so repeated events never duplicate
        // entries. The second item's label and black flag come from the same is_black check.
        jurisdictionItems.clear();
        jurisdictionItems.add(new UserJurisdictionEntity("举报", R.mipmap.dialog_icon_user_report, false, false));
        jurisdictionItems.add(new UserJurisdictionEntity(
                UiUtils.isSpecialType(userInfo.getIs_black()) ? "取消拉黑" : "拉黑", 
                R.mipmap.dialog_icon_user_report, 
                UiUtils.isSpecialType(userInfo.getIs_black()), 
                false));
        jurisdictionAdapter.setNewInstance(jurisdictionItems);
        
        // The listener is replaced on each rebuild. It dismisses the popup first, then branches on
        // the tapped item's label.
        jurisdictionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (popupWindow != null) {
                    popupWindow.dissmiss();
                }
                // Saved before any request so the uiEvent29 observer can relabel this row when the
                // result arrives.
                selectedIndex = position;
                UserJurisdictionEntity item = (UserJurisdictionEntity) adapter.getData().get(position);
                if (item.getName().equals("举报")) {
                    CcRouter.reportUser(userInfo.getUid());
                } else if (item.getName().equals("拉黑")) {
                    blockAction = 1;
                    showBlackDialog(blockAction);
                } else if (item.getName().equals("取消拉黑")) {
                    // Unblocking sends the request straight away with "4", while blocking asks
                    // first and sends "3" from the dialog. Both name uiEvent29 as the result
                    // channel.
                    mViewModel.requestRoomInfo(userInfo.getUid(), "4", EventNames.uiEvent29);
                    blockAction = 2;
                }
            }
        });
    }
    
    /**
     * Only the user id is passed, so handleArguments reads statisticsType as 0 and statisticsParam
     * as null.
     */
    public static void start(Context context, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID_KEY, userId);
        SubPageActivity.startSubPageActivity(context, IuUserInfoFragment.class, bundle);
    }
    
    private void showBlackDialog(final int action) {
        String message;
        String cancelText = "保持拉黑";
        String confirmText = "取消拉黑";
        // Action 1 sets the block prompt and buttons. Any other action keeps the unblock message
        // with the "保持拉黑" and "取消拉黑" buttons.
        if (action == 1) {
            message = "拉黑后将不会收到对方发来的消息，可在”设置->隐私->黑名单”中解除，是否拉黑?";
            cancelText = "取消";
            confirmText = "拉黑";
        } else {
            message = "您已拉黑该用户，不可发送，是否取消拉黑";
        }
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(message)
                .setCancelText(cancelText)
                .setCancelable(true)
                .setConfirmText(confirmText)
                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (action == 1) {
                            blockAction = 1;
                            mViewModel.requestRoomInfo(userInfo.getUid(), "3", EventNames.uiEvent29);
                        }
                    }
                    
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
    
    private void resolveChatType() {
        // Maps the incoming source type to a chat statistics id. For example,
        // ROOM_USER_IN_ROOM_TYPE_ID gives ROOM_USER_IN_ROOM_EVENT_ID, and an unmatched type leaves
        // chatType at 0, so the chat tap reports nothing.
        if (StatEventKeys.RECOMMEND_USER_TYPE_ID == statisticsType) {
            chatType = StatEventKeys.RECOMMEND_USER_EVENT_ID;
        } else if (StatEventKeys.ROOM_USER_IN_ROOM_TYPE_ID == statisticsType) {
            chatType = StatEventKeys.ROOM_USER_IN_ROOM_EVENT_ID;
        } else if (StatEventKeys.RANK_LIST_EVENT_ID == statisticsType) {
            chatType = StatEventKeys.USER_DETAIL_EVENT_ID;
        } else if (StatEventKeys.NEARBY_EVENT_ID == statisticsType) {
            chatType = StatEventKeys.NEARBY_LIST_EVENT_ID;
        } else if (StatEventKeys.FEED_LIST_ALT_EVENT_ID == statisticsType) {
            chatType = StatEventKeys.FEED_LIST_EVENT_ID;
        } else if (StatEventKeys.FEED_INFO_EVENT_ID == statisticsType) {
            chatType = StatEventKeys.FEED_INFO_EVENT_ID;
        } else if (StatEventKeys.FEED_COMMENT_EVENT_ID == statisticsType) {
            chatType = StatEventKeys.FEED_COMMENT_EVENT_ID;
        } else if (StatEventKeys.PRIVATE_MSG_EVENT_ID == statisticsType) {
            chatType = StatEventKeys.PRIVATE_MSG_EVENT_ID;
        } else if (StatEventKeys.VISIT_EVENT_ID == statisticsType) {
            chatType = statisticsType;
        }
    }
    
    private void previewAvatar() {
        if (userInfo == null) {
            return;
        }
        DynamicPhotoEntity photo = new DynamicPhotoEntity();
        // Prefers the 500-size head image for the large view and falls back to the normal one when
        // it is empty. The thumbnail is always the normal image.
        photo.setPhotobigurl(TextUtils.isEmpty(userInfo.getHeadimage500()) ? userInfo.getHeadimage() : userInfo.getHeadimage500());
        photo.setPhotothumburl(userInfo.getHeadimage());
        ArrayList<DynamicPhotoEntity> photos = new ArrayList<>();
        photos.add(photo);
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        // A one-element list with position 0 opens the viewer on that single photo.
        intent.putParcelableArrayListExtra("photo_urls", photos);
        intent.putExtra("photo_pos", 0);
        getContext().startActivity(intent);
    }
    
    @Override
    public void onClick(View v) {
        // One fast-click check guards every button routed through this handler.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_follow_ta) {
            // Follow and chat do nothing while UiUtils.isVibrateAllowed returns false.
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }
            // The selected state picks the action. Selected asks to unfollow through a dialog;
            // otherwise the follow request is sent at once under "im_follow_preson_dyna".
            if (followText.isSelected()) {
                showUnfollowDialog();
            } else {
                mViewModel.sendComment(userId, "im_follow_preson_dyna", "1");
            }
        } else if (v.getId() == R.id.tv_chat_ta) {
            if (!UiUtils.isVibrateAllowed()) {
                return;
            }
            // A chat point is reported only when resolveChatType found a mapping and user info has
            // loaded.
            if (chatType != 0 && userInfo != null) {
                CcRouter.reportImChatPoint(chatType, userInfo.getUid());
            }
            // When the source type is PRIVATE_MSG_EVENT_ID, the host activity is finished instead
            // of opening another chat.
            if (statisticsType != StatEventKeys.PRIVATE_MSG_EVENT_ID) {
                CcRouter.startImChatActivity(userInfo, null);
            } else {
                finishHostActivity();
            }
        } else if (v.getId() == R.id.iv_blur_bg) {
            previewAvatar();
        } else if (v.getId() == R.id.ivRightIcon) {
            if (isSelf) {
                UserActivity.open(getContext(), audioUrl, audioDuration);
            } else {
                showJurisdictionPopup();
            }
        } else if (v.getId() == R.id.iv_room_type || v.getId() == R.id.tv_room_state) {
            if (userInfo == null) {
                return;
            }
            // The room id and type come from the user's tracked room, and statisticsType becomes
            // the source string; for example, 0 becomes "0".
            enterRoom(new RoomInfo(
                    userInfo.getTrack_room().getRid(), 
                    userInfo.getTrack_room().getType(), 
                    userInfo.getUid()), statisticsType + "");
        }
    }
    
    public void enterRoom(RoomInfo room, String sourceType) {
        roomInfo = room;
        roomType = room.getRoom_type();
        RoomEnterUtils.enterTime = roomInfo.getUid();
        // The room id is passed to RoomEnterUtils as a string.
        RoomEnterUtils.enterRoom(getContext(), roomInfo.getRid() + "", roomType, sourceType);
    }
    
    private void initSelfMode() {
        // Reads userId, so handleArguments must already have stored it. With no current user, the
        // profile is treated as someone else's.
        if (AppGlobalState.getCurrentUser() != null && UserUtils.isSelfUid(userId)) {
            isSelf = true;
            chatTaText.setVisibility(View.GONE);
            followText.setVisibility(View.GONE);
            showView.setVisibility(View.GONE);
            rightIcon.setImageResource(R.mipmap.ic_user_info_go_data_page);
        }
    }
    
    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // getLong and getInt return 0 for missing keys, and getString returns null.
        userId = args.getLong(USER_ID_KEY);
        statisticsParam = args.getString("statisticsParam");
        statisticsType = args.getInt("statisticsType");
        // chatType depends on statisticsType, so it is resolved right after that value is read.
        resolveChatType();
    }
    
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IuUserInfoDynamicFragment.newInstance(0));
        fragments.add(IuUserInfoDetailFragment.newInstance(1, statisticsType, statisticsParam));
        // A limit of 2 keeps both tab fragments alive while switching between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // The second tab's title depends on isSelf, which initSelfMode has already set.
        tabLayout.setViewPager(viewPager, new String[]{"动态", isSelf ? "关于我" : "关于ta"});
        viewPager.setCurrentItem(0);
    }
    
    /**
     * Serves a fixed list of prebuilt fragments by position, and the count equals the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        
        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        
        @Override
        public int getCount() {
            return fragments.size();
        }
        
        @Override
        public int getItemPosition(Object object) {
            return (int) ((View) object).getTag();
        }
    }
}
