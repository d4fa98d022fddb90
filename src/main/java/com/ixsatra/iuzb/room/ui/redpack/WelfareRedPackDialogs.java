/*
 * Drives a centered welfare red-pack dialog: the caller sets the RoomViewModel, then setArgs
 * stores the pack and room ids and asks the view model for details keyed WELFARE_RED_PACK_DETAIL.
 * The EventBus observers registered in the constructor react to that detail, to pushed pack
 * updates, to readiness checks and to grab results; they are tied to the activity's lifecycle, so
 * each one first returns unless this dialog is showing. Detail status decides whether a countdown
 * runs or the grab button is live. A click on the live button starts a frame animation and calls
 * setRoomLock, and the result observers either show the reward dialog or restore the button.
 */
package com.ixsatra.iuzb.room.ui.redpack;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AnimationLoader;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.OpenRedPackArgEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackDetailEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;
import com.ixsatra.iuzb.room.model.entity.WelfareRedPackResult;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;

public class WelfareRedPackDialogs {

    public static class WelfareRedPackDialog extends CommonDialogs.DialogBuilder<WelfareRedPackDialog> {
        private RoomViewModel viewModel;
        private TextView titleView;

        private ImageView grabAnimView;
        private View obtainButtonView;
        private View obtainDescView;

        //当前房间红包id
        private String redPackId;
        /**
         * Room id from setArgs or a pushed update; a value of 0 blocks grabbing in onObtainClick.
         */
        private int roomId;
        /**
         * Number of people who can grab, reused in the reward dialog and in the title text after a
         * success.
         */
        private int userCount;

        /**
         * False when the current countdown began at 10, which stops updateCountdown from
         * re-requesting details at tick 10 and so avoids a fetch loop.
         */
        private boolean ready;

        private TextView countTimeView;
        private TextView countDescView;
        private ImageView obtainBgView;
        private final LifecycleOwner owner;
        /**
         * Last value from the countdown timer; it starts at 0, so if no countdown ever ran the
         * click gate in onObtainClick lets the click through.
         */
        private long countdown;

        private RxTimer countdownHelper;

        public WelfareRedPackDialog(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_welfare_red_envelope);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);
            initViews();
            // The owner comes from the activity, not the dialog, so the observers outlive each
            // showing; this is why every handler checks isShowing.
            owner = AppUtils.asLifecycleOwner(getActivity());
            observeEvents(owner);

