/*
 * Hosts a live room screen in one of two modes chosen by the launching intent: a single room shown
 * in a fragment container, or a vertically snapping pager over a room list in which each settled
 * page swaps in a new content fragment. initBundleData fills singleRoom, roomInfoEntity or
 * roomInfoEntities, enterPos and index, and initView then reads those fields to build either the
 * pager or the single fragment. Event-bus observers registered in addObserver drive the payment
 * popups, the charge-bag screens and closing the room. Back handling routes to floatRoom, which
 * hands the current list and index to RoomManager, asks for overlay permission when it is missing,
 * and finishes. The timers created in initView, and the one created lazily on the first page
 * change, are cancelled together in onDestroy.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.iuzb.common.umeng.ShareUtil;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.model.source.service.LiveNotificationService;
import com.ixsatra.iuzb.room.ui.adapter.RoomCoverAdapter;
import com.ixsatra.iuzb.room.ui.roomchargebag.ChargeTreasureActivity;
import com.ixsatra.app.room.util.FloatPermissionUtil;
import com.ixsatra.app.room.util.RoomPopupHelper;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for the red-package view and as the EasyPermissions callback target
 * for permission results forwarded from onRequestPermissionsResult.
 */
public class RoomActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public final static String TAG = "RoomActivityCopy_LOG";

    private FrameLayout fragmentContainer;
    private ConstraintLayout rlOperate;
    private View vRed;
    private SVGAImageView svRed;
    public final static String KEY_SINGLE_ROOM = "key_single_room";
    public final static String KEY_ROOM_DATA = "key_room_data";
    public final static String KEY_POSITION = "key_position";
    public final static String KEY_FIRST_SWITCH_TIP = "key_first_switch_tip";
    /**
     * The swipe tip is posted only while the stored count is below 3, and the first real page
     * change stores 3 at once, so the tip stops after one switch.
     */
    public final static int MAX_TIP_TIME = 3;

    private RoomInfoEntity roomInfoEntity;

    private boolean singleRoom;

    //下面是非单个房间的时候初始化的
    private final ArrayList<RoomInfoEntity> roomInfoEntities = new ArrayList<>();
    private RoomCoverAdapter mRoomCoverAdapter;
    private RecyclerView recyclerView;
    /**
     * Starts at the same adapter position the list is scrolled to at the end of initRecycleView,
     * so the first idle event on that starting page counts as "no change" and creates no second
     * fragment.
     */
    private int currentCompletePage = Integer.MAX_VALUE / 2;
    private int enterPos;
    /**
     * Adds up dy over every scroll and is never reset, so once the net offset reaches 260 every
     * later scroll event posts the tip again while the stored count stays below MAX_TIP_TIME.
     */
    private int offsetY = 0;
    /**
     * Slot in roomInfoEntities of the room on screen in list mode; currentRoom and floatRoom both
     * read it, so it must stay within the list bounds.
     */
    private int index;
    private RxTimer mRxTimerFirst;
    private RxTimer mRxTimerChargeBag;
    private RxTimer mRxTimerOne;
    private RxTimer mRxTimerChargeFirst;
    /**
     * Filled from RoomPopupHelper.showPayPopups; onClick sends 0 to the one-time charge screen and
     * any other value to the first-charge screen.
     */
    private int isRechargeType; // 是否充值过1:未充值，0：充值过
    /**
     * Static, so it is shared by every instance: set true on each settled page change and false
     * when the room is collapsed in floatRoom.
     */
    public static boolean isSwitchState;
    public static final int ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    private RxTimer rxTimer;

    /**
     * Loaded from app settings in initBundleData; once it is true the collapse toast in floatRoom
     * is not shown again, and the true value is written back to settings.
     */
    private boolean tipsFloatRoom = false;

    @Override
    public int getLayoutId() {
        return R.layout.room_activity_root_nomal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError("生命周期", "onCreate");
        UmengStatistics.trackEvent(this, "2006");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The global context is pointed at this activity; onDestroy clears it only if it still
        // refers to this instance, so a newer room activity keeps its own reference.
        AppGlobalState.applicationContext = this;
        Logger.logError("--jump-4-" + System.currentTimeMillis());

        svRed = findViewById(R.id.sv_red_package);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        rlOperate = findViewById(R.id.rl_operate);
        vRed = findViewById(R.id.v_red_package);
        vRed.setOnClickListener(this);

        // Both init methods read singleRoom and the room fields, which only initBundleData
        // assigns, so that data has to be loaded before this point.
        initRecycleView();
        initRoomFragment();
        CcRouter.cancelStartLiveNotification();
        CcRouter.closePlayAudio();
        mRxTimerFirst = new RxTimer();
        mRxTimerChargeBag = new RxTimer();
        mRxTimerOne = new RxTimer();
        mRxTimerChargeFirst = new RxTimer();
        // The pay popups are skipped while isReconnecting is set, and in that case isRechargeType
        // keeps its default of 0.
        if (!AppGlobalState.isReconnecting) {
            isRechargeType = RoomPopupHelper.showPayPopups(this, roomInfoEntity, rlOperate, svRed);
        }
        // useDelay is reset to false, then a charge-bag request is made under key221, the same key
        // addObserver watches for ChargeBagRespData; eventName58 later sets useDelay to true and
        // repeats the request.
        RoomPopupHelper.useDelay = false;
        mViewModel.setRoomTagDesc(EventKeys.key221);
        Logger.logError("--jump-4-9-" + System.currentTimeMillis());
    }

    private void initRecycleView() {

        // When ObjectUtils.isEmpty(roomInfoEntities) holds, recyclerView and mRoomCoverAdapter stay null.
        if (ObjectUtils.isEmpty(roomInfoEntities)) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                // Swiping is blocked while the app is in the background and when the list holds
                // only one room.
                return !AppGlobalState.isInBackground && roomInfoEntities.size() > 1;
            }
        };

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets only a weak reference to the activity.
        mRoomCoverAdapter = new RoomCoverAdapter(new WeakReference<>(this));
        mRoomCoverAdapter.setHideInstantly(true);
        mRoomCoverAdapter.setCount(roomInfoEntities.size());
        recyclerView.setAdapter(mRoomCoverAdapter);
        // The first fragment is built for the entry room before any scroll; later fragments come
        // from the idle-state handler below.
        mRoomCoverAdapter.setFragment(VoiceLiveContentFragment.newInstance(roomInfoEntities.get(enterPos)));

        // Snapping makes exactly one page settle fully, so findLastCompletelyVisibleItemPosition
        // at idle returns the page the user stopped on.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);


        if (singleRoom) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is -1 while no item is fully visible, and the event is then ignored.
                    int firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition == -1) {
                        return;
                    }
                    if (currentCompletePage == firstVisibleItemPosition) {
                        return;
                    }
                    // The first real switch marks the tip as used up by storing the maximum count
                    // directly.
                    PrefsHolder.PreferenceStore.putInt2(KEY_FIRST_SWITCH_TIP, MAX_TIP_TIME);
                    currentCompletePage = firstVisibleItemPosition;
                    mRoomCoverAdapter.setHideInstantly(false);
                    mRoomCoverAdapter.setCurrentPosition(currentCompletePage);
                    // Maps the adapter position back to a list slot relative to the entry room.
                    // Example: size 5, enterPos 2, page MAX/2+4 gives (4+2)%5 = 1; page MAX/2-3
                    // gives (-3+2)%5 = -1, and Java's % keeps the sign of the dividend, so the
                    // next step adds 5 to get 4.
                    index = (currentCompletePage - (Integer.MAX_VALUE / 2) + enterPos) % roomInfoEntities.size();
                    if (index < 0) {
                        index += roomInfoEntities.size();
                    }
                    isSwitchState = true;
                    Logger.logVerbose(TAG, "数据" + index);
                    if (rxTimer == null) {
                        rxTimer = new RxTimer();
                    }
                    // No new fragment is created while the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    RoomInfoEntity roomInfoEntity = roomInfoEntities.get(index);

                    // The shared entity in the list is marked as reached by a swipe before its
                    // fragment is created, and the flag stays set on that list item afterwards.
                    roomInfoEntity.isRoomSwitch = true;
                    VoiceLiveContentFragment fragment = VoiceLiveContentFragment.newInstance(roomInfoEntity);
                    mRoomCoverAdapter.setFragment(fragment);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offsetY += dy;
                // The tip event fires only after at least 260 of accumulated scroll offset, and
                // only while the stored tip count is below the maximum.
                if (offsetY >= 260 && PrefsHolder.PreferenceStore.getInt2(KEY_FIRST_SWITCH_TIP, 0) < MAX_TIP_TIME) {
                    EventBus.getInstance().post(EventKeys.key117, true);
                }
            }
        });
        recyclerView.scrollToPosition(Integer.MAX_VALUE / 2);
    }


    /**
     * Sends the cover of roomInfoEntity, the field that initBundleData assigns only in single-room
     * mode.
     */
    public void startLiveService() {
        Intent intent = new Intent(this, LiveNotificationService.class);
        intent.putExtra("room_cover", roomInfoEntity.getCover());
        startService(intent);
    }

    private void initRoomFragment() {
        // Replaces whatever the container holds with a fresh fragment; commitAllowingStateLoss
        // lets the transaction go through even after state has been saved.
        if (singleRoom) {
            //单个房间

            fragmentContainer.setVisibility(View.VISIBLE);
            VoiceLiveContentFragment fragment = VoiceLiveContentFragment.newInstance(roomInfoEntity);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commitAllowingStateLoss();
        } else {
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .init();
    }

    public boolean isSingleRoom() {
        return singleRoom;
    }

    /**
     * In list mode the result follows index, which starts at enterPos and moves with every settled
     * page.
     */
    private RoomInfoEntity currentRoom() {
        return singleRoom ? roomInfoEntity : roomInfoEntities.get(index);
    }

    @Override
    protected void addObserver() {
        EventBus.getInstance()
                .observe(EventNames.eventName61, Boolean.class)
                .observe(this, o -> {
                    // The charge-bag and first-charge observers read the rid of the room being
                    // shown, from roomInfoEntities in list mode.
                    RoomPopupHelper.showFirstChargePage(this, mRxTimerChargeFirst, currentRoom().getRid());
                });
        // A true value finishes at once, bypassing floatRoom, so nothing is handed to RoomManager
        // on this path.
        EventBus.getInstance()
                .observe(EventNames.uiEvent9, Boolean.class)
                .observe(this, o -> {
                    if (o) {
                        finish();
                    }
                });

        EventBus.getInstance()
                .observe(EventNames.floatRoomEvent, Boolean.class)
                .observe(this, o -> {
                    floatRoom();
                });

        EventBus.getInstance()
                .observe(EventKeys.key221, ChargeBagRespData.class)
                .observe(this, data -> {
                    // An empty bag list shows nothing.
                    if (data.getBag_list().isEmpty()) {
                        return;
                    }
                    RoomPopupHelper.showChargeBag(this, mRxTimerChargeBag, data, currentRoom().getRid());
                });

        // Stops both pending charge timers, switches popups to delayed mode and requests key221
        // data again, so the key221 observer can show the charge bag once more.
        EventBus.getInstance()
                .observe(EventNames.eventName58, Boolean.class)
                .observe(this, o -> {
                    if (mRxTimerChargeFirst != null) {
                        mRxTimerChargeFirst.cancel();
                    }
                    if (mRxTimerChargeBag != null) {
                        mRxTimerChargeBag.cancel();
                    }
                    RoomPopupHelper.useDelay = true;
                    ((RoomViewModel) mViewModel).setRoomTagDesc(EventKeys.key221);
                });

        // This request is made under key223, so any reply reaches the observer below that opens
        // ChargeTreasureActivity instead of the in-room popup.
        EventBus.getInstance()
                .observe(EventNames.eventName59, Boolean.class)
                .observe(this, o -> {
                    ((RoomViewModel) mViewModel).setRoomTagDesc(EventKeys.key223);
                });

        EventBus.getInstance()
                .observe(EventKeys.key223, ChargeBagRespData.class)
                .observe(this, data -> {
                    if (data.getBag_list().isEmpty()) {
                        return;
                    }
                    // The whole response travels as an intent extra to the treasure screen.
                    Intent intent = new Intent(this, ChargeTreasureActivity.class);
                    intent.putExtra("chargeBagEntities", data);
                    startActivity(intent);
                });
    }

    @Override
    protected void initBundleData() {

        Intent intent = getIntent();
        // With no intent, singleRoom keeps its field default of false and the room list stays
        // empty.
        if (intent == null) {
            return;
        }
        //默认当单个房间来处理
        singleRoom = intent.getBooleanExtra(KEY_SINGLE_ROOM, true);

        if (singleRoom) {
            roomInfoEntity = (RoomInfoEntity) intent.getSerializableExtra(KEY_ROOM_DATA);
        } else {
            roomInfoEntities.clear();
            // If the list extra is absent, ArrayList.addAll receives null and throws
            // NullPointerException.
            roomInfoEntities.addAll((ArrayList<RoomInfoEntity>) intent.getSerializableExtra(KEY_ROOM_DATA));
            // The position is not range-checked; initRecycleView calls get(enterPos), which throws
            // if it falls outside the list.
            index = enterPos = intent.getIntExtra(KEY_POSITION, 0);
        }
        tipsFloatRoom = PrefsHolder.AppSettings.getInstance().isTipsFloatRoom();
    }

    /**
     * Each timer is null-checked because rxTimer is created only on the first page change, while
     * the other four are created in initView.
     */
    private void cancelTimer() {
        if (mRxTimerOne != null) {
            mRxTimerOne.cancel();
        }
        if (mRxTimerFirst != null) {
            mRxTimerFirst.cancel();
        }
        if (mRxTimerChargeBag != null) {
            mRxTimerChargeBag.cancel();
        }
        if (mRxTimerChargeFirst != null) {
            mRxTimerChargeFirst.cancel();
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; floatRoom decides whether to collapse or first ask for
        // overlay permission.
        floatRoom();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10010 posts key190, 16061 is ignored, and every other code goes to ShareUtil.
        if (10010 == requestCode) {
            EventBus.getInstance().post(EventKeys.key190, true);
        } else if (requestCode != 16061) {
            ShareUtil.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request 10003 is reported on key167, with true here and false in
        // onPermissionsDenied.
        if (requestCode == 10003) {
            EventBus.getInstance().post(EventKeys.key167, true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The denial toast is shown for any request code, not only 10003.
        ToastUtils.showShort("您已拒绝录音权限！");
        if (requestCode == 10003) {
            EventBus.getInstance().post(EventKeys.key167, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions makes it call back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把权限返回结果丢给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Without overlay permission it shows the permission dialog and returns, leaving the room open
     * and isSwitchState unchanged.
     */
    private void floatRoom() {
        Logger.logError(TAG, "收起房间");
        if (!FloatPermissionUtil.hasFloatPermission(this)) {
            showApplyFloatPerDialog();
            return;
        }
        isSwitchState = false;
        if (!singleRoom) {
            // In list mode the room selected in RoomManager is written back into slot index before
            // the list and index are handed over, and the size guard skips the handover when index
            // is out of range. In single mode the list is cleared and the index set to 0.
            if (roomInfoEntities.size() > index) {
                roomInfoEntities.set(index, RoomManager.getInstance().getSelectedRoom());
                RoomManager.getInstance().setRoomList(roomInfoEntities);
                RoomManager.getInstance().setRoomIndex(index);
            }
        } else {
            RoomManager.getInstance().setRoomList(null);
            RoomManager.getInstance().setRoomIndex(0);
        }

        // The result of setFloatData decides the outcome: false destroys RoomManager, while true
        // keeps it and shows the collapse toast once, persisting that it was shown.
        AppGlobalState.isReconnecting = RoomUtils.setFloatData();
        if (!AppGlobalState.isReconnecting) {
            RoomManager.getInstance().destroy();
        } else if (!tipsFloatRoom) {
            ToastUtils.showShort("房间已收起，点击可快速打开哦~");
            tipsFloatRoom = true;
            PrefsHolder.AppSettings.getInstance().setTipsFloatRoom(tipsFloatRoom);
        }
        EventBus.getInstance().post(EventNames.uiEvent7, true);
        // The finish is posted 30 ms later on this thread's looper, after the uiEvent7 event has
        // been posted.
        new Handler().postDelayed(this::finish, 30);
    }

    /**
     * Builds a single-room launch; the entity goes in as KEY_ROOM_DATA, and initBundleData reads
     * it back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, RoomInfoEntity roomInfoEntity) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(KEY_ROOM_DATA, roomInfoEntity);
        intent.putExtra(KEY_SINGLE_ROOM, true);
        return intent;
    }


    /**
     * Builds a list launch; enterPos must be a valid slot, because it is used directly as the
     * first list index.
     */
    public static Intent getStartIntent(Context context, ArrayList<RoomInfoEntity> roomInfoEntities, int enterPos) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(KEY_ROOM_DATA, roomInfoEntities);
        intent.putExtra(KEY_SINGLE_ROOM, false);
        intent.putExtra(KEY_POSITION, enterPos);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every onStart but unregistered only in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(listener);
        Logger.logError("生命周期", "onStart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError(TAG, "onDestroy");
        NetworkUtils.unregisterNetworkStatusChangedListener(listener);
        // Resets the global splash, login and permission flags when the room is destroyed.
        AppGlobalState.isSplashShown = false;
        AppGlobalState.isLoginShown = false;
        AppGlobalState.isPermissionGranted = false;
        if (AppGlobalState.applicationContext == this) {
            AppGlobalState.applicationContext = null;
        }
        // Cancels every timer, which stops any popup still scheduled after the screen is gone.
        cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logError("--jump-5-" + System.currentTimeMillis());
        Logger.logError("生命周期", "onResume");
    }

    /**
     * on network status changed listener
     */
    NetworkUtils.OnNetworkStatusChangedListener listener = new NetworkUtils.OnNetworkStatusChangedListener() {
        /**
         * Called when the network is connected.
         */
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            Logger.logError("OnNetworkStatusChangedListener", "---onConnected----");
            // key177 carries the connection state: true when connected, false when disconnected.
            EventBus.getInstance().post(EventKeys.key177, true);
        }

        /**
         * Called when the network is disconnected.
         */
        @Override
        public void onDisconnected() {
            Logger.logError("OnNetworkStatusChangedListener", "---onDisconnected----");
            EventBus.getInstance().post(EventKeys.key177, false);
        }
    };

    /**
     * Confirm asks for overlay permission and, through the callback, marks the room as
     * reconnecting, saves the float data and finishes; cancel only posts key92 and does not close
     * the activity here.
     */
    public void showApplyFloatPerDialog() {

        new TwoButtonMessageDialog.Builder(this)
                .setMessage("设置悬浮窗权限后，可以最小化房间哦~")
                .setCancelText("退出房间")
                .setConfirmText("去设置")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        UmengStatistics.trackEvent(RoomActivity.this, "2063");
                        FloatPermissionUtil.requestFloatPermission(RoomActivity.this, () -> {
                            goSettingsAndFinish();
                        });

                    }

                    private void goSettingsAndFinish() {
                        AppGlobalState.isReconnecting = true;
                        RoomUtils.setFloatData();
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        UmengStatistics.trackEvent(RoomActivity.this, "2064");
                        EventBus.getInstance().post(EventKeys.key92, true);
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_operate) {

        } else if (v.getId() == R.id.v_red_package) {
            // Hides the operate layer and fills the bundle from roomInfoEntity's pay data and rid,
            // then chooses the one-time or first-charge screen from isRechargeType.
            rlOperate.setVisibility(View.GONE);
            UmengStatistics.trackEvent(this, "2028");
            Bundle bundle = new Bundle();
            bundle.putInt("fromPage", 2);
            bundle.putInt("chargeType", roomInfoEntity.getPay().getOne_package_money());
            bundle.putInt("rid", roomInfoEntity.getRid());
            if (isRechargeType == 0) {
                bundle.putInt("type", 1);
                CcRouter.startOneChargeActivity(bundle);
            } else {
                //首充
                bundle.putInt("first_charge_type", 1);
                CcRouter.startFirstChargeActivity(bundle);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the operate layer is visible; otherwise floatRoomEvent is
            // posted and the observer in addObserver runs floatRoom.
            if (rlOperate.getVisibility() == View.VISIBLE) {
                return true;
            }
            EventBus.getInstance().post(EventNames.floatRoomEvent, true);
        }
        return false;
    }

    @Override
    public boolean keepScreenOn() {
        // Keeps the screen awake for as long as the room is shown.
        return true;
    }
}
