/*
 * Shows one topic's page: a header with the topic's cover, name and intro, above a paged feed of
 * posts that can be filtered by sex. initView builds the views and asks the view model for page 1.
 * Results come back through EventBus observers registered in onViewModelReady: the topic header is
 * bound only on a refresh, and the post list goes to updateDynamicList. The fields pageIndex and
 * isRefreshing tell each response whether to replace or append the list. Adapter callbacks store
 * selectedPosition before sending a request, and the result observers later edit the item at that
 * index.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.AccountManager;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicPraiseEntity;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.RoomInfo;
import com.ixsatra.iuzb.user.model.entity.TopicDetailTopicEntity;
import com.ixsatra.iuzb.user.model.entity.response.IuTopicDetailRespData;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.DynamicAdapter;
import com.ixsatra.user.utils.EventKeys;

import java.util.List;

/**
 * Acts as the listener for its own clicks, for the refresh layout's pull-to-refresh and load-more,
 * and for the adapter's room and post-action callbacks, so all of these feed the same paging and
 * selection fields.
 */
public class TopicDetailFragment extends AbstractCommonStateFragment<SquareViewModel> implements
        View.OnClickListener,
        OnRefreshLoadMoreListener,
        DynamicAdapter.RoomClickListener,
        DynamicActionListener {

    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with every list request. reloadList resets it to 1 and onLoadMore
     * increments it. updateDynamicList reads it to tell an empty first page apart from running out
     * of data.
     */
    private int pageIndex = 1;
    /**
     * True while the pending response should replace the list and rebind the header, false when it
     * should append. It starts true so that the first load from initView also fills the header.
     */
    private boolean isRefreshing = true;
    /**
     * Follow state of the topic. It is set from the topic data and from the follow and unfollow
     * events, and mirrored into followText's selected flag, which onClick reads.
     */
    private boolean followed;
    private String placeholderString;
    /**
     * Adapter index of the item a callback last acted on. The follow, unfollow and delete
     * observers use it to find which item to change, so it must be set before the matching request
     * is sent.
     */
    private int selectedPosition;
    /**
     * 滚动的距离，用于标题栏渐变
     */
    private int scrollDistance = 0;
    /**
     * Upper bound for the title bar's background alpha, and also the scale factor in
     * updateTitleAlpha.
     */
    private final int maxAlpha = 255;
    /**
     * Current background alpha of the title bar, from 0 to maxAlpha, recomputed on every scroll.
     */
    private int titleAlpha;
    private ImageView reportButton;

    private TextView topicInfoText;
    private TextView followText;
    private ConstraintLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView rightButton;
    private View deployButton;
    private View divider;
    private TextView placeholderTextView;
    private BaseDialog dialog;
    private ImageView blurBackground;
    private TextView topicNameText;
    private String topicName;
    private String topicType;
    private String topicId;
    private TopicDetailTopicEntity topicEntity;
    private RoomInfo roomInfo;
    private int roomType;
    /**
     * Last value passed to setUserVisibleHint. Only a visible fragment answers the
     * scroll-to-top-and-refresh event.
     */
    private boolean visibleToUser;
    private TextView placeholderView;
    /**
     * Drop-down for the sex filter, built by initPopupWindow. manTypeText and womanTypeText point
     * into its content view.
     */
    private CustomPopWindow typePopup;
    private TextView manTypeText;
    private TextView womanTypeText;
    /**
     * 传递给接口的参数（筛选性别），不传查询全部
     */
    private String sexFilter = "";
    /**
     * 传递给接口的参数（筛选性别对应的值），不传查询全部
     */
    private String sexValue = "";
    /**
     * 正在播放语音的位置（全局播放语音时使用）
     */
    private int playingPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_dynamic);
        recyclerView = (RecyclerView) findView(R.id.rv_dynamic);
        titleText = (TextView) findView(R.id.tvTitleBarName);
        deployButton = findView(R.id.ivDeployNew);
        followText = (TextView) findView(R.id.tvTitleBarFollow);
        backButton = (ImageView) findView(R.id.ivTitleBarFinish);
        divider = findView(R.id.view_line);
        rightButton = (ImageView) findView(R.id.ivRightIcon);
        reportButton = (ImageView) findView(R.id.ivReport);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        deployButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        // The adapter is created before initHeaderView and the first request, because both of them
        // work through it.
        TopicLinearLayoutManager layoutManager = new TopicLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new DynamicAdapter(getContext(), -1);
        recyclerView.setAdapter(adapter);
        adapter.setRoomClickListener(this);
        adapter.setCallback(this);
        //设置缓存
        recyclerView.setItemViewCacheSize(13);
        titleBar = (ConstraintLayout) findView(R.id.cly_title);
        backButton.setOnClickListener(this);
        followText.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        // The title bar's height is notchScreenHeight from the base fragment plus 44dp. The cast
        // assumes the bar's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.height = notchScreenHeight + SizeUtils.dp2px(44.0F);
        titleBar.setLayoutParams(layoutParams);
        // On each scroll, posts topicListScrolled=false when the header at position 0 is the first
        // fully visible item, and true when item 1 is. Other positions, including -1 when no item
        // is fully visible, post nothing, so the last posted value stays. The title bar fade is
        // then updated.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemPosition = manager.findFirstCompletelyVisibleItemPosition();
                if (itemPosition == 0) {
                    EventBus.getInstance().post(EventKeys.topicListScrolled, false);
                } else if (itemPosition == 1) {
                    EventBus.getInstance().post(EventKeys.topicListScrolled, true);
                }
                updateTitleAlpha(dy);
            }
        });
        initPopupWindow();
        // Without arguments, topicId stays null. The same id is passed to the adapter, to every
        // list request and to the follow, report and deploy actions.
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
        }
        adapter.setCurrentTopicId(topicId);
        // The header becomes adapter position 0, which the scroll listener's position checks rely
        // on.
        initHeaderView();
        // The first request is page 1 with empty filter strings, which the field comments describe
        // as querying every sex.
        mViewModel.submitReport(topicId, sexFilter, sexValue, pageIndex);
        UmengStatistics.trackEvent(getContext(), "2083");
    }

    private void initHeaderView() {
        // The root view's parent is passed only so the header gets proper layout params; false
        // keeps it unattached, because the adapter adds it as a header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.rv_topic_detail_header_item_view, (ViewGroup) getRootView().getParent(), false);
        blurBackground = headView.findViewById(R.id.ivBlurBg);
        topicNameText = headView.findViewById(R.id.tvTopicName);
        topicInfoText = headView.findViewById(R.id.tvTopicInfo);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topicNameText.getLayoutParams();
        // The topic name's top margin is notchScreenHeight plus 54dp. That puts it 10dp below the
        // bottom of the 44dp title bar set in initView.
        layoutParams.topMargin = notchScreenHeight + SizeUtils.dp2px(54.0F);
        topicNameText.setLayoutParams(layoutParams);
        blurBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        adapter.setHeaderView(headView);
    }

    /**
     * The popup is not focusable. The view fields are rebound each time it is built, so the click
     * handlers and showTypePopup's colouring always act on the current content view.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_type_select_popwindow_view, null);
        bindTypeViews(contentView);
        typePopup = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(false)
                .create();
    }

    /**
     * Highlights the active filter before showing: sexValue "1" colours the man option, "2"
     * colours the woman option, and any other value, including "", leaves both neutral. The popup
     * drops below rightButton, shifted 62dp left and 10dp down.
     */
    private void showTypePopup() {
        if (typePopup == null) {
            initPopupWindow();
        }
        if (TextUtils.equals("1", sexValue)) {
            manTypeText.setTextColor(getResources().getColor(R.color.color_00A7FF));
            womanTypeText.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (TextUtils.equals("2", sexValue)) {
            manTypeText.setTextColor(getResources().getColor(R.color.color_333333));
            womanTypeText.setTextColor(getResources().getColor(R.color.color_FA5752));
        } else {
            manTypeText.setTextColor(getResources().getColor(R.color.color_333333));
            womanTypeText.setTextColor(getResources().getColor(R.color.color_333333));
        }
        typePopup.showAsDropDown(rightButton, -SizeUtils.dp2px(62.0F), SizeUtils.dp2px(10.0F));
    }

    private void bindTypeViews(View contentView) {
        manTypeText = contentView.findViewById(R.id.tvTypeMan);
        womanTypeText = contentView.findViewById(R.id.tvTypeWoman);
        TextView allTypeText = contentView.findViewById(R.id.tvTypeAll);
        manTypeText.setOnClickListener(this::selectMan);
        womanTypeText.setOnClickListener(this::selectWoman);
        allTypeText.setOnClickListener(this::selectAll);
    }

    /**
     * Sets the filter pair to sex=1, reloads from page 1 so the old pages are not mixed with
     * filtered ones, then closes the popup.
     */
    private void selectMan(View view) {
        sexFilter = "sex";
        sexValue = "1";
        reloadList();
        typePopup.dissmiss();
    }

    /**
     * Same as selectMan with value "2".
     */
    private void selectWoman(View view) {
        sexFilter = "sex";
        sexValue = "2";
        reloadList();
        typePopup.dissmiss();
    }

    /**
     * Empty strings clear the filter, so the reload returns every post.
     */
    private void selectAll(View view) {
        sexFilter = "";
        sexValue = "";
        reloadList();
        typePopup.dissmiss();
    }

    /**
     * Sums dy into scrollDistance. It then computes scrollDistance / 255 × maxAlpha, which is
     * close to scrollDistance itself: 100px scrolled gives about 100, and 300px gives 300, which
     * is clamped to 255. Only the two ends switch icons and visibility; values in between just
     * fade the background.
     */
    private void updateTitleAlpha(int dy) {
        scrollDistance += dy;
        float ratio = 1.0f * scrollDistance / 255.0f;
        titleAlpha = (int) (ratio * maxAlpha);
        // Only an alpha of exactly 0, meaning back at the top, restores the transparent bar, the
        // white back icon and the report button.
        if (titleAlpha == 0) {
            titleBar.setBackgroundColor(Color.argb(0, 25, 25, 34));
            backButton.setImageResource(R.mipmap.ic_iu_white_back);
            titleText.setVisibility(View.GONE);
            reportButton.setVisibility(View.VISIBLE);
        }
        // At full opacity the bar shows the topic name and the follow state and hides the report
        // button. The follow text is refreshed here in case it changed while the bar was
        // transparent.
        if (titleAlpha >= maxAlpha) {
            titleAlpha = maxAlpha;
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("# " + topicName);
            backButton.setImageResource(R.mipmap.ic_iu_gray_back);
            reportButton.setVisibility(View.GONE);
            followText.setSelected(followed);
            followText.setText(followed ? "已关注" : "加关注");
        }

        titleBar.setBackgroundColor(Color.argb(titleAlpha, 25, 25, 34));
    }

    /**
     * Lays out intro + "****" + activityTitle + "**", where each placeholder run is covered by an
     * image span. For example, intro "Hi" and title "Go" give "Hi****Go**", length 10. The go-icon
     * covers 2 to 6, colour and underline cover 6 to 8, the jump icon covers 8 to 10, and the
     * click span covers 2 to 10. Null arguments would throw on length().
     */
    private SpannableStringBuilder buildActivityText(String intro, String activityTitle, String url) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String placeholderStr = intro + "****" + activityTitle + "**";
        spannableString.append(placeholderStr);

        CenteredImageSpan activityIconSpan = new CenteredImageSpan(getActivity(), R.mipmap.iv_topic_detail_header_activity_go_icon, 1);
        spannableString.setSpan(activityIconSpan, intro.length(), intro.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan activityTitleColor = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_f3c13b));
        spannableString.setSpan(activityTitleColor, intro.length() + 4, intro.length() + 4 + activityTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, intro.length() + 4, intro.length() + 4 + activityTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        CenteredImageSpan activityJumpIconSpan = new CenteredImageSpan(getActivity(), R.mipmap.iv_topic_detail_header_activity_icon, 1);
        spannableString.setSpan(activityJumpIconSpan, intro.length() + 4 + activityTitle.length(), placeholderStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // A tap appends the account token to the activity URL as a token query parameter and opens
        // it through CcRouter.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url + "?token=" + AppGlobalState.getAccountToken());
                CcRouter.startImAdvertiseActivity(bundle);
            }
        };
        // The click span starts after the intro, so only the icons and the title respond to taps.
        spannableString.setSpan(clickableSpan, intro.length(), placeholderStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Caches topicName and topicType, which the title bar and the deploy intent read later. It
     * then fills the header and syncs the follow button.
     */
    private void bindTopicInfo(TopicDetailTopicEntity topic) {
        ImageLoader.getInstance().loadForFragment(this, topic.getCover_url(), blurBackground);
        topicName = topic.getName();
        topicType = topic.getType();
        topicNameText.setText("# " + topicName);
        // Type "2" gets the activity text. LinkMovementMethod is required, or the ClickableSpan
        // would never receive the tap. Other types show the plain intro.
        if (TextUtils.equals("2", topic.getType())) {
            topicInfoText.setText(buildActivityText(topic.getIntro(), topic.getActivity_title(), topic.getActivity_url()));
            topicInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String intro = topic.getIntro();
            topicInfoText.setText(intro);
        }
        followed = topic.getIs_follow_topic();
        followText.setSelected(followed);
        followText.setText(followed ? "已关注" : "加关注");
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Every observer is tied to this fragment's lifecycle, so it stops receiving events once
        // the fragment is destroyed.
        EventBus.getInstance().getEventObservable(mViewModel.followSuccessEvent, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Marks the topic as followed and syncs the follow button.
                        followed = true;
                        followText.setSelected(followed);
                        followText.setText("已关注");
                        ToastUtils.showShort("关注成功！");
                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.unfollowSuccessEvent, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Marks the topic as not followed and syncs the follow button.
                        followed = false;
                        followText.setSelected(followed);
                        followText.setText("加关注");
                        ToastUtils.showShort("已取消关注");
                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.topicDetailEvent, IuTopicDetailRespData.class)
                .observe(this, new Observer<IuTopicDetailRespData>() {
                    @Override
                    public void onChanged(IuTopicDetailRespData iuTopicDetailRespData) {
                        // Load-more responses also carry topic data, but the header is rebound
                        // only on a refresh, when isRefreshing is true.
                        if (isRefreshing) {
                            topicEntity = iuTopicDetailRespData.getTopics();
                            bindTopicInfo(topicEntity);
                        }
                        List<DynamicEntity> list = iuTopicDetailRespData.getList();
                        updateDynamicList(list);
                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.praiseEvent, DynamicPraiseEntity.class)
                .observe(this, new Observer<DynamicPraiseEntity>() {
                    @Override
                    public void onChanged(DynamicPraiseEntity dynamicPraiseEntity) {

                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.cancelPraiseEvent, DynamicPraiseEntity.class)
                .observe(this, new Observer<DynamicPraiseEntity>() {
                    @Override
                    public void onChanged(DynamicPraiseEntity dynamicPraiseEntity) {

                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.followResultEvent, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        List<DynamicEntity> data = adapter.getData();
                        // On "1", the item at selectedPosition is marked as followed. Either way,
                        // the list then reloads from page 1, which also resets paging and the
                        // footer.
                        if ("1".equals(s)) {// 关注成功
                            ToastUtils.showShort("关注成功");
                            data.get(selectedPosition).setIs_follow(1);
                        }
                        reloadList();
                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.unfollowEvent, BaseResponse.class)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        // A null response skips the item update but still reloads the list.
                        if (baseResponse == null) {
                        } else {
                            List<DynamicEntity> data = adapter.getData();
                            data.get(selectedPosition).setIs_follow(0);
                            ToastUtils.showShort("取消关注成功");
                        }
                        reloadList();
                    }
                });
        EventBus.getInstance().getEventObservable(mViewModel.deleteEvent, BaseResponse.class)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        if (baseResponse == null) {
                        } else {
                            ToastUtils.showShort("已删除");
                            // Removes the item at selectedPosition in place, without reloading, so
                            // pageIndex and the loaded pages are kept. It then announces the
                            // deletion on dynamicDeleted.
                            adapter.getData().remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                            EventBus.getInstance().post(EventKeys.dynamicDeleted, true);
                            EventBus.getInstance().post(EventKeys.dynamicDeleted, true);
                        }
                    }
                });
        EventBus.getInstance().getEventObservable(EventKeys.followStateChanged, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
                    @Override
                    public void onChanged(InformUpdateDataEntity item) {
                        if (item != null) {
                            // Updates every post whose author uid matches, since one user can have
                            // several posts on the page, then redraws once.
                            for (DynamicEntity dynamicInfo : adapter.getData()) {
                                if (dynamicInfo.getInfo().getUid() == item.getUid()) {
                                    dynamicInfo.setIs_follow(item.getIsFollow());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        EventBus.getInstance().getEventObservable(EventKeys.praiseStateChanged, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
                    @Override
                    public void onChanged(InformUpdateDataEntity item) {
                        if (item != null) {
                            // Stops at the first post with a matching id. The event's isFollow
                            // value is stored as the praise flag. A value of 0 decrements upnum
                            // and any other value increments it: upnum 5 with a value of 1 becomes
                            // 6.
                            for (DynamicEntity dynamicEntity : adapter.getData()) {
                                if (TextUtils.equals(dynamicEntity.getDynamicid(), item.getDynamicId())) {
                                    dynamicEntity.setIs_praise(item.getIsFollow());
                                    if (item.getIsFollow() == 0) {
                                        dynamicEntity.setUpnum(dynamicEntity.getUpnum() - 1);
                                    } else {
                                        dynamicEntity.setUpnum(dynamicEntity.getUpnum() + 1);
                                    }
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }

                        }
                    }
                });
        EventBus.getInstance().getEventObservable(EventKeys.replyCountChanged, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
                    @Override
                    public void onChanged(InformUpdateDataEntity item) {
                        if (item != null) {
                            // 只更新第一条匹配的动态
                            for (DynamicEntity dynamicInfo : adapter.getData()) {
                                if (TextUtils.equals(dynamicInfo.getDynamicid(), item.getDynamicId())) {
                                    // Copies the reply count carried by the event instead of
                                    // adjusting the stored count.
                                    dynamicInfo.setReplynum(item.getReplynum());
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                });
        EventBus.getInstance().getEventObservable(EventNames.scrollToTopAndRefresh, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Scrolls to the top, then autoRefresh triggers onRefresh, which calls
                        // reloadList.
                        if (visibleToUser) {
                            recyclerView.smoothScrollToPosition(0);
                            refreshLayout.autoRefresh();
                        }
                    }
                });
    }

    /**
     * A null list counts as a failed request: whichever indicator is running is stopped and the
     * no-network view is shown. An empty list is either an empty topic or the end of the data. A
     * non-empty list replaces the data on a refresh and is appended otherwise.
     */
    private void updateDynamicList(List<DynamicEntity> list) {
        if (list == null) {
            Logger.logError("----为空----");
            if (isRefreshing) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            showNoNet(adapter, recyclerView);
            return;
        }
        if (list.size() == 0) {
            // pageIndex and isRefreshing agree here, because reloadList always sets both together.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
                showDefaultEmptyView(adapter, recyclerView);
            } else {
                // Turns off further load-more and adds the no-data footer. reloadList removes all
                // footers, so the footers do not pile up across refreshes.
                refreshLayout.setNoMoreData(true);
                adapter.addFooterView(createEmptyFooter());
                refreshLayout.finishLoadMore();
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (isRefreshing) {
                // Replacing the list moves item positions, so any playing voice is stopped and
                // playingPosition is cleared before the new data is shown.
                AccountManager.getInstance().stopVoice();
                playingPosition = -1;
                adapter.setNewInstance(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * The paging state must be reset before the request goes out, so that the response is treated
     * as a refresh and rebinds the header.
     */
    private void reloadList() {
        pageIndex = 1;
        isRefreshing = true;
        adapter.removeAllFooterView();
        mViewModel.submitReport(topicId, sexFilter, sexValue, pageIndex);
    }

    private View createEmptyFooter() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.topic_detail_footer_no_data, (ViewGroup) getRootView().getParent(), false);
        return inflate;
    }


    /**
     * Stores the room and its type. It sets the static RoomEnterUtils.enterTime from the room's
     * uid, then enters the room, with rid passed as a string by concatenation.
     */
    private void handleRoomInfo(RoomInfo entity) {
        roomInfo = entity;
        roomType = roomInfo.getRoom_type();
        RoomEnterUtils.enterTime = roomInfo.getUid();
        RoomEnterUtils.enterRoom(getActivity(), "" + roomInfo.getRid(), StatEventKeys.TYPE_ID_2);
    }


    /**
     * Shown by onClick when the current user has no phone number. Confirm opens the bind-phone
     * screen, and the dialog dismisses itself.
     */
    private void showBindPhoneDialog() {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page and switches to append mode before the request, so that
        // updateDynamicList appends the response.
        pageIndex++;
        isRefreshing = false;
        mViewModel.submitReport(topicId, sexFilter, sexValue, pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadList();
    }

    @Override
    public void onLikeClick(int type, long entity, int position) {
        // Records the item index, then sends type 0 to sendPrivateMessage with praiseEvent as the
        // result key, and any other type to requestBlockUser.
        selectedPosition = position;
        if (type == 0) {
            mViewModel.sendPrivateMessage(entity, mViewModel.praiseEvent);
        } else {
            mViewModel.requestBlockUser(entity);
        }
    }

    @Override
    public void onPraise(int type, long entity, int position, int[] drawables, int isFriend, int role_id) {
        // Works the same as onLikeClick; drawables, isFriend and role_id are not read here.
        selectedPosition = position;
        if (type == 0) {
            mViewModel.sendPrivateMessage(entity, mViewModel.praiseEvent);
        } else {
            mViewModel.requestBlockUser(entity);
        }
    }

    @Override
    public void onFollowChange(int type, long entity, int position, String type1) {
        // Records the index that the follow-result observers edit. Type 0 calls sendGift with
        // type1, and other types call requestAttention.
        selectedPosition = position;
        if (type == 0) {
            mViewModel.sendGift(entity, type1);
        } else {
            mViewModel.requestAttention(entity);
        }
    }

    @Override
    public void onStickyChange(int type, long uid) {
        // No position is recorded. In the type 0 branch, type cast to long is always 0L, so the
        // call is requestFriendship(uid, 0L).
        if (type == 0) {
            mViewModel.requestFriendship(uid, (long) type);
        } else {
            mViewModel.requestPostLike(uid);
        }
    }

    @Override
    public void deleteDynamic(int position, long uid) {
        // The deleteEvent observer removes the item at the position recorded here once the
        // response arrives.
        selectedPosition = position;
        mViewModel.requestPostDetail(uid);
    }

    @Override
    public void onVoicePlay(int position, String voiceUrl) {
        // For example, a first tap on item 3 flags it and notifies it with payload 1. A later tap
        // on item 5 clears item 3 with payload 1, flags item 5 with payload 2, and stores 5.
        // voiceUrl is not used here.
        List<DynamicEntity> extraData = adapter.getData();
        if (playingPosition == -1) {
            extraData.get(position).setVoicePlaying(true);
            adapter.notifyItemChanged(position, 1);
            playingPosition = position;
        } else {
            extraData.get(playingPosition).setVoicePlaying(false);
            adapter.notifyItemChanged(playingPosition, 1);
            extraData.get(position).setVoicePlaying(true);
            adapter.notifyItemChanged(position, 2);
            playingPosition = position;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            if (adapter == null) {
                return;
            }
            if (AccountManager.getInstance().isVoicePlaying()) {//当前正在播放语音
                int previousPosition = adapter.getPlayingPosition();
                if (previousPosition == -1) {
                    return;
                }
                adapter.getData().get(previousPosition).setVoicePlaying(false);
                adapter.notifyItemChanged(previousPosition);
                AccountManager.getInstance().stopVoice();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (adapter == null) {
            return;
        }
        if (AccountManager.getInstance().isVoicePlaying()) {//当前正在播放语音
            int previousPosition = adapter.getPlayingPosition();
            if (previousPosition == -1) {
                return;
            }
            adapter.getData().get(previousPosition).setVoicePlaying(false);
            adapter.notifyItemChanged(previousPosition);
            AccountManager.getInstance().stopVoice();
        }
    }

    @Override
    public void onRetry2() {
        reloadList();
    }

    @Override
    public void onRoomClick(RoomInfo roomInfo, int position) {
        handleRoomInfo(roomInfo);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTitleBarFinish) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.ivRightIcon) {
            showTypePopup();
        } else if (v.getId() == R.id.tvTitleBarFollow) {
            if (followText.isSelected()) {
                mViewModel.requestRoomLeave(topicId);
            } else {
                mViewModel.requestRoomEnter(topicId);
            }
        } else if (v.getId() == R.id.ivDeployNew) {
            // Posting requires a phone number. Without one, the bind-phone dialog is shown and
            // DeployActivity is not opened.
            if (TextUtils.isEmpty(AppGlobalState.getCurrentUser().getPhone())) {
                showBindPhoneDialog();
                return;
            }
            // Passes the cached topic name, id and type so that the new post is attached to this
            // topic.
            Intent intent = new Intent(getActivity(), DeployActivity.class);
            intent.putExtra("INTENT_TOPIC_NAME", topicName);
            intent.putExtra("INTENT_TOPIC_ID", topicId);
            intent.putExtra("INTENT_TOPIC_ACTIVITY_TYPE", topicType);
            startActivity(intent);
        } else if (v.getId() == R.id.ivReport) {
            CcRouter.reportTopic(topicId);
        }
    }
}