            addOnDismissListener(dialog -> onDismiss(dialog));
        }

        private AnimationDrawable grabAnimation;

        private RedPackDialogs.RedPackResultDialog rewardDialog;

        /**
         * Puts the dialog back in its idle look and cancels the timer, so a countdown or retry
         * does not keep driving views or requests after the dialog is closed.
         */
        private void onDismiss(BaseDialog dialog) {
            if (grabAnimation != null) {
                grabAnimation.stop();
            }
            obtainBgView.setVisibility(View.VISIBLE);
            grabAnimView.setVisibility(View.GONE);
            if (countdownHelper != null) {
                countdownHelper.cancel();
            }
        }

        private void initViews() {
            rewardDialog = new RedPackDialogs.RedPackResultDialog(getActivity());
            rewardDialog.setResultType(1);
            obtainDescView = findViewById(R.id.obtainDesc);
            obtainButtonView = findViewById(R.id.obtainRedPack);
            countTimeView = (TextView) findViewById(R.id.countTime);
            titleView = (TextView) findViewById(R.id.welfareTitle);
            countDescView = (TextView) findViewById(R.id.welfareCountDesc);
            countdownHelper = new RxTimer();
            obtainBgView = findViewById(R.id.welfareObtainBg);
            grabAnimView = findViewById(R.id.grabAnim);
            findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(v);
                }
            });
            // One frame animation is shared by every grab attempt; it starts on click and stops on
            // a result, an error or dismiss.
            grabAnimation = AnimationLoader.loadAnimation("anim_grab_",0,29,40,getContext());
            grabAnimView.setImageDrawable(grabAnimation);

            //点击领取按钮
            obtainBgView.setOnClickListener(v -> onObtainClick(v));
        }

        private void onTitleClick(View v) {
            showRules();
        }

        private void onObtainClick(View v) {
            // Any countdown value above 1 means the pack has not opened yet; at 1 the label reads
            // 0s and clicks are accepted.
            if (countdown > 1) {
                //未到可点击时间
                return;
            }
            // The level check is skipped when no current user is known; a user below wealth level
            // 6 only gets a toast.
            if (AppGlobalState.getCurrentUser() != null && AppGlobalState.getCurrentUser().getWealth_level() < 6) {
                ToastUtils.showShort("6级以上才能领取～");
                return;
            }
            // Both ids must be known, otherwise setRoomLock would be called for no pack.
            if (TextUtils.isEmpty(redPackId) || roomId == 0) {
                return;
            }
            // The button image is swapped for the running animation before the request; the
            // GRAB_RESULT observers below either close the dialog or swap it back.
            grabAnimView.setVisibility(View.VISIBLE);
            obtainBgView.setVisibility(View.INVISIBLE);
            if (!grabAnimation.isRunning()) {
                grabAnimation.start();
            }
            viewModel.setRoomLock(redPackId, roomId, false);
        }

        private void observeEvents(LifecycleOwner owner) {
            EventBus.getInstance().with(EventKeys.WELFARE_RED_PACK_CHECK, Boolean.class)
                    .observe(owner, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            onReady(aBoolean);
                        }

                        public void onReady(Boolean ready) {
                            // A readiness signal only re-requests details for the pack already
                            // held; it changes no stored ids.
                            if (!getDialog().isShowing()) {
                                //只关心弹窗正在显示的红包
                                return;
                            }
                            if (viewModel != null) {
                                Logger.logVerbose("dddddddddddd", "福利红包校验");
                                viewModel.setRoomTopic(redPackId, roomId, EventKeys.WELFARE_RED_PACK_DETAIL);
                            }
                        }
                    });

            EventBus.getInstance().with(EventKeys.WELFARE_RED_PACK_UPDATE, RedPackEntity.DataBean.class)
                    .observe(owner, new Observer<RedPackEntity.DataBean>() {
                        @Override
                        public void onChanged(RedPackEntity.DataBean dataBean) {
                            onRedPackUpdated(dataBean);
                        }

                        public void onRedPackUpdated(RedPackEntity.DataBean data) {
                            if (!getDialog().isShowing()) {
                                //只关心弹窗正在显示的红包
                                return;
                            }
                            // A pushed update replaces the pack, room and count, so an open dialog
                            // moves to the new pack and then reloads its details.
                            redPackId = data.getRed_id();
                            roomId = data.getRid();
                            userCount = data.getUserCount();
                            if (viewModel != null) {
                                Logger.logVerbose("dddddddddddd", "更新福利红包");
                                viewModel.setRoomTopic(redPackId, roomId, EventKeys.WELFARE_RED_PACK_DETAIL);
                            }
                        }
                    });

            EventBus.getInstance().with(EventKeys.WELFARE_RED_PACK_GRAB_RESULT, WelfareRedPackResult.class)
                    .observe(owner, new Observer<WelfareRedPackResult>() {
                        @Override
                        public void onChanged(WelfareRedPackResult welfareRedPackResult) {
                            onWelfareResult(welfareRedPackResult);
                        }

                        public void onWelfareResult(WelfareRedPackResult data) {
                            if (!getDialog().isShowing()) {
                                //只关心弹窗正在显示的红包
                                return;
                            }
                            // A null result is handled as a failure: the animation stops and the
                            // live button returns so the user can try again.
                            if (data == null) {
                                grabAnimation.stop();
                                obtainBgView.setVisibility(View.VISIBLE);
                                obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                                grabAnimView.setVisibility(View.GONE);
                                return;
                            }
                            Logger.logVerbose("dddddddddddd", "福利抢成功");
                            grabAnimation.stop();
                            //领取成功
                            dismiss();
                            //领取成功后要再次显示红包结果
                            int realCoin = data.getCoin();

                            // The dismiss above has already reset this dialog through onDismiss.
                            // If the reward dialog exists it is dismissed and shown again so it
                            // reappears with the new coin and count; otherwise show() builds it.
                            rewardDialog.showResult(realCoin, userCount);
                            if (rewardDialog.getDialog() != null) {
                                rewardDialog.getDialog().dismiss();
                                rewardDialog.getDialog().show();
                            } else {
                                rewardDialog.show();
                            }
                            // Set after the dismiss, so it only appears when the dialog is next
                            // shown; for example, a userCount of 5 gives "共5个红包".
                            titleView.setText(String.format("共%d个红包", userCount));
                        }
                    });
            // The same event key is observed a second time, typed as Integer, for grab error
            // codes.
            EventBus.getInstance().with(EventKeys.WELFARE_RED_PACK_GRAB_RESULT, Integer.class)
                    .observe(owner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            onGrabError(integer);
                        }

                        public void onGrabError(Integer code) {
                            // The log runs before the isShowing check, so it is written even for a
                            // hidden dialog.
                            Logger.logVerbose("dddddddddddd", "真爱抢失败");
                            //异常
                            if (!getDialog().isShowing()) {
                                //只关心弹窗正在显示的红包
                                return;
                            }
                            // Code 401 keeps the animation running and repeats setRoomLock after
                            // 300 through the same RxTimer used by the countdown; repeated 401s
                            // keep retrying while the dialog stays open. Any other code restores
                            // the live button.
                            if (code == 401) {
                                countdownHelper.scheduleOnce(300, tick -> retryGrab(tick));
                            } else {
                                grabAnimation.stop();
                                obtainBgView.setVisibility(View.VISIBLE);
                                obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                                grabAnimView.setVisibility(View.GONE);
                            }
                        }

                        private void retryGrab(long tick) {
                            // The dialog may have closed during the delay, so the retry is dropped
                            // in that case.
                            if (!getDialog().isShowing()) {
                                //只关心弹窗正在显示的红包
                                return;
                            }
                            viewModel.setRoomLock(redPackId, roomId, false);
                        }
                    });
            EventBus.getInstance().with(EventKeys.WELFARE_RED_PACK_DETAIL, RedPackDetailEntity.class)
                    .observe(owner, new Observer<RedPackDetailEntity>() {
                        @Override
                        public void onChanged(RedPackDetailEntity redPackDetailEntity) {
                            onDetailLoaded(redPackDetailEntity);
                        }

                        public void onDetailLoaded(RedPackDetailEntity data) {
                            if (!getDialog().isShowing()) {
                                //只关心弹窗正在显示的红包
                                return;
                            }
                            Logger.logVerbose("ddddddddddd", "获取福利红包详情");

                            RedPackEntity.DataBean bean = data.getInfo();

                            // For a nickname "abc" and a count of 3 this gives "abc 发出,共3人可抢", and
                            // the span colors characters 0 to 3, which is exactly the nickname.
                            String fullText = String.format("%s 发出,共%d人可抢", bean.getSrc_nickname(), bean.getUserCount());
                            SpannableString spannableString = new SpannableString(fullText);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5E")),
                                    0,
                                    bean.getSrc_nickname().length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            countDescView.setText(spannableString);
                            //倒计时
                            int status = bean.getRed_status();
                            // Status 1 shows the locked look and starts a countdown from
                            // down_time; statuses 2 and 0 both show the live button; any other
                            // status leaves the button as it was.
                            if (status == 1) {
                                //未开始
                                showObtainState(false);
                                //开始倒计时
                                onCountdown(bean.getDown_time());
                            } else if (status == 2) {
                                showObtainState(true);
                            } else if (status == 0) {
                                showObtainState(true);
                            }
                        }
                    });
        }

        private void showRules() {
            RedPackManager.openWelfareRules(getContext());
        }

        //设置房间ViewModel
        public void setViewModel(RoomViewModel viewModel) {
            this.viewModel = viewModel;
        }

        //设置房间ID、红包ID
        public void setArgs(OpenRedPackArgEntity args) {
            // setViewModel must be called first, because this method calls viewModel directly with
            // no null check, unlike the observers.
            redPackId = args.getRedPackId();
            roomId = args.getRoomId();
            userCount = args.getCount();
            viewModel.setRoomTopic(redPackId, roomId, EventKeys.WELFARE_RED_PACK_DETAIL);
        }

        public void onCountdown(long down_time) {
            // A countdown of exactly 1 is already open, so the live look is shown at once.
            showObtainState(down_time == 1);
            // Starting at 30 sets ready to true, so tick 10 re-requests details; if that reply
            // starts a countdown at 10, ready turns false and tick 10 does not fetch again.
            ready = down_time != 10;
            // Cancelling first means a new detail reply replaces a running countdown instead of
            // running beside it.
            countdownHelper.cancel();
            countdownHelper.scheduleDelayed(down_time, l -> updateCountdown(l));
        }

        private void updateCountdown(long countdown) {
            this.countdown = countdown;
            // The label is one less than the tick value, so tick 1 shows 0s, the same moment the
            // button opens.
            countTimeView.setText(String.format("%ds", countdown - 1));
            if (this.countdown == 10 && ready) {
                viewModel.setRoomTopic(redPackId, roomId, EventKeys.WELFARE_RED_PACK_DETAIL);
            }
            if (this.countdown == 1) {
                showObtainState(true);
            }
        }

        //true=已开始,false=未开始
        private void showObtainState(boolean started) {
            // Besides the image, the started state hides the countdown label and its description,
            // and the locked state shows them again.
            if (started) {
                obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                obtainDescView.setVisibility(View.GONE);
                countTimeView.setVisibility(View.GONE);
            } else {
                obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain);
                countTimeView.setVisibility(View.VISIBLE);
                obtainDescView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
