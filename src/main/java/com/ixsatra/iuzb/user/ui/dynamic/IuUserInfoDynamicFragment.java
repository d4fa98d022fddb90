/*
 * Shows one user's dynamics in a paged list inside a parent user-info fragment, with a popup menu
 * for unfollowing, reporting and blocking that user. initView builds the list and calls
 * loadUserInfo, which copies userId and isOwner from the parent IuUserInfoFragment and asks the
 * view model for page 1. Results come back through EventBus keys that onViewModelReady subscribes
 * to: the list observer replaces or appends rows according to isRefreshing and page, and the
 * user-info observer stores user and builds the menu. Follow, block, like, reply and delete
 * results update user, the adapter's data and the shared position and playingIndex fields, and
 * several of them re-post follow or block state to other keys. The fragment casts
 * getParentFragment, so it only works as a child of IuUserInfoFragment.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BlackStatusEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserJurisdictionEntity;
import com.ixsatra.iuzb.common.ui.adapter.UserJurisdictionAdapter;
import com.ixsatra.app.common.utils.AccountManager;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicRespData;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.UserDynamicAdapter;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.iuzb.user.widget.TimeFormatter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the load-more listener of the refresh layout and as the action listener of its own
 * UserDynamicAdapter, so list paging and per-row taps both end in view-model requests whose
 * replies arrive through EventBus.
 */
public class IuUserInfoDynamicFragment extends AbsLifecycleFragment<SquareViewModel> implements OnRefreshLoadMoreListener, DynamicActionListener {

    /**
     * A true value on this key resumes audio only when a reconnect is in progress and music was
     * paused.
     */
    public static final String EVENT_PLAY_USER_INFO = "user_info_play_event";
    /**
     * Carries a String. A non-null value other than "-1" marks the user and every row of that user
     * as followed.
     */
    public static final String EVENT_FOLLOW_DYNAMIC = "im_follow_preson_dyna";
    /**
     * Passed to requestHistory as the result key in showUnfollowDialog. Its BaseResponse observer
     * clears the follow flag.
     */
    public static final String EVENT_CANCEL_FOLLOW = "im_cancle_follow_preson";

    /**
     * Copied from the parent in loadUserInfo and compared with each row's info uid to find that
     * user's rows. It stays 0 until then.
     */
    private long userId;
    /**
     * Only selects the wording of the no-data text in showEmptyState.
     */
    private boolean isOwner;
    private int pendingAction; //拉黑 1, 取消拉黑 2
    private ImageView moreButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView dynamicList;
    private UserDynamicAdapter dynamicAdapter;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private ImageView noStatusImage;
    private BaseDialog dialog;

