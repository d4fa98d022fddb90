/*
 * Builds the two dialogs of the true-love red packet flow on top of CommonDialogs.DialogBuilder.
 * RedEnvelopeDialog collects a packet count and amount and sends them through
 * RoomViewModel.setRoomQuota. TruthRedEnvelopeDialog shows one existing packet: bindRedPack asks
 * the view model for details, and the answers come back as EventBus events. Those events drive the
 * countdown, the grab button, the true-love join tip and finally a
 * RedPackDialogs.RedPackResultDialog. Both dialogs subscribe in their constructors with the host
 * activity as LifecycleOwner, so the observers follow the activity's lifecycle rather than the
 * dialog's.
 */
package com.ixsatra.iuzb.room.ui.redpack;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.app.common.utils.AnimationLoader;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RedPackDetailEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;
import com.ixsatra.iuzb.room.model.entity.TrueLoveRedPackMinConf;
import com.ixsatra.iuzb.room.model.entity.TruthRedPackEntity;
import com.ixsatra.iuzb.room.model.entity.WelfareRedPackResult;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.headview.TrueLoveUserDialog;
import com.ixsatra.app.room.util.EventKeys;

public class RedEnvelopeDialogs {

    /**
     * A no-op TextWatcher, so listeners can override only afterTextChanged.
     */
    public static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Input dialog for sending a red packet. Each edit re-parses the count and amount fields into
     * redCount and redMoney. The tip text shows whether redMoney has reached maxMoney. The send
     * button passes both values to the view model for the packet given to setRedPack.
     */
    public static class RedEnvelopeDialog extends CommonDialogs.DialogBuilder<RedEnvelopeDialog> {

        private EditText redCountInput;
        private EditText redMoneyInput;

        private TextView tipText;
        private TextView sendButton;

        private TruthRedPackEntity redPack;
        private RoomViewModel viewModel;

        /**
         * The defaults are sent as they are if the fields are never edited. Once a field is edited
         * it is re-parsed, and an emptied field sets its value to 0.
         */
        private int redCount = 10;
        private int redMoney = 1000;
        /**
         * Set from the latest TRUE_LOVE_RED_PACK_MIN_CONF event. It is 0 until such an event
         * arrives, so until then any amount, 0 included, counts as enough.
         */
        private int maxMoney;

        /**
         * The activity's lifecycle, not the dialog's, so the event observers stay registered after
         * the dialog is dismissed.
         */
        private final LifecycleOwner owner;

        public RedEnvelopeDialog(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_truth_red_envelope);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);

            // initViews must run before observeEvents, because the min-conf handler calls
            // updateTip, which writes to tipText.
            initViews();

