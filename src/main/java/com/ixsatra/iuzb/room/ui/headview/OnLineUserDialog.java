/*
 * Builds a dialog with two ViewPager pages switched by a sliding tab strip: a paged,
 * pull-to-refresh list of online users and a list of room managers. Neither list loads data
 * itself. Page selection, refresh and load-more ask the RoomViewModel for data, and the results
 * arrive through EventBus observers registered in the constructor, which fill the two adapters.
 * setViewModel must be called before updateRoomInfo or any page switch, because those paths use
 * the view model; updateRoomInfo also supplies the room whose rid the manager request uses.
 * Tapping a row posts an event for that user and dismisses the dialog.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MyManagerEntity;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.headview.adapter.OnLineUserAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomListViewPagerAdapter;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.MyLinearyoutManager;
import com.ixsatra.app.room.util.EventKeys;

import java.util.ArrayList;
import java.util.List;

public final class OnLineUserDialog {
    /**
     * The builder is itself the page-change, item-click and refresh/load-more listener for both
     * lists, so every callback shares mPage and currentPage.
     */
    public static final class Builder extends CommonDialogs.DialogBuilder<OnLineUserDialog.Builder> implements ViewPager.OnPageChangeListener,
            OnItemClickListener, OnRefreshLoadMoreListener {

        private SmartRefreshLayout mSmartRefreshLayout2;
        private RoomInfoEntity mRoomInfoEntity;
        private RoomViewModel mRoomViewModel;
        private OnLineUserAdapter mAdapter;
        private OnLineUserAdapter mManagerAdapter;
        /**
         * One-based page of online users last requested; updateUserList reads it when a response
         * arrives to decide between replacing and appending, so it must be set before each
         * request.
         */
        private int mPage = 1;
        /**
         * On a later page, a response shorter than this is taken as the last page.
         */
        public static final int PAGE_SIZE = 20;
        private View vUserList;
        private View vManagerList;
        private ViewPager vpUserOrManager;//用户和管理员列表的切换
        private RoomListViewPagerAdapter listViewPagerAdapter;
        private String[] titles = new String[]{"在线用户", "管理员"};
        private SlidingTabLayout slidingTabLayout;
        private List<View> views;//切换的列表的布局
        /**
         * 0 means the online user page and 1 the manager page, matching the order of views and
         * titles.
         */
        private int currentPage=0;//当前选择的页面

        public Builder(FragmentActivity activity) {
            super(activity);
            // The layout must be set before initView, which looks up its views.
            setContentView(R.layout.dialog_one_line_list);
            initView();
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0F);
            // Observers are registered once here and tied to the activity's lifecycle; if the
            // activity does not resolve to a LifecycleOwner, no data ever reaches the lists.
            addObserver(activity);
        }

        private void initView() {
            views = new ArrayList<>();
            slidingTabLayout = findViewById(R.id.slidingTabLayout);
            slidingTabLayout.setTabSpaceEqual(true);
            slidingTabLayout.setTabWidth(0);
            vpUserOrManager = findViewById(R.id.vp_user_manager);
            vUserList = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            vManagerList = View.inflate(getContext(), R.layout.dialog_room_manager_list, null);
            views.add(vUserList);
            views.add(vManagerList);
            //viewpager实现：用户和管理员列表的切换
            listViewPagerAdapter = new RoomListViewPagerAdapter(views);
            vpUserOrManager.setAdapter(listViewPagerAdapter);
            vpUserOrManager.addOnPageChangeListener(this);
            // A limit equal to the page count (2) keeps both list pages attached while swiping, so
            // neither list is rebuilt.
            vpUserOrManager.setOffscreenPageLimit(views.size());
            slidingTabLayout.setViewPager(vpUserOrManager, titles);
            //管理员列表布局初始化
            RecyclerView mRecyclerView = vManagerList.findViewById(R.id.rv_fens);
            mManagerAdapter = new OnLineUserAdapter(getContext());
            mRecyclerView.setLayoutManager(new MyLinearyoutManager(getContext()));
            mRecyclerView.setAdapter(mManagerAdapter);
            mManagerAdapter.setOnItemClickListener(this);
            //在线用户列表布局初始化
            mRecyclerView = vUserList.findViewById(R.id.rv_fens);
            mSmartRefreshLayout2 = vUserList.findViewById(R.id.srl);
            mAdapter = new OnLineUserAdapter(getContext());
            mSmartRefreshLayout2.setRefreshHeader(new DefaultHeader(getActivity()));
            mSmartRefreshLayout2.setRefreshFooter(new DefaultFooter(getActivity()));
            mRecyclerView.setLayoutManager(new MyLinearyoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mSmartRefreshLayout2.setOnRefreshLoadMoreListener(this);
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // currentPage is stored first so that later refresh and load-more callbacks act on the
            // visible page.
            currentPage=position;
            if(position==0){
                // Returning to the user page always restarts at page 1, so the response replaces
                // the list instead of appending to it.
                mPage=1;
                mRoomViewModel.setGiftType(EventKeys.ONLINE_USER_LIST, mPage);
            }else if (position==1){
                //获取管理员列表
                mRoomViewModel.setMicRank(mRoomInfoEntity.getRid());
            }
        }

        /**
         * 加载更多
         *
         * @param refreshLayout
         */
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Only the online user list is paged; load-more on the manager page does nothing.
            if(currentPage==0){
                // For example, after page 1 this requests page 2, and updateUserList then appends
                // the result.
                mPage++;
                mRoomViewModel.setGiftType(EventKeys.ONLINE_USER_LIST, mPage);
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if(currentPage==0){
                // Resetting to 1 makes the response replace the list and turn load-more back on.
                mPage=1;
                mRoomViewModel.setGiftType(EventKeys.ONLINE_USER_LIST, mPage);
            }
            if(currentPage==1){
                mRoomViewModel.setMicRank(mRoomInfoEntity.getRid());
            }
        }

        private void updateUserList(List<UserInfoOnlineEntity> list){
            // mPage is read when the response arrives, not captured when the request is sent, so
            // it reflects the most recent request.
            if (mPage == 1) {
                mAdapter.setNewInstance(list);
                mSmartRefreshLayout2.finishRefresh();
                // Load-more is turned back on here because a short later page may have turned it
                // off.
                mSmartRefreshLayout2.setEnableLoadMore(true);
            } else {
                mAdapter.addData(list);
                mSmartRefreshLayout2.finishLoadMore();
                // For example, 12 items against PAGE_SIZE 20 turn load-more off, while a full page
                // of 20 leaves it on; a last page of exactly 20 therefore needs one more request
                // before load-more stops.
                if (list.size() < PAGE_SIZE) {
                    mSmartRefreshLayout2.setEnableLoadMore(false);
                }
            }
        }

        private void initData() {
            //获取在线用户
            mRoomViewModel.setGiftType(EventKeys.ONLINE_USER_LIST, mPage);
        }

        /**
         * Stores the room for later manager requests and starts the first online user request;
         * setViewModel must be called first.
         */
        public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {
            mRoomInfoEntity = roomInfoEntity;
            initData();
        }

        public void setViewModel(AbsViewModel viewModel) {
            // The argument must be a RoomViewModel, or this cast throws a ClassCastException.
            mRoomViewModel = (RoomViewModel) viewModel;
        }

        protected void addObserver(Context context) {
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
            if (lifecycleOwner != null) {
                //在线用户列表数据观察
                EventBus.get().with(EventKeys.ONLINE_USER_LIST, OnLineUserEntity.class).observe(lifecycleOwner, (onLineUserEntity -> {
                    List<UserInfoOnlineEntity> users = onLineUserEntity.getUsers();
                    updateUserList(users);
                }));
                //管理员列表数据观察
                EventBus.get().with(EventKeys.ROOM_MANAGER_LIST, List.class).observe(lifecycleOwner,new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        Log.e("onChanged","-----onChanged");
                        // Each manager is wrapped as a UserInfoOnlineEntity flagged as a manager,
                        // so both lists can share the same adapter type and click handler.
                        List iList=new ArrayList();
                        // This is an unchecked cast: the elements are assumed to be
                        // MyManagerEntity, and any other element type throws a ClassCastException
                        // inside the loop.
                        List<MyManagerEntity> myManagerList=list;
                        for (MyManagerEntity myManagerEntity : myManagerList){
                            UserInfoOnlineEntity userInfoOnlineEntity=new UserInfoOnlineEntity();
                            userInfoOnlineEntity.setManagerTag(true);
                            userInfoOnlineEntity.setUser(myManagerEntity.getUser());
                            iList.add(userInfoOnlineEntity);
                        }
                        // Each event replaces the whole manager list.
                        mManagerAdapter.setNewInstance(iList);
                    }
                });
            }
        }
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Rapid repeat taps are ignored so that one tap does not post two events.
            if (ClickUtils.isFastClick(view)){
                return;
            }
            List<?> data = adapter.getData();
            if (!data.isEmpty()) {
                UserInfoOnlineEntity entity = (UserInfoOnlineEntity) data.get(position);;
                // For a stealth user only a flag is posted, without the uid, so no profile is
                // requested.
                if (entity.getUser().getIs_stealth() == 1) {//用户处于隐身状态
                    EventBus.get().post(EventKeys.STEALTH_USER_CLICKED, true);
                }else{
                    EventBus.get().post(EventKeys.SHOW_USER_INFO, entity.getUser().getUid());
                }
                // The dialog closes after either event is posted.
                getDialog().dismiss();
            }
        }

        private void onItem() {}
    }
}