    /**
     * Null until the user-info event arrives. The menu, the block check in the list observer and
     * showEmptyState's message all read it, and the follow and block observers write into it.
     */
    private UserEntity user;
    /**
     * One-based page of the next list request. onLoadMore raises it, and reloadDynamics and the
     * retry tap set it back to 1.
     */
    private int page = 1;
    /**
     * Data index shared between callbacks: the adapter callbacks and deleteDynamic set it, and the
     * delete and like observers later read it.
     */
    private int position = 1;
    /**
     * True makes the next list response replace the rows; false makes it append them. onLoadMore
     * clears it, and reloads set it again.
     */
    private boolean isRefreshing = true;
    /**
     * Menu entries handed to jurisdictionAdapter. Its size picks the popup height, and the block
     * observers remove its first entry.
     */
    final List<UserJurisdictionEntity> jurisdictionList = new ArrayList<>();;
    private RecyclerView micList;
    private CustomPopWindow popup;
    private UserJurisdictionAdapter jurisdictionAdapter;
    /**
     * Popup height in dp, recomputed from the entry count on each showJurisdictionPopup call.
     */
    private int popupHeight = 76;
    private int popupOffset = 0;
    /**
     * Data index of the row whose voice is playing, or -1 when none is. Deletions shift it and a
     * refresh resets it, so it keeps pointing at the same row.
     */
    private int playingIndex = -1;
    private int clickedIndex;
    /**
     * Taken from the arguments, -1 when absent, and stored as the root view's tag.
     */
    private int fragmentType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_iu_user_info_dynamic;
    }

    /**
     * 创建一个新的实例 IuUserInfoDynamicFragment.
     */
    public static IuUserInfoDynamicFragment newInstance(int type) {
        IuUserInfoDynamicFragment fragment = new IuUserInfoDynamicFragment();
        Bundle bundle = new Bundle();
        // The key must match the one handleArguments reads back.
        bundle.putInt("fragment_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 处理传入的参数
     *
     * @param arguments
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Falls back to -1 when the fragment was created without the type argument.
        fragmentType = arguments.getInt("fragment_type", -1);
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Logger.logError("--fragment--2");
        findView(R.id.rootView).setTag(fragmentType);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_dynic);
        dynamicList = (RecyclerView) findView(R.id.rv_dynamic);
        noDataLayout = (LinearLayout) findView(R.id.layout_no_data);
        noDataText = (TextView) findView(R.id.tv_no_data);
        noStatusImage = (ImageView) findView(R.id.iv_no_status);
        // Footer that the layout shows while a load-more request is running.
        refreshLayout.setRefreshFooter(new DefaultFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.r(true);
        // Pull-down refresh is off, so page 1 is requested by loadUserInfo and later reloads come
        // from events or the retry tap.
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        dynamicList.setLayoutManager(layoutManager);
        dynamicList.setHasFixedSize(true);
        dynamicAdapter = new UserDynamicAdapter(getContext(), true);
        dynamicList.setAdapter(dynamicAdapter);
        ((SimpleItemAnimator)dynamicList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps up to 13 off-screen rows bound instead of recycling them at once.
        dynamicList.setItemViewCacheSize(13);
        // Row taps for like, follow, delete, sticky and voice come back into this fragment's
        // DynamicActionListener methods.
        dynamicAdapter.setActionListener(this);
        // Runs after the adapter is set, because the list response observer writes into
        // dynamicAdapter.
        loadUserInfo();
    }

    /**
     * Reads userId and isOwner as fields of the parent, so a different parent type throws
     * ClassCastException. The menu adapter is created here, and setupJurisdictionMenu, the popup
     * and the block observers all use it.
     */
    private void loadUserInfo() {
        userId = ((IuUserInfoFragment)getParentFragment()).userId;
        isOwner = ((IuUserInfoFragment)getParentFragment()).isSelf;
        jurisdictionAdapter = new UserJurisdictionAdapter(getContext());
        // page is still 1 here, so this is the first-page request. Its reply arrives on
        // dynamicListKey.
        mViewModel.requestFollowPage(userId, page);
    }

    /**
     * Inflated with the list's parent only for layout params and not attached, because
     * addFooterView attaches it to the adapter.
     */
    private View createFooterView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.footer_no_data, (ViewGroup) getRootView().getParent(), false);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // 获取用户信息 (userId is set only later, in loadUserInfo, so the key takes the parent's)
        EventBus.getInstance().with(SquareViewModel.sessionKey + ((IuUserInfoFragment) getParentFragment()).userId, IuUserInfoRespData.class).observe(this, new Observer<IuUserInfoRespData>() {
            @Override
            public void onChanged(IuUserInfoRespData respData) {
                if (respData != null) {
                    Logger.logError("dyFg", "dyfg----" + respData.toString());
                    // Storing user before building the menu matters, since setupJurisdictionMenu
                    // returns early on a null user.
                    IuUserInfoDynamicFragment.this.user = respData.getUser();
                    setupJurisdictionMenu();
                }
            }
        });
        // 获取动态
        EventBus.getInstance().with(mViewModel.dynamicListKey, IuDynamicRespData.class).observe(this, new Observer<IuDynamicRespData>() {
            @Override
            public void onChanged(IuDynamicRespData respData) {
                // A response with a list goes to the block check or the normal path. A null
                // response or null list goes to the failure branch at the end. For example, page 3
                // returning 0 rows while 20 rows are shown adds the no-more footer and stops
                // load-more. A non-empty page 1 replaces the data.
                if (respData != null && respData.getList() != null) {
                    // Only is_black 1 hides the list here. Other block values go through the
                    // normal path.
                    if (user != null && user.getIs_black() == 1) {
                        if (isRefreshing) {
                            dynamicAdapter.setNewInstance(null);
                            refreshLayout.setNoMoreData(true);
                        }
                        showEmptyState(true);
                    } else {
                        List<DynamicEntity> dynamicEntityList = respData.getList();
                        if (dynamicEntityList.size() == 0) {
                            // An empty first page means the user has no dynamics, so the no-data
                            // text replaces the list.
                            if (page == 1) {
                                showEmptyState(false);
                                refreshLayout.finishRefresh();
                            } else {
                                // The footer is only added when rows already exist, so an empty
                                // list never shows it alone.
                                if (dynamicAdapter.getData().size() > 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    dynamicAdapter.addFooterView(createFooterView());
                                }
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            List<DynamicEntity> mDynamicList = dynamicAdapter.getData();
                            if (isRefreshing) {
                                // The old rows are cleared before the new list takes over.
                                // playingIndex is reset because its index referred to the old
                                // rows.
                                mDynamicList.clear();
                                dynamicAdapter.setNewInstance(dynamicEntityList);
                                playingIndex = -1;
                                refreshLayout.finishRefresh();
                                // Re-enables load-more, which an earlier empty page or failure may
                                // have turned off.
                                refreshLayout.setNoMoreData(false);
                            } else {
                                dynamicAdapter.addData(dynamicEntityList);
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                } else {
                    // On a failed refresh the rows are cleared and load-more is stopped. On a
                    // failed load-more only that load is marked failed. Either way the error view
                    // is shown.
                    if (isRefreshing) {
                        dynamicAdapter.setNewInstance(null);
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    showEmptyState(true);
                }
            }
        });
        // 点关注（动态）
        EventBus.getInstance().with(EVENT_FOLLOW_DYNAMIC, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // "-1" is ignored. Any other value counts as success. The code expects user to
                    // be set already.
                    if (!"-1".equals(s)) {
                        user.setIs_follow(1);
                        for (DynamicEntity item : dynamicAdapter.getData()) {
                            if (item.getInfo().getUid() == userId) {
                                item.setIs_follow(1);
                            }
                        }
                        dynamicAdapter.notifyDataSetChanged();
                        // Tells other screens that the follow state changed.
                        EventBus.getInstance().post(EventNames.FOLLOW_STATUS_UPDATED, true);
                        EventBus.getInstance().post(EventNames.FOLLOW_RELATION_UPDATED, true);
                    }
                }
            }
        });
        // 关注&取消关注成功
        EventBus.getInstance().with(mViewModel.followResultKey, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    boolean isFollow = false;
                    // Only "1" counts as followed. Any other non-null string is treated as
                    // unfollowed and shows the unfollow toast.
                    if ("1".equals(s)) {
                        ToastUtils.showShort("关注成功");
                        isFollow = true;
                    } else {
                        ToastUtils.showShort("取消关注成功");
                    }
                    for (DynamicEntity item : dynamicAdapter.getData()) {
                        if (item.getInfo().getUid() == userId) {
                            item.setIs_follow(isFollow ? 1 : 0);
                        }
                    }
                    user.setIs_follow(isFollow ? 1 : 0);
                    dynamicAdapter.notifyDataSetChanged();
                    EventBus.getInstance().post(EventNames.FOLLOW_STATUS_UPDATED, true);
                    EventBus.getInstance().post(EventNames.FOLLOW_RELATION_UPDATED, true);
                    // This fragment also observes USER_FOLLOW_CHANGED, so its own observer below
                    // applies the same state a second time.
                    EventBus.getInstance().post(EventNames.USER_FOLLOW_CHANGED, true);
                }
            }
        });
        // 取消关注
        EventBus.getInstance().with(mViewModel.unfollowKey, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                if (response != null) {
                    // Any non-null response clears the follow flag on the user and on that user's
                    // rows. The content of the response is not checked.
                    user.setIs_follow(0);
                    for (DynamicEntity item : dynamicAdapter.getData()) {
                        if (item.getInfo().getUid() == userId) {
                            item.setIs_follow(0);
                        }
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    // Posts false on the same keys the follow path posts true to, so listeners see
                    // an unfollow.
                    EventBus.getInstance().post(EventNames.FOLLOW_STATUS_UPDATED, false);
                    EventBus.getInstance().post(EventNames.FOLLOW_RELATION_UPDATED, false);
                    EventBus.getInstance().post(EventNames.USER_FOLLOW_CHANGED, false);
                }
            }
        });
        // 取消关注成功
        EventBus.getInstance().with(EVENT_CANCEL_FOLLOW, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                if (response != null) {
                    // Handles the result of the unfollow confirmed in showUnfollowDialog, which
                    // used this key as its result key.
                    user.setIs_follow(0);
                    for (DynamicEntity item : dynamicAdapter.getData()) {
                        if (item.getInfo().getUid() == userId) {
                            item.setIs_follow(0);
                        }
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    EventBus.getInstance().post(EventNames.FOLLOW_STATUS_UPDATED, false);
                    EventBus.getInstance().post(EventNames.FOLLOW_RELATION_UPDATED, false);
                }
            }
        });
        // 关注状态变化，更新动态
        EventBus.getInstance().with(EventNames.USER_FOLLOW_CHANGED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true sets is_follow to 1 and false sets it to 0, on user and on every row whose
                // info uid equals userId.
                if (aBoolean) {
                    user.setIs_follow(1);
                    List<DynamicEntity> dynamicList = dynamicAdapter.getData();
                    for (DynamicEntity dynamicItem : dynamicList) {
                        if (dynamicItem.getInfo().getUid() == userId) {
                            dynamicItem.setIs_follow(1);
                        }
                    }
                    dynamicAdapter.notifyDataSetChanged();
                } else {
                    user.setIs_follow(0);
                    List<DynamicEntity> dynamicList = dynamicAdapter.getData();
                    for (DynamicEntity dynamicItem : dynamicList) {
                        if (dynamicItem.getInfo().getUid() == userId) {
                            dynamicItem.setIs_follow(0);
                        }
                    }
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        });
        // 删除成功
        EventBus.getInstance().with(mViewModel.deleteKey, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                ToastUtils.showShort("删除成功");
                // position must be a data index, which is why deleteDynamic subtracts the header
                // count. When the last item is removed, the no-data state replaces the list and
                // the footer is dropped.
                dynamicAdapter.getData().remove(position);
                // Keeps playingIndex on the same row after removal. For example, playing at 5 and
                // deleting 2 gives 4. Deleting 5 itself gives -1, and deleting 7 leaves 5.
                if (position < playingIndex) {
                    playingIndex--;
                } else if (position == playingIndex) {
                    playingIndex = -1;
                }
                // When the last row is gone, the no-data view replaces the list and the no-more
                // footer is removed.
                if (dynamicAdapter.getData().size() == 0) {
                    showEmptyState(false);
                    dynamicAdapter.removeAllFooterView();
                }
                dynamicAdapter.notifyDataSetChanged();
                // Tells other screens that a dynamic was removed.
                EventBus.getInstance().post(EventKeys.DYNAMIC_DELETED, true);
            }
        });
        // 刷新列表
        EventBus.getInstance().with(mViewModel.listChangedKey, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                // Reloads from page 1 so the list matches the server after the change.
                reloadDynamics();
            }
        });
        // 刷新列表
        EventBus.getInstance().with(mViewModel.listResetKey, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                // Same page-1 reload as the previous key, for a different view-model signal.
                reloadDynamics();
            }
        });
        // 动态列表变化
        EventBus.getInstance().with(EventKeys.DYNAMIC_LIST_CHANGED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true triggers the reload.
                if (aBoolean) {
                    reloadDynamics();
                }
            }
        });
        // 同步点赞数据
        EventBus.getInstance().with(EventKeys.DYNAMIC_PRAISE_UPDATED, InformUpdateDataEntity.class).observe(this, new Observer<InformUpdateDataEntity>() {
            @Override
            public void onChanged(InformUpdateDataEntity entity) {
                if (entity != null) {
                    for (DynamicEntity dynamicEntity : dynamicAdapter.getData()) {
                        // Only the first row with the same dynamic id is updated, because of the
                        // break. is_praise takes the entity's isFollow value, and upnum moves by
                        // one: upnum 7 with isFollow 0 becomes 6, and with 1 becomes 8. The redraw
                        // uses the position stored by the last row callback.
                        if (TextUtils.equals(dynamicEntity.getDynamicid(), entity.getDynamicId())) {
                            dynamicEntity.setIs_praise(entity.getIsFollow());
                            if (entity.getIsFollow() == 0) {
                                dynamicEntity.setUpnum(dynamicEntity.getUpnum() - 1);
                            } else {
                                dynamicEntity.setUpnum(dynamicEntity.getUpnum() + 1);
                            }
                            dynamicAdapter.notifyItemChanged(position);
                            break;
                        }
                    }
                }
            }
        });
        // 同步评论数
        EventBus.getInstance().with(EventKeys.DYNAMIC_REPLY_UPDATED, InformUpdateDataEntity.class).observe(this, new Observer<InformUpdateDataEntity>() {
            @Override
            public void onChanged(InformUpdateDataEntity informUpdateDataEntity) {
                if (informUpdateDataEntity != null) {
                    for (DynamicEntity dynamicEntity : dynamicAdapter.getData()) {
                        if (TextUtils.equals(dynamicEntity.getDynamicid(), informUpdateDataEntity.getDynamicId())) {
                            // The reply count is replaced with the sent value, not incremented,
                            // and only the first matching row is changed.
                            dynamicEntity.setReplynum(informUpdateDataEntity.getReplynum());
                            dynamicAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
        // 恢复个人信息播放
        EventBus.getInstance().with(EVENT_PLAY_USER_INFO, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // All three conditions must hold. The paused flag is then cleared so a later event
                // does not re-enable audio again.
                if (aBoolean && AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                    CcRouter.enableAudio();
                    AppGlobalState.setMusicPaused(false);
                }
            }
        });
        // 黑名单状态监听
        EventBus.getInstance().with(EventNames.BLACK_STATUS_RESULT, BlackStatusEntity.class).observe(this, new Observer<BlackStatusEntity>() {
            @Override
            public void onChanged(BlackStatusEntity statusEntity) {
                // The new type is stored as is_black before the reload, so the list observer and
                // showEmptyState see it. It is then re-posted on two keys for other screens.
                user.setIs_black(statusEntity.getType());
                reloadDynamics();
                EventBus.getInstance().post(EventNames.BLACK_TYPE_SYNC, statusEntity.getType());
                EventBus.getInstance().post(EventNames.BLACK_TYPE_UPDATED, statusEntity.getType());

                // Removes the menu's first entry on the assumption that it is the unfollow entry.
                // setupJurisdictionMenu adds unfollow first only when the user is followed and
                // is_black is not 1.
                if (UiUtils.isSpecialType(statusEntity.getType())) {
                    if (user.getIs_follow() == 1) {
                        jurisdictionAdapter.getData().remove(0);
                        user.setIs_follow(0);
                    }
                }
            }
        });
        EventBus.getInstance().with(EventNames.BLACK_TYPE_RECEIVED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Same handling as the block-result observer for a type received from elsewhere,
                // but without re-posting it. Here the reload is requested before is_black is
                // updated.
                reloadDynamics();
                user.setIs_black(integer);
                if (UiUtils.isSpecialType(integer)) {
                    if (user.getIs_follow() == 1) {
                        jurisdictionAdapter.getData().remove(0);
                        user.setIs_follow(0);
                    }
                }
            }
        });
        // 刷新动态列表
        EventBus.getInstance().with(EventNames.DYNAMIC_LIST_RELOAD, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Reloads from page 1, so pages loaded earlier are not appended again.
                    reloadDynamics();
                }
            }
        });
    }

    private void showJurisdictionPopup() {
        // The popup height follows the entry count: 1 entry gives 62 dp, 2 give 123 dp, and 3 or
        // more give 175 dp. The width is fixed at 108 dp.
        if (jurisdictionList.size() == 1) {
            popupHeight = 62;
            popupOffset = 100;
        } else if (jurisdictionList.size() == 2) {
            popupHeight = 123;
            popupOffset = 155;
        } else {
            popupHeight = 175;
            popupOffset = 210;
        }

        // A fresh content view is inflated on each call, while the same jurisdictionAdapter and
        // its entries are reused.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_user_jurisdiction, null);
        initJurisdictionList(contentView);
        // Focusable and outside-touchable, so a tap outside closes it. It is kept in popup so the
        // menu click handler can dismiss it first.
        popup = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(SizeUtils.dp2px(108.0F), SizeUtils.dp2px((float) popupHeight))
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAsDropDown(moreButton, -SizeUtils.dp2px(72.0F), -SizeUtils.dp2px(5.0F));
    }

    /**
     * Sets a layout manager and a divider on the new list each time, because the list belongs to
     * the freshly inflated popup view.
     */
    private void initJurisdictionList(View root) {
        micList = (RecyclerView) root.findViewById(R.id.rv_mic_list);
        micList.setLayoutManager(new LinearLayoutManager(getContext()));
        micList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.room_color_F8F8F8)).build());
        micList.setAdapter(jurisdictionAdapter);
    }

    private void openDeployActivity() {
        startActivity(new Intent(getContext(), DeployActivity.class));
    }

    private void showBindPhoneDialog() {
        // Confirm only routes to phone binding. Only the cancel path calls dismiss here.
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence)null)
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

    private void showBlacklistDialog(int type) {
        String title = null;
        String message = null;
        // Type 1 uses the block wording and buttons. Any other type uses the unblock wording, with
        // "keep blocked" as cancel.
        if (type == 1) {
            message = "拉黑后将不会收到对方发来的消息，可在”设置->黑名单”中解除，是否拉黑?";
        } else {
            message = "您已拉黑该用户，不可发送，是否取消拉黑";
        }

        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence)title)
                .setMessage(message)
                .setCancelText(type == 1 ? "取消" : "保持拉黑")
                .setCancelable(true)
                .setConfirmText(type == 1 ? "拉黑" : "取消拉黑")
                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Only type 1 acts on confirm. It sends block action 1 with
                        // BLACK_STATUS_RESULT as the reply key, which the block-status observer
                        // handles.
                        if (type == 1) {
                            pendingAction = 1;
                            CcRouter.setBlack(userId, 1, EventNames.BLACK_STATUS_RESULT);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Appends entries in a fixed order: unfollow (only when following and is_black is not 1),
     * report, then block or unblock chosen by UiUtils.isSpecialType. For example, a followed user
     * with is_black 0 gets unfollow, report and one block entry. The click handler dispatches on
     * label text, so labels and comparisons must stay the same.
     */
    private void setupJurisdictionMenu() {
        if (user == null) {
            return;
        }
        if (user.getIs_follow() == 1 && user.getIs_black() != 1) {
            jurisdictionList.add(new UserJurisdictionEntity("取消关注", R.mipmap.icon_user_add_follow, false, true));
        }
        jurisdictionList.add(new UserJurisdictionEntity("举报", R.mipmap.dialog_icon_user_report, false,false));
        jurisdictionList.add(new UserJurisdictionEntity(UiUtils.isSpecialType(user.getIs_black()) ? "取消拉黑" : "拉黑",
                R.mipmap.dialog_icon_user_report,
                UiUtils.isSpecialType(user.getIs_black()), false));

        jurisdictionAdapter.setNewInstance(jurisdictionList);
        jurisdictionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast taps are dropped before anything else happens.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // The popup is closed before the chosen action opens a dialog or a route.
                if (popup != null) {
                    popup.dissmiss();
                }
                clickedIndex = position;
                UserJurisdictionEntity item = (UserJurisdictionEntity) adapter.getData().get(position);
                if (item.getName().equals("举报")) {
                    CcRouter.reportUser(user.getUid());
                } else if (item.getName().equals("拉黑")) {
                    // Blocking asks for confirmation first. Unblocking below calls setBlack with
                    // action 2 directly, with no dialog.
                    pendingAction = 1;
                    showBlacklistDialog(pendingAction);
                } else if (item.getName().equals("取消拉黑")) {
                    CcRouter.setBlack(user.getUid(), 2, EventNames.BLACK_STATUS_RESULT);
                    pendingAction = 2;
                } else if (item.getName().equals("取消关注")) {
                    showUnfollowDialog();
                }
            }
        });
    }

    /**
     * isError true picks a message by is_black. 0 shows a network hint and makes the layout
     * tap-to-retry page 1. 1, 2 and 3 show fixed block messages, and other values leave the text
     * unchanged. A null user (its info not yet arrived) gets the network hint. isError false shows
     * the no-data text, worded by isOwner.
     */
    public void showEmptyState(boolean isError) {
        noDataLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        if(isError) {
            if (user == null || user.getIs_black() == 0) {
                noDataText.setText("网络不太顺畅，请点击重试~");
                noStatusImage.setBackgroundResource(R.mipmap.ic_status_no_net);
                // The retry listener is set again on each error call. A tap reloads page 1 as a
                // refresh.
                noDataLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        page = 1;
                        isRefreshing = true;
                        mViewModel.requestFollowPage(userId, page);
                    }
                });
            } else if (user.getIs_black() == 1) {
                noDataText.setText("您已经拉黑对方，看不见对方动态~");
            } else if (user.getIs_black() == 2) {
                noDataText.setText("对方已经拉黑你了哦~");
            } else if (user.getIs_black() == 3) {
                noDataText.setText("已进互相拉黑了哦~~");
            }
        } else {
            // Setting the no-data image here replaces the no-network image from an earlier error.
            noStatusImage.setBackgroundResource(R.mipmap.ic_status_no_data);
            noDataText.setText(isOwner ? "还没有发动态呢，赶快行动起来~" : "他太懒了，一条动态都没有呢~");
        }
    }

    private void showUnfollowDialog() {
        // Reads user's nickname, so it needs user to be set. Confirm sends the request with
        // EVENT_CANCEL_FOLLOW as its reply key.
        new TwoButtonMessageDialog.Builder(getActivity())
                .setMessage("确认不在关注@" + user.getNickname() + "了吗？")
                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        mViewModel.requestHistory(userId, EVENT_CANCEL_FOLLOW);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Formats each curtime into datetime and sets showTime on the first row and on each row whose
     * text differs from the previous row. For example, texts A, A, B show the time on rows 0 and
     * 2. It never sets showTime to false, and an empty list is left as it is.
     */
    public void fillDisplayTimes(List<DynamicEntity> dynamicList) {
        if (dynamicList.size() == 1) {
            dynamicList.get(0).setDatetime(TimeFormatter.format(dynamicList.get(0).getCurtime()));
            dynamicList.get(0).setShowTime(true);
            return;
        }
        for (DynamicEntity item : dynamicList) {
            item.setDatetime(TimeFormatter.format(item.getCurtime()));
        }

        for (int i = 1; i < dynamicList.size(); i++) {
            dynamicList.get(0).setShowTime(true);
            if (!TextUtils.equals(dynamicList.get(i).getDatetime(), dynamicList.get(i-1).getDatetime())) {
                dynamicList.get(i).setShowTime(true);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page with isRefreshing false, so the response observer appends it
        // instead of replacing the rows.
        page ++;
        isRefreshing = false;
        mViewModel.requestFollowPage(userId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Called by the refresh layout. It does the same page-1 reload as the event observers.
        reloadDynamics();
    }

    private void reloadDynamics() {
        page = 1;
        isRefreshing = true;
        // Drops any no-more footer from an earlier pass, so it does not sit under the new first
        // page.
        dynamicAdapter.removeAllFooterView();
        mViewModel.requestFollowPage(userId, page);
    }

    /**
     * type 0 likes the dynamic; any other type takes the like back.
     */
    @Override
    public void onLikeClick(int type, long userId, int position) {
        // Stores the row index that the like observer later uses for notifyItemChanged.
        this.position = position;
        if (type == 0) {
            mViewModel.sendPrivateMessage(userId, mViewModel.friendshipKey);
        } else {
            mViewModel.requestBlockUser(userId);
        }
    }

    @Override
    public void onPraise(int type, long uid, int position, int[] dynamicIds, int isPraise, int upnum) {
        // Records position like onLikeClick and picks the same two requests by type. The id array,
        // isPraise and upnum are not read here.
        this.position = position;
        if (type == 0) {
            mViewModel.sendPrivateMessage(uid, mViewModel.friendshipKey);
        } else {
            mViewModel.requestBlockUser(uid);
        }
    }

    @Override
    public void onFollowChange(int type, long uid, int position, String curDynamicId) {
        this.position = position;
        // Types 0 and 1 both lead to the same sendGift call. Any other type only records position.
        if (type == 0) {
            mViewModel.sendGift(uid, curDynamicId);
        } else {
            if (type == 1) {
                mViewModel.sendGift(uid, curDynamicId);
            }
        }
    }

    @Override
    public void onStickyChange(int type, long uid) {
        // Passes the type straight through with the user id.
        mViewModel.requestFriendship(uid, type);
    }

    @Override
    public void deleteDynamic(int position, long dynamicId) {
        // Converts the adapter position to a data index so the delete observer removes the right
        // row. For example, adapter position 3 with one header gives index 2.
        this.position = position - dynamicAdapter.getHeaderLayoutCount();
        mViewModel.requestPostDetail(dynamicId);
    }

    @Override
    public void onVoicePlay(int position, String url) {
        List<DynamicEntity> dynamicEntityList = dynamicAdapter.getData();
        // With nothing playing, the tapped row is marked and redrawn with payload 1. Otherwise the
        // old row is cleared with payload 1 and the new one marked with payload 2. Tapping the
        // playing row again clears and re-marks it, so it stays playing.
        if (playingIndex == -1) {
            dynamicEntityList.get(position).setVoicePlaying(true);
            dynamicAdapter.notifyItemChanged(position, 1);
            playingIndex = position;
        } else {
            dynamicEntityList.get(playingIndex).setVoicePlaying(false);
            dynamicAdapter.notifyItemChanged(playingIndex, 1);
            dynamicEntityList.get(position).setVoicePlaying(true);
            dynamicAdapter.notifyItemChanged(position, 2);
            playingIndex = position;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playing audio and releases the account manager when the fragment is destroyed.
        CcRouter.closePlayAudio();
        AccountManager.getInstance().release();
    }
}