            owner = AppUtils.asLifecycleOwner(getActivity());
            observeEvents(owner);
        }

        private void observeEvents(LifecycleOwner owner) {
            // Any value on this key dismisses the dialog, false included, because handleDismiss
            // ignores its argument.
            EventBus.get().with(EventKeys.TRUTH_RED_ENVELOPE_DISMISS, Boolean.class).observe(owner, new Observer() {
                @Override
                public void onChanged(Object dismiss) {
                    handleDismiss((Boolean) dismiss);
                }

                public void handleDismiss(Boolean dismiss) {
                    RedEnvelopeDialog.this.dismiss();
                }
            });

            // Each new config replaces maxMoney and refreshes the tip at once, so the text follows
            // the current threshold without waiting for the next edit.
            EventBus.get().with(EventKeys.TRUE_LOVE_RED_PACK_MIN_CONF, TrueLoveRedPackMinConf.class).observe(
                    owner, new Observer() {
                        @Override
                        public void onChanged(Object obj) {
                            handleMinConf((TrueLoveRedPackMinConf) obj);
                        }

                        public void handleMinConf(TrueLoveRedPackMinConf conf) {
                            maxMoney = conf.getMaxMoney();
                            updateTip();
                        }
                    });
        }

        private void initViews() {
            redCountInput = (EditText) findViewById(R.id.redCountEt);
            redMoneyInput = (EditText) findViewById(R.id.redMoneyEt);
            tipText = (TextView) findViewById(R.id.tip2);
            sendButton = (TextView) findViewById(R.id.send);
            ImageView headerImageView = (ImageView) findViewById(R.id.truthRedTop);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until setRedPack has supplied a target. viewModel must also
                    // have been set through setViewModel before the button is pressed.
                    if (redPack == null) {
                        return;
                    }

                    // Sends the destination uid as a string, the room id, and the last parsed
                    // count and amount. Those values, 0 included, go out as they are.
                    viewModel.setRoomQuota("" + redPack.getDstuid(),
                            redPack.getRid(), redCount, redMoney);
                }
            });
            // Money edits update both the value and the tip. Count edits below only update the
            // value, because the tip depends on money alone.
            redMoneyInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateRedMoney();
                    updateTip();
                }
            });
            redCountInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateRedCount();
                }
            });
            headerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedPackManager.openTrueLoveRules(getContext());
                }
            });
        }

        /**
         * Besides storing the view model, stops its room timer as soon as the dialog receives it.
         */
        public void setViewModel(RoomViewModel viewModel) {
            this.viewModel = viewModel;
            viewModel.stopRoomTimer();
        }

        public void setRedPack(TruthRedPackEntity redPack) {
            this.redPack = redPack;
        }

        private void updateRedMoney() {
            String s = redMoneyInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                redMoney = 0;
            } else {
                // Digits beyond int range, e.g. 3000000000, make parseInt throw
                // NumberFormatException; such an amount then counts as 0, like an empty field.
                try {
                    redMoney = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    redMoney = 0;
                }
            }
        }

        /**
         * Follows the same rules as updateRedMoney: empty or out-of-range text gives 0, and "12"
         * gives 12.
         */
        private void updateRedCount() {
            String s = redCountInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                redCount = 0;
            } else {
                try {
                    redCount = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    redCount = 0;
                }
            }
        }

        /**
         * The comparison is inclusive. For example, with maxMoney 5000, a redMoney of 5000 is
         * already enough.
         */
        private boolean isMoneyEnough() {
            return redMoney >= maxMoney;
        }

        /**
         * Only the wording changes: the longer of the two texts when isMoneyEnough holds, the
         * shorter one otherwise.
         */
        private void updateTip() {
            tipText.setText(
                    isMoneyEnough()
                            ?
                            "发出即获封面图标，全站通知"
                            :
                            "发出即获封面图标");
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }
    }

    /**
     * Shows one true-love red packet and lets the user grab it. bindRedPack records the ids and
     * requests details. RED_PACK_DETAIL sets the status and countdown. RED_PACK_GRAB_RESULT, as a
     * result or an Integer code, ends or retries a grab. BUY_TRUE_LOVE and RED_PACK_LOCKED_DETAIL
     * update the join tip. setViewModel must be called before bindRedPack, because bindRedPack
     * calls the view model directly.
     */
    public static class TruthRedEnvelopeDialog extends CommonDialogs.DialogBuilder<TruthRedEnvelopeDialog> {

        private RedPackDialogs.RedPackResultDialog successDialog;
        private TextView sendCountView;
        /**
         * Set by onCountdown to true unless the countdown starts at exactly 10. For example, a
         * start at 30 requests details again when the tick reaches 10, while a start at 10 does
         * not.
         */
        private boolean shouldRequestAtTen;
        private boolean isSuper = false;
        private TextView superTitleView;
        private String redId;
        private int rid;
        private int dstUid;
        /**
         * Becomes true only when details report status 0 or 2, or when the countdown tick reaches
         * 1. While it is false, onGrabClick stops after its checks.
         */
        private boolean canGrab;
        /**
         * Mirrors the istruelove flag of the latest detail events and becomes true on
         * BUY_TRUE_LOVE. onGrabClick refuses to grab while it is false.
         */
        private boolean isTrueLove;
        private RoomViewModel viewModel;
        private String dstNickname;

        public TruthRedEnvelopeDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_open_truth_red_envelope);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);
            initViews();
            // The observers are registered once, in the constructor, against the activity. The
            // dismiss listener then cancels the countdown timer, so ticks stop updating a closed
            // dialog.
            lifecycleOwner = AppUtils.asLifecycleOwner(getActivity());
            observeEvents(lifecycleOwner);
            addOnDismissListener(dialog -> onDismiss(dialog));

        }

        private void onDismiss(BaseDialog dialog) {
            if (timer != null) {
                timer.cancel();
            }
        }

        private View obtainDescView;
        private ImageView obtainBgView;
        private TextView openButton;
        private TextView countView;
        private ImageView dstAvatarView;
        private ImageView srcAvatarView;
        private TextView tipView;
        private RxTimer timer;
        /**
         * Holds the last countdown tick. It stays 0 until the first tick and remains 1 once the
         * countdown ends.
         */
        private long countdownSeconds;
        private ImageView grabAnimView;
        private AnimationDrawable grabAnimation;
        private ImageView titleView;

        private void initViews() {
            successDialog = new RedPackDialogs.RedPackResultDialog(getActivity());
            // One result dialog is built up front and reused for every grab from this dialog. Type
            // 0 is TYPE_TRUTH, which keeps the sender row visible.
            successDialog.setResultType(0);
            obtainDescView = findViewById(R.id.obtainDesc);
            obtainBgView = findViewById(R.id.obtainBg);
            openButton = findViewById(R.id.openTruth);
            countView = findViewById(R.id.countTime);

            dstAvatarView = findViewById(R.id.dstAvatar);
            srcAvatarView = findViewById(R.id.srcAvatar);
            sendCountView = findViewById(R.id.sendCount);
            tipView = findViewById(R.id.tip1);
            superTitleView = findViewById(R.id.superTitle);

            grabAnimView = findViewById(R.id.grabAnim);
            titleView = findViewById(R.id.title);

            grabAnimation = AnimationLoader.loadAnimation("anim_grab_", 0, 29, 40, getContext());

            grabAnimView.setImageDrawable(grabAnimation);
            timer = new RxTimer();
            obtainBgView.setOnClickListener(view -> onGrabClick(view));

            openButton.setOnClickListener(view -> onOpenClick(view));

            titleView.setOnClickListener(view -> onTitleClick(view));
        }

        private void onGrabClick(View view) {
            // The checks run in order: wealth level below 6 first, then true-love membership, and
            // only then canGrab. A null current user skips the level check.
            if (AppGlobalState.getCurrentUser() != null && AppGlobalState.getCurrentUser().getWealth_level() < 6) {
                ToastUtils.showShort("6级以上才能领取～");
                return;
            }

            if (!isTrueLove) {
                ToastUtils.showShort("为TA开通真爱才能领取哦～");
                return;
            }

            // Swaps the button for the grab animation and requests the lock. The outcome arrives
            // later on RED_PACK_GRAB_RESULT, as either a WelfareRedPackResult or an Integer code.
            if (canGrab) {
                obtainBgView.setVisibility(View.INVISIBLE);
                grabAnimView.setVisibility(View.VISIBLE);
                if (!grabAnimation.isRunning()) {
                    grabAnimation.start();
                }
                viewModel.setRoomLock(redId, rid, true);
            }
        }

        private void onOpenClick(View view) {
            showTrueLoveDialog();
        }

        private void onTitleClick(View view) {
            openLoveCenter();
        }

        private void openLoveCenter() {
            RedPackManager.openTrueLoveRules(getContext());
        }

        private void showTrueLoveDialog() {
            // Nothing opens until setViewModel has been called. The builder fetches the target's
            // true-love info through the view model before it is shown.
            if (null == viewModel) {
                return;
            }

            TrueLoveUserDialog.Builder builder = new TrueLoveUserDialog.Builder((FragmentActivity) getContext());
            builder.setViewModel(viewModel);
            builder.getTrueLoveInfo(dstUid, String.valueOf(rid));
            if (builder.getDialog() == null) {
                builder.show();
            } else {
                builder.getDialog().show();
            }
        }

        //事件监听
        private LifecycleOwner lifecycleOwner;

        //监听事件
        private void observeEvents(LifecycleOwner lifecycleOwner) {

            // A refresh re-requests details only while this dialog is showing and countdownSeconds
            // is above 1. So it does nothing before the first tick or after the countdown has
            // reached 1.
            EventBus.getInstance().getEvent(EventKeys.RED_PACK_REFRESH, Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    onRoomEvent(aBoolean);
                }

                public void onRoomEvent(Boolean aBoolean) {
                    if (getDialog() == null || !getDialog().isShowing()) {
                        return;
                    }
                    if (viewModel != null && countdownSeconds > 1) {
                        viewModel.setRoomTopic(redId, rid, EventKeys.RED_PACK_DETAIL);
                    }
                }
            });

            EventBus.getInstance().getEvent(EventKeys.RED_PACK_GRAB_RESULT, WelfareRedPackResult.class).observe(lifecycleOwner, new Observer<WelfareRedPackResult>() {
                @Override
                public void onChanged(WelfareRedPackResult entity) {
                    onWelfareResult(entity);
                }

                public void onWelfareResult(WelfareRedPackResult result) {
                    Logger.logVerbose("dddddddddddd", "真爱抢成功");
                    if (!getDialog().isShowing()) {
                        return;
                    }
                    // A null result is handled like a failed grab: the animation stops and the
                    // grab button comes back, so the user can tap again.
                    if (result == null) {
                        grabAnimation.stop();

                        obtainBgView.setVisibility(View.VISIBLE);
                        obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                        grabAnimView.setVisibility(View.GONE);

                        return;
                    }
                    // On success this dialog closes and the shared result dialog is filled with
                    // the coin amount, plus the advanced title for super packets. A coin value of
                    // 0 shows the empty-packet message instead of an amount.
                    grabAnimation.stop();

                    dismiss();
                    int obtain = result.getCoin();
                    successDialog.showAdvanceTitle(isSuper);
                    successDialog.showObtainedAmount(obtain);

                    // A result dialog that was shown before is dismissed and shown again with the
                    // new text. The first time, show() creates it.
                    if (successDialog.getDialog() != null) {
                        successDialog.getDialog().dismiss();
                        successDialog.getDialog().show();
                    } else {
                        successDialog.show();
                    }
                }
            });

            // Listens on the same key for Integer codes. Code 401 schedules another setRoomLock on
            // the shared timer after a delay of 300. Any other code stops the animation and
            // restores the grab button.
            EventBus.getInstance().getEvent(EventKeys.RED_PACK_GRAB_RESULT, Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    onWelfareError(integer);
                }

                public void onWelfareError(Integer integer) {
                    Logger.logVerbose("dddddddddddd", "真爱抢失败");
                    if (!getDialog().isShowing()) {
                        return;
                    }
                    if (integer == 401) {
                        timer.scheduleOnce(300L, l -> onRetryTick(l));
                    } else {
                        grabAnimation.stop();

                        obtainBgView.setVisibility(View.VISIBLE);
                        obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                        grabAnimView.setVisibility(View.GONE);
                    }
                }

                // Checks again that the dialog is still showing, because this runs after a delay.
                // Another 401 repeats the cycle.
                private void onRetryTick(long l) {
                    if (!getDialog().isShowing()) {
                        return;
                    }
                    viewModel.setRoomLock(redId, rid, true);
                }
            });

            EventBus.getInstance().getEvent(EventKeys.RED_PACK_DETAIL, RedPackDetailEntity.class).observe(lifecycleOwner, new Observer<RedPackDetailEntity>() {
                @Override
                public void onChanged(RedPackDetailEntity redPackDetailEntity) {
                    onRedPackDetail(redPackDetailEntity);
                }

                public void onRedPackDetail(RedPackDetailEntity redPackDetailEntity) {
                    if (!getDialog().isShowing()) {
                        return;
                    }
                    // Fills the result dialog's sender row and this dialog's header from the same
                    // detail data, so the result dialog is ready before any grab completes.
                    RedPackEntity.DataBean data = redPackDetailEntity.getInfo();

                    successDialog.showSender(data);

                    ImageLoader.getInstance().load(getContext(), data.getSrc_headimage(), srcAvatarView);
                    ImageLoader.getInstance().load(getContext(), data.getDst_headimage(), dstAvatarView);

                    // The color span covers exactly the nickname at the start of the text. For
                    // example, a nickname "Ann" colors indices 0 to 3.
                    String prefix = String.format("%s 发出,共%d人可抢", data.getSrc_nickname(), data.getUserCount());
                    SpannableString prefixSpan = new SpannableString(prefix);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FEEBB1"));
                    prefixSpan.setSpan(colorSpan, 0, data.getSrc_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    sendCountView.setText(prefixSpan);

                    isTrueLove = redPackDetailEntity.getIstruelove();
                    dstNickname = data.getDst_nickname();
                    updateJoinState();

                    // Status 1 starts the countdown from down_time with grabbing off. Statuses 0
                    // and 2 allow grabbing at once. Any other value leaves canGrab and the views
                    // as they were.
                    int status = data.getRed_status();
                    if (status == 1) {
                        canGrab = false;
                        onCountdown(data.getDown_time());
                    } else if (status == 2) {
                        canGrab = true;
                        setObtainState(true);
                    } else if (status == 0) {
                        canGrab = true;
                        setObtainState(true);
                    }
                }
            });

            EventBus.getInstance().getEvent(EventKeys.BUY_TRUE_LOVE, BuyTrueLoveEntity.class).observe(lifecycleOwner, new Observer<BuyTrueLoveEntity>() {
                @Override
                public void onChanged(BuyTrueLoveEntity buyTrueLoveEntity) {
                    onBuyTrueLove(buyTrueLoveEntity);
                }

                //购买了真爱，状态都改变了
                public void onBuyTrueLove(BuyTrueLoveEntity buyTrueLoveEntity) {
                    if (!getDialog().isShowing()) {
                        return;
                    }
                    isTrueLove = true;
                    updateJoinState();
                }
            });

            EventBus.getInstance().getEvent(EventKeys.RED_PACK_LOCKED_DETAIL, RedPackDetailEntity.class).observe(lifecycleOwner, new Observer<RedPackDetailEntity>() {
                @Override
                public void onChanged(RedPackDetailEntity redPackDetailEntity) {
                    onTrueLoveStatus(redPackDetailEntity);
                }

                public void onTrueLoveStatus(RedPackDetailEntity redPackDetailEntity) {
                    if (!getDialog().isShowing()) {
                        return;
                    }
                    isTrueLove = redPackDetailEntity.getIstruelove();
                    updateJoinState();
                }
            });

        }

        /**
         * Both branches color only dstNickname inside the tip, offset by the length of the fixed
         * prefix: 3 characters in the joined text and 2 in the other. For example, the nickname
         * "Bo" spans indices 3 to 5 or 2 to 4.
         */
        private void updateJoinState() {
            if (isTrueLove) {
                openButton.setVisibility(View.GONE);
                String str = String.format("已加入%s真爱团，可以领取~", dstNickname);
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFEA5E"));
                spannableString.setSpan(foregroundColorSpan, 3, dstNickname.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipView.setText(spannableString);
            } else {
                openButton.setVisibility(View.VISIBLE);
                openButton.setText("立即开通");
                String str = String.format("加入%s真爱团即可领取", dstNickname);
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFEA5E"));
                spannableString.setSpan(foregroundColorSpan, 2, dstNickname.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipView.setText(spannableString);
            }
        }


        public void setViewModel(RoomViewModel viewModel) {
            this.viewModel = viewModel;
        }

        /**
         * Records the packet's ids and target, picks the title art, then requests details through
         * viewModel. Status -1 is drawn here with a waiting label and asks for
         * RED_PACK_LOCKED_DETAIL. Every other status asks for RED_PACK_DETAIL and is drawn when
         * that event arrives.
         */
        public void bindRedPack(RedPackEntity.DataBean data) {
            redId = data.getRed_id();
            rid = data.getRid();
            dstUid = data.getDstUid();
            dstNickname = data.getDst_nickname();
            isSuper = data.isIs_super();
            if (isSuper) {
                titleView.setImageResource(R.mipmap.bg_advance_red_pack_list_title);
                superTitleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setImageResource(R.mipmap.ic_truth_top);
            }

            int status = data.getRed_status();
            //未解锁状态
            if (status == -1) {
                canGrab = false;
                ImageLoader.getInstance().load(getContext(), data.getSrc_headimage(), srcAvatarView);
                ImageLoader.getInstance().load(getContext(), data.getDst_headimage(), dstAvatarView);

                String prefix = String.format("%s 发出,共%d人可抢", data.getSrc_nickname(), data.getUserCount());
                SpannableString prefixSpan = new SpannableString(prefix);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFEA5E"));
                prefixSpan.setSpan(colorSpan, 0, data.getSrc_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sendCountView.setText(prefixSpan);

                countView.setText("待开启");
                obtainDescView.setVisibility(View.GONE);
                openButton.setVisibility(View.GONE);
                viewModel.setRoomTopic(data.getRed_id(), data.getRid(), EventKeys.RED_PACK_LOCKED_DETAIL);
            } else {
                viewModel.setRoomTopic(data.getRed_id(), data.getRid(), EventKeys.RED_PACK_DETAIL);
            }
        }

        /**
         * Restarts the shared timer with data as its starting value, and updateCountdown handles
         * each tick. The obtain state is shown only when data is exactly 1. For example,
         * onCountdown(30) shows the countdown view and sets shouldRequestAtTen.
         */
        public void onCountdown(long data) {
            setObtainState(data == 1);
            shouldRequestAtTen = data != 10;
            timer.cancel();
            timer.scheduleDelayed(data, countTime -> updateCountdown(countTime));
        }

        private void updateCountdown(long countTime) {
            countdownSeconds = countTime;
            // Shows one less than the tick, so tick 10 shows 9s and tick 1 shows 0s, which is the
            // moment grabbing opens.
            countView.setText(String.format("%ds", countdownSeconds - 1));
            if (countdownSeconds == 10 && shouldRequestAtTen) {
                viewModel.setRoomTopic(redId, rid, EventKeys.RED_PACK_DETAIL);
            }
            if (countdownSeconds == 1) {
                canGrab = true;
                setObtainState(true);
            }
        }

        /**
         * Switches between two states: the ready background with the countdown and description
         * hidden, or the waiting background with both shown. canGrab is not changed here, so
         * callers set it themselves.
         */
        private void setObtainState(boolean obtainable) {
            if (obtainable) {
                obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain_go);
                obtainDescView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            } else {
                obtainBgView.setImageResource(R.mipmap.bg_red_envelope_obtain);
                countView.setVisibility(View.VISIBLE);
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
