/*
 * Builds a bottom sheet where the room anchor manages the mic. It has two ViewPager pages, pending
 * mic applications at index 0 and current mic members at index 1, plus a switch that turns free
 * mic on or off. Row actions (accept, deny, mute, hang up) put the tapped row into a loading state
 * and send a request through RoomViewModel. The results return as EventBus events keyed by
 * EventKeys; the Builder observes them and updates the adapters, the application count in the
 * first tab title and the empty-state view. setViewModel and updateRoomInfo must run before any
 * page change, click or requestData, because those read roomViewModel and roomInfo's rid.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.view.Gravity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.MicListEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.event.MicMuteEvent;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener;
import com.ixsatra.iuzb.room.thirdpart.agora.MuteCallback;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.headview.UserInfoDialog;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomListViewPagerAdapter;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.ManagerApplyAdapter;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.MicManagerAdapter;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.MyLinearyoutManager;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.widget.LiveRoomMultiStateView;

import java.util.ArrayList;
import java.util.List;

public class AnchorMicManagerDialog extends DialogFragment {

    /**
     * All state and behaviour live in this Builder; the enclosing DialogFragment declares no
     * members of its own.
     */
    public static final class Builder
            extends CommonDialogs.DialogBuilder<UserInfoDialog.Builder>
            implements View.OnClickListener, ViewPager.OnPageChangeListener, RoomControl {

        private SlidingTabLayout tabLayout;
        private Switch allowMicSwitch;
        private ViewPager viewPager;

        private MicManagerAdapter micAdapter;
        private ManagerApplyAdapter applyAdapter;

        private RecyclerView applyRecyclerView;
        private View noResultView;
        private TextView noTitleView;

        private RoomViewModel roomViewModel;

        private RoomInfoEntity roomInfo;

        /**
         * Last page reported by onPageSelected, starting at 0; onClick reselects it after the
         * switch is tapped.
         */
        private int pageIndex;

        /**
         * 0 开麦 1 关麦
         */
        private int muteTarget = -1;

        /**
         * State view of the row whose own mute toggle is in progress.
         */
        private LiveRoomMultiStateView muteStateView;

        /**
         * Both titles are resolved when the Builder is created, the first with a count of 0; only
         * index 0 is rewritten later, by updateApplyTitle.
         */
        private final String[] tabTitles = {getResources().getString(R.string.room_live_mic_apply, 0),
                getResources().getString(R.string.room_live_mic_manager)};

        public Builder(FragmentActivity activity) {
            super(activity);
            // The content view must be set before initViews, which looks up every child view in
            // it.
            setContentView(R.layout.dialog_anchor_mic_manager);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.0f);
            observeEvents(activity);
            initViews();
        }

        private void observeEvents(FragmentActivity activity) {
            // When no lifecycle owner can be obtained from the activity, no observers are
            // registered, so lists and request results from the bus never reach this dialog.
            final LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
            if (owner == null) {
                return;
            }
            EventBus.getInstance().with(EventKeys.MIC_LIST, MicListEntity.class)
                    .observe(owner, micListEntity -> {
                        updateMicList(micListEntity);
                    });
            EventBus.getInstance().with(EventKeys.APPLY_MIC_LIST, ApplyMicEntity.class)
                    .observe(owner, applyMicEntity -> {
                        updateApplyList(applyMicEntity);
                    });
            EventBus.getInstance().with(EventKeys.MIC_MUTE, MicMuteEvent.class)
                    .observe(owner, micMuteEvent -> {
                        onMicMuteEvent(micMuteEvent);
                    });
            EventBus.getInstance().with(EventKeys.MIC_USER_RESULT, BaseResponse.class)
                    .observe(owner, response -> {
                        showNotInRoomError(response);
                    });
            EventBus.getInstance().with(EventKeys.ALLOW_MIC_RESULT, Boolean.class)
                    .observe(owner, check -> {
                        updateAllowMicSwitch(check);
                    });
            EventBus.getInstance().with(EventKeys.ACCEPT_APPLY_MIC, Long.class)
                    .observe(owner, targetId -> {
                        updateApplyState(targetId);
                    });
            EventBus.getInstance().with(EventKeys.DENY_APPLY_MIC, BaseResponse.class)
                    .observe(owner, response -> {
                        updateApplyResult(response);
                    });

            EventBus.getInstance().with(EventKeys.HANG_UP_MIC, BaseResponse.class)
                    .observe(owner, response -> {
                        handleHangUpResult(response);
                    });

        }

        private void updateMicList(MicListEntity micListEntity) {
            if (micListEntity != null) {
                // The mic list is stored in the RoomManager singleton first, because
                // refreshMicList reads it back from there rather than from the event; a null event
                // changes nothing.
                RoomManager.getInstance().setMicList(micListEntity.getList());
                refreshMicList();

                updateNoResultView();
            }
        }

        private void updateApplyList(ApplyMicEntity response) {
            // A null response or list leaves the adapter untouched, but the empty-state view is
            // still re-evaluated.
            if (response != null &&
                    response.getList() != null) {
                setApplyList(response);
            }

            updateNoResultView();
        }

        private void onMicMuteEvent(MicMuteEvent micMuteEvent) {
            // Only mute events with a reqCode other than 200 refresh the affected row here.
            if (micMuteEvent != null && micMuteEvent.reqCode != 200) {
                handleMicMute(micMuteEvent);
            }
        }

        private static void showNotInRoomError(BaseResponse response) {
            // Only code 511 shows a toast, and other codes are ignored; the response itself must
            // not be null.
            if (response.getCode() == 511) {
                ToastUtils.showShort("用户不在房间");
            }
        }

        private void updateAllowMicSwitch(Boolean check) {
            // A false result flips the switch back, undoing the state the tap gave it in onClick.
            if (!check) {
                allowMicSwitch.setChecked(!allowMicSwitch.isChecked());
            }
            updateNoResultView();
        }

        private void updateApplyState(Long targetId) {
            if (targetId != null && applyAdapter != null) {
                // Accepting ends the connecting state with false, while updateApplyStatus calls
                // the same method with true.
                applyAdapter.clearConnecting(targetId, false);
            }
        }

        private void updateApplyResult(BaseResponse response) {
            if (response != null && applyAdapter != null) {
                boolean success = false;
                int code = response.getCode();
                // Only code 200 counts as success; the response data must be the denied user's uid
                // as a Long.
                if (code == 200) {
                    success = true;
                }
                applyAdapter.clearDenying((Long) response.getData(), success);
            }
        }

        private void handleHangUpResult(BaseResponse response) {
            if (response != null && micAdapter != null) {
                // Only a failed hang-up restores the row, using the uid carried in the response
                // data.
                if (response.getCode() != 200) {
                    micAdapter.refreshHangUp((Long) response.getData());
                }
            }
        }

        private void setApplyList(ApplyMicEntity response) {
            List<ApplyMicEntity.ListBean> applyList = response.getList();
            applyAdapter.setList(applyList);
            // The tab title shows the new list's size, for example "3" after three applications
            // arrive.
            updateApplyTitle(applyList.size());
        }

        public void refreshMicList() {
            final List<MicInfoEntity> micList = RoomManager.getInstance().getMicList();
            // The adapter's data is replaced by RoomManager's list and then redrawn in full.
            micAdapter.setNewInstance(micList);
            micAdapter.notifyDataSetChanged();
        }

        private void initViews() {
            viewPager = findViewById(R.id.vp_mic);
            tabLayout = findViewById(R.id.stl_anchor_mic_manager);
            allowMicSwitch = findViewById(R.id.sw_set);
            allowMicSwitch.setOnClickListener(this);
            // Only the application page uses a layout with an empty view, which initApplyList
            // wires to noResultView and noTitleView.
            View applyView = View.inflate(getContext(), R.layout.common_recycler_list_no_titlebar_and_empty_view, null);
            initApplyList(applyView);
            // init mic member list
            View micView = View.inflate(getContext(), R.layout.common_recycler_list_no_titlebar, null);
            initMicList(micView);

            final List<View> viewList = new ArrayList<>();
            viewList.add(applyView);
            viewList.add(micView);
            // The order here fixes the page indices, applications at 0 and mics at 1, which must
            // match tabTitles and the index checks in onPageSelected and updateNoResultView.
            RoomListViewPagerAdapter viewPagerAdapter = new RoomListViewPagerAdapter(viewList);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(this);
            tabLayout.setViewPager(viewPager, tabTitles);
            int margin = 25;
            // Each tab takes SizeUtils.px2dp of half the screen width, minus 25. For a 1080 width that is
            // SizeUtils.px2dp(540) - 25.
            int with = SizeUtils.px2dp(DisplayUtils.Companion.getScreenWidth(getContext()) / 2) - margin;
            tabLayout.setTabWidth(with);

            // Every time the dialog is shown, the mic list is reloaded from RoomManager, so it
            // picks up changes made while it was hidden.
            addOnShowListener(dialog -> onDialogShow(dialog));
        }

        private void onDialogShow(BaseDialog dialog) {
            refreshMicList();
        }

        private void initMicList(View view) {
            RecyclerView recyclerView = view.findViewById(R.id.rv_mic_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            micAdapter = new MicManagerAdapter(getContext());
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(micAdapter);
            micAdapter.setClickListener((position, v) -> onMicOptClick(position, v));
        }

        private void onMicOptClick(int position, View v) {
            if (v.getId() == R.id.iv_mic_opt_voice) {
                // A fast repeat tap only shows a toast; the row's MicInfoEntity comes from the
                // clicked view's tag, and that view is the row's LiveRoomMultiStateView.
                if (ClickUtils.isFastClick(v)) {
                    ToastUtils.showShort(R.string.tips_click_fast);
                    return;
                }
                MicInfoEntity micInfo = (MicInfoEntity) v.getTag();
                LiveRoomMultiStateView multiStateView = (LiveRoomMultiStateView) v;
                multiStateView.updateViewToLoading();
                // The row's view is kept so that the mute error callback in toggleMicMute can
                // restore it.
                muteStateView = multiStateView;
                toggleMicMute(micInfo);
            } else if (v.getId() == R.id.iv_mic_opt_hang_up) {
                if (ClickUtils.isFastClick(v)) {
                    ToastUtils.showShort(R.string.tips_click_fast);
                    return;
                }
                MicInfoEntity micInfo = (MicInfoEntity) v.getTag();
                LiveRoomMultiStateView multiStateView = (LiveRoomMultiStateView) v;
                multiStateView.updateViewToLoading();
                // Hanging up yourself goes through the audio wrapper by dropping the anchor role,
                // and a reported new role of 2 sends the LEAVE_MIC notice. Hanging up someone else
                // is a setGiftPoint request whose failure comes back on HANG_UP_MIC.
                if (UserUtils.isSelf(micInfo.getUid())) {
                    AgoraServiceManager.getInstance().setAnchorRole(false, new ClientRoleListener() {
                        @Override
                        public void onClientRoleChanged(int oldRole, int newRole) {
                            if (newRole == 2) {
                                roomViewModel.sendRoomNotice(EventKeys.LEAVE_MIC);
                            }
                        }

                        @Override
                        public void onCallError(int error) {
                            // On an error the row leaves loading and returns to its start state.
                            ToastUtils.showShort("操作失败!!!");
                            multiStateView.updateViewToStart();
                        }
                    });
                } else {
                    roomViewModel.setGiftPoint(EventKeys.HANG_UP_MIC, micInfo.getUid());
                }
            }
        }

        private void initApplyList(View view) {
            applyRecyclerView = view.findViewById(R.id.rv_mic_list);

            noResultView = view.findViewById(R.id.no_result);
            noTitleView = view.findViewById(R.id.tv_no_title);
            MyLinearyoutManager linearLayoutManager = new MyLinearyoutManager(getContext());
            applyRecyclerView.setLayoutManager(linearLayoutManager);

            applyAdapter = new ManagerApplyAdapter(getContext());
            applyRecyclerView.setHasFixedSize(true);
            applyRecyclerView.setAdapter(applyAdapter);
            applyAdapter.setClickListener((position, v) -> onApplyOptClick(position, v));
        }

        private void onApplyOptClick(int position, View v) {
            // Accepting sends setGiftTarget, and its result arrives on ACCEPT_APPLY_MIC; denying
            // sends setGiftCount, and its result arrives on DENY_APPLY_MIC. Both first reject fast
            // repeat taps and set the row to loading.
            if (v.getId() == R.id.iv_mic_opt_connect) {
                if (ClickUtils.isFastClick(v)) {
                    ToastUtils.showShort(R.string.tips_click_fast);
                    return;
                }
                ApplyMicEntity.ListBean listBean = (ApplyMicEntity.ListBean) v.getTag();
                LiveRoomMultiStateView multiStateView = (LiveRoomMultiStateView) v;
                multiStateView.updateViewToLoading();
                roomViewModel.setGiftTarget(EventKeys.ACCEPT_APPLY_MIC, listBean.getUid());
            } else if (v.getId() == R.id.iv_mic_opt_deny) {
                if (ClickUtils.isFastClick(v)) {
                    ToastUtils.showShort(R.string.tips_click_fast);
                    return;
                }
                ApplyMicEntity.ListBean listBean = (ApplyMicEntity.ListBean) v.getTag();
                LiveRoomMultiStateView multiStateView = (LiveRoomMultiStateView) v;
                multiStateView.updateViewToLoading();
                roomViewModel.setGiftCount(EventKeys.DENY_APPLY_MIC, listBean.getUid());
            }
        }

        @Override
        public void onPageSelected(int i) {
            // Selecting a page re-requests that page's list for the current room: the mic list for
            // index 1, the application list for index 0.
            pageIndex = i;
            updateNoResultView();
            if (pageIndex == 1) {
                roomViewModel.setUserLink(EventKeys.MIC_LIST, roomInfo.getRid());
            } else if (pageIndex == 0) {
                roomViewModel.setPlayer(EventKeys.APPLY_MIC_LIST, roomInfo.getRid());
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sw_set) {
                // The switch state after the tap is sent as 1 for checked and 0 for unchecked; a
                // false ALLOW_MIC_RESULT later reverts it.
                int allow_mic = allowMicSwitch.isChecked() ? 1 : 0;

                roomViewModel.setSeatHeart(allow_mic);
            }
            // Runs for every click this listener receives and keeps the pager on the last selected
            // page.
            viewPager.setCurrentItem(pageIndex);
        }

        public void requestData() {
            // Requests both lists at once, independent of which page is showing.
            roomViewModel.setPlayer(EventKeys.APPLY_MIC_LIST, roomInfo.getRid());
            roomViewModel.setUserLink(EventKeys.MIC_LIST, roomInfo.getRid());
        }

        private void toggleMicMute(MicInfoEntity micInfo) {
            // The target is the opposite of the current flag: is_mute 1 gives muteTarget 0 and
            // setMuteLocalAudio(false), while is_mute 0 gives muteTarget 1 and mute true.
            if (micInfo.getIs_mute() == 1) {
                // 开麦
                muteTarget = 0;
            } else {
                // 闭麦
                muteTarget = 1;
            }
            if (UserUtils.isSelf(micInfo.getUid())) {
                AgoraServiceManager.getInstance().setMuteLocalAudio(muteTarget == 1,
                        new MuteCallback() {
                            @Override
                            public void onMuteResult(boolean mute) {
                                // A successful local mute is reported through setRoomPrivate with
                                // the "tap" key and the resulting mute flag.
                                roomViewModel.setRoomPrivate("tap", mute);
                            }

                            @Override
                            public void onMuteError(int error) {
                                ToastUtils.showShort("操作失败，请重试");
                                if (muteStateView != null) {
                                    // The row is restored from its original is_mute: 1 calls
                                    // updateViewToEnd, anything else calls updateViewToStart.
                                    if (micInfo.getIs_mute() == 1) {
                                        muteStateView.updateViewToEnd();
                                    } else {
                                        muteStateView.updateViewToStart();
                                    }
                                }
                            }
                        });
            } else {
                // For another user the change is a request carrying the mute flag and that user's
                // uid.
                roomViewModel.setRoomFollow(muteTarget == 1, micInfo.getUid());
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void updateRoomInfo(RoomInfoEntity response) {
            roomInfo = response;
            // allow_mic 1 checks the switch. While it is checked, pending applications are cleared
            // and the count reset to 0, since the apply page then shows only the free-mic tip.
            allowMicSwitch.setChecked(response.getAllow_mic() == 1);
            if (allowMicSwitch.isChecked()) {
                updateApplyTitle(0);
                applyAdapter.getData().clear();
                applyAdapter.notifyDataSetChanged();
            }
            updateNoResultView();
        }

        public void addApplyItem(ApplyMicEntity.ListBean item) {
            final List<ApplyMicEntity.ListBean> dataList = applyAdapter.getData();
            // Duplicates are detected with the item's equals; a duplicate only redraws the list
            // and leaves the count unchanged.
            if (dataList.contains(item)) {
                applyAdapter.notifyDataSetChanged();
            } else {
                dataList.add(item);
                applyAdapter.notifyDataSetChanged();
                updateApplyTitle(dataList.size());
                updateNoResultView();
            }
        }

        public void updateApplyStatus(long uid) {
            // The connecting state is cleared with true, unlike the false used for the
            // ACCEPT_APPLY_MIC event.
            applyAdapter.clearConnecting(uid, true);
            updateNoResultView();
        }


        public void updateApplyTitle(int count) {
            //前两个赋值一个后面1个不用再处理
            tabTitles[0] = getContext().getString(R.string.room_live_mic_apply,
                    count);
            // Both the local array and the tab layout's own titles list are updated, and then the
            // tabs are redrawn.
            tabLayout.titles.set(0, tabTitles[0]);
            tabLayout.notifyDataSetChanged();
        }

        @Override
        public void setViewModel(AbsViewModel viewModel) {
            roomViewModel = (RoomViewModel) viewModel;
        }

        public void notifyMicMuted(int itemPosition) {
            // Redraws only the mute part of one row, and only while the dialog is visible.
            if (isShowing()) {
                micAdapter.notifyItemChanged(itemPosition, "mute");
            }
        }

        public void refreshMicData() {
            if (isShowing()) {
                List<MicInfoEntity> dataList = micAdapter.getData();
                micAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void refresh() {

        }

        public void notifyAdaptersChanged() {
            // Redraws both pages from their current data without reloading anything.
            applyAdapter.notifyDataSetChanged();
            micAdapter.notifyDataSetChanged();
        }

        @Override
        public void resetRoomType(int type) {

        }

        private void updateNoResultView() {
            // Only the application page has an empty state; the mic page is left alone.
            if (viewPager.getCurrentItem() == 0) {
                if (allowMicSwitch.isChecked()) {
                    applyRecyclerView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                    noTitleView.setText(R.string.tips_has_open_free_mic);
                    noTitleView.setCompoundDrawables(null, null, null, null);
                    updateApplyTitle(0);
                } else {
                    // For example, with free mic off and two applications the list shows; with
                    // zero applications the no-data icon, the tip text and a count of 0 are shown
                    // instead.
                    if (applyAdapter.getData().size() > 0) {
                        applyRecyclerView.setVisibility(View.VISIBLE);
                        noResultView.setVisibility(View.GONE);
                    } else {
                        applyRecyclerView.setVisibility(View.GONE);
                        noResultView.setVisibility(View.VISIBLE);
                        noTitleView.setCompoundDrawablesWithIntrinsicBounds(null,
                                ContextCompat.getDrawable(getContext(), R.mipmap.ic_status_no_data),
                                null, null);
                        noTitleView.setText("暂无用户申请上麦");
                        updateApplyTitle(0);
                    }
                }
            }
        }

        private void handleMicMute(MicMuteEvent event) {
            final MicInfoEntity micInfo = RoomUtils.findMicByUid(event.uid);
            if (micInfo != null) {
                // The mic's micId is used directly as the adapter position of its row.
                int itemPosition = micInfo.getMicId();
                notifyMicMuted(itemPosition);
            }
        }

        public boolean containsApply(long uid) {
            // Lets callers check whether a uid already has a pending application in the list.
            return applyAdapter.hasUid(uid);
        }
    }
}
