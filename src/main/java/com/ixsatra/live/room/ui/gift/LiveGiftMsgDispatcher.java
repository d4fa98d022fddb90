/*
 * Runs the gift-send overlay of a live room. Each incoming GiftSend is queued with the shared
 * GiftMsgDispatcher and its full-screen effect plays in a RoomGiftPlayView. A fly-to-mic sequence
 * is driven by the messages the manager sends back to showHandler. In mic mode a 1003 reply puts
 * gift icons at the screen centre, lifts them and flies them to each recipient mic, then bursts
 * the count badges. Each count pulse then asks for the next combo step (1004) or ends the hit, and
 * the fade-out clears the views and requests the next gift. In couple mode both steps go to
 * VideoRoomGiftCoupleComboView, while animators, per-position view caches and animLocked carry
 * state between steps.
 */
package com.ixsatra.live.room.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GroupGiftPositionEntity;
import com.ixsatra.iuzb.room.ui.roomcontent.MoreVoiceMicNormalLayout;
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoRoomGiftCoupleComboView;
import com.ixsatra.iuzb.room.widget.svga.RoomGiftPlayView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * 礼物动画 消息处理器
 */
public class LiveGiftMsgDispatcher {

    ///////////////////////////////送礼 ui /////////////////////////////////////////
    public RoomGiftPlayView giftPlayView;
    /**
     * Receives both combo steps in display mode 2; the three-argument constructor leaves it null
     * and reset() releases and clears it.
     */
    private VideoRoomGiftCoupleComboView coupleComboView;
    /**
     * Shared queue, obtained in the constructor or lazily by getAnimManager(), whose replies are
     * delivered to showHandler.
     */
    private GiftMsgDispatcher animManager;
    /**
     * reset() clears these four public fields only when a manager is present.
     */
    public boolean animating = false;
    public boolean allMicShowing = false;
    public String senderId = "";
    public String giftKey = "";
    /**
     * True from construction until reset(); the double-hit end listener checks it so no further
     * combo step is requested after reset.
     */
    public boolean active;

    /**
     * Lift height: icons first rise by this much, and targetY, where the flight to the mics
     * begins, sits this far above micStartY.
     */
    private final int offsetPx80 = SizeUtils.dp2px(80);//目标位置的偏移值
    /**
     * In updateMicPos the landing point is moved up and left by (micSize - this) / 2, so a 68dp
     * icon lands 9dp up and left of the mic's stored corner.
     */
    private final int offsetPx50 = SizeUtils.dp2px(50);//目标位置的偏移值

    //礼物数量视图高度
    private final int giftCountSize = AppGlobalState.appContext.getResources().getDimensionPixelSize(R.dimen.sw_48dp);

    //礼物起点位置X
    private final int micStartX = DisplayUtils.Companion.getScreenWidth(AppGlobalState.appContext) / 2 - AppGlobalState.appContext.getResources().getDimensionPixelSize(R.dimen.sw_68dp) / 2;
    //礼物起点位置Y
    private int micStartY = MoreVoiceMicNormalLayout.micLocations[5][1];
    //终点位置Y
    private int targetY = micStartY - offsetPx80;

    /**
     * Written by parsePositions from the first attribute of the points tag.
     */
    private int pointsTotal;//礼物点位个数



    /**
     * Icon width kept as a float so the landing-point arithmetic in updateMicPos stays in floating
     * point.
     */
    private final float micSize = AppGlobalState.appContext.getResources().getDimensionPixelSize(R.dimen.sw_68dp);//礼物尺寸

    /**
     * The three caches are keyed by a recipient's position in the mic list (0, 1, 2, …) and reused
     * by later gifts. showMicGifts fills all three for the same keys, so loops that take one
     * cache's size and index another stay within filled keys.
     */
    private final SparseArray<View> countViews = new SparseArray<>();
    private final SparseArray<ImageView> giftImages = new SparseArray<>();
    private final SparseArray<TextView> countTexts = new SparseArray<>();
    /**
     * Holds the flying icons and count badges; releaseAnimationViews empties it.
     */
    private FrameLayout micPosContainer; //麦位动画节点
    /**
     * Holds the all-mic banner only.
     */
    private FrameLayout allMicContainer;//全麦礼物动画节点

    private final Context context;

    /**
     * Inflated on the first all-mic gift, with its icon and two text children cached alongside it.
     */
    private View allMicView;
    private ImageView allMicGiftIcon;
    private TextView allMicSenderName, allMicGiftInfo;
    public int displayMode = 1;    //1 麦位动画模式  2 情侣连击视图模式

    /**
     * Sent with the combo key as obj when retries run out, which drops that combo's queue, or with
     * no obj after a non-combo hit, which only fades out.
     */
    public static final int MSG_DOUBLE_HIT_END = 101;
    /**
     * Internal re-poll message whose obj is the combo key as a Long.
     */
    private static final int MSG_COMBO_CHECK = 102;
    private static final int MSG_RESERVED = 10005;//预留
    private static final String TAG = "LiveGiftMsgDispatcher";

    private View rootView;  //里面包含 mic_pos_anim_container  esv_emoj_svga
    private FrameLayout containerLayout;

    /**
     * Built without a Looper argument, so it runs the manager's 1003 and 1004 replies and the
     * internal 101 and 102 messages on the looper of the thread that created this object.
     */
    private final Handler showHandler = new Handler() {
        private int retryCount = 0;
        private static final int MAX_RETRY = 8; // ~1.2s

        // Re-polls the pending combo every 150 ms while a 1004 arrives without a usable gift.
        // After 8 attempts (about 1.2 s) it ends the double hit instead. retryCount is shared by
        // all keys and is reset when a 1004 carries a gift with a recipient or the double hit ends.
        private void scheduleRetry(Message msg) {
            // A new message is obtained because the incoming one is recycled once handleMessage
            // returns.
            Message m = showHandler.obtainMessage();
            Bundle bd = msg.getData();
            if (bd != null) {
                // Message.getData() creates an empty bundle when none was set, so a reply without
                // "key" gives 0 here.
                m.obj = bd.getLong("key");
            }
            if (retryCount < MAX_RETRY) {
                m.what = MSG_COMBO_CHECK;
                showHandler.sendMessageDelayed(m, 150);
                retryCount++;
            } else {
                m.what = MSG_DOUBLE_HIT_END;
                retryCount = 0;
                showHandler.sendMessage(m);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.logError("mShowGiftHandler", "-----handleMessage---- " + msg.what);
            switch (msg.what) {
                // obj is set only when scheduleRetry gave up. In that case the pending queue for
                // that key is removed, and the fade-out that ends the round runs if startComboAnim
                // has built it.
                case MSG_DOUBLE_HIT_END:
                    if (msg != null) {
                        if (msg.obj != null) {
                            long key = (long) msg.obj;
                            Logger.logError("createAnim", "-----DOUBLE_HIT_END----------- " + key);
                            clearCombo(key);
                        }
                    }
                    if (fadeOutAnimator != null) {
                        fadeOutAnimator.start();
                    }
                    break;
                case MSG_COMBO_CHECK:
                    // Asks the manager again for a 1004 with the same key.
                    final Object obj = msg.obj;
                    dispatchMsg(1004, (long) obj);
                    break;
                case 1004: // 连击
                    final GiftSend giftSend = (GiftSend) msg.obj;
                    // An empty reply is retried in mic mode but simply dropped in couple mode.
                    if (msg.obj == null || giftSend.getToUserCount() < 1) {
                        Logger.logError("createAnim", "-----DOUBLE_HIT------------------- null ----------- ");
                        if (displayMode == 1) {
                            scheduleRetry(msg);
                        }
                        return;
                    }
                    retryCount = 0; // success path resets retry counter
                    int count;
                    // For a combo the running total comes from the first recipient, so combo 7
                    // shows 7. Otherwise the gift quantity is shown, for example 10.
                    if (giftSend.getToUser(0).getIsCombo() == 1) {
                        count = giftSend.getToUser(0).getCombo();
                    } else {
                        count = giftSend.getGift().getQuantity();
                    }
                    // Couple mode only updates the number in the couple view; the mic icons are
                    // left as they are.
                    if (displayMode == 2) {
                        coupleComboView.showCombo(count, giftSend.getToUser(0).getComboId());
                        return;
                    }
                    final boolean isAll = (giftSend.getIsAll() == 1);
                    Logger.logError("createAnim", "-----DOUBLE_HIT---- " + count);
                    // playCountBoom restarts doubleHitAnimator, whose end listener asks for the
                    // next 1004. The loop goes on until an empty reply uses up the retries.
                    playAllMicAnim(isAll);
                    playCountBoom(count);

                    break;
                case 1003: // 礼物放大并飞向麦位
                    final GiftSend giftSend2 = (GiftSend) msg.obj;
                    Logger.logError("createAnim", "-----MSG_GIFT_ANIM_2_BIG_AND_PATH----------- " + msg.obj);
                    // An empty reply frees the lock, so the next showGift can request a gift
                    // again.
                    if (msg.obj == null || giftSend2.getToUserCount() < 1) {
                        animLocked = false;
                        break;
                    }
                    int count2;
                    if (giftSend2.getToUser(0).getIsCombo() == 1) {
                        count2 = giftSend2.getToUser(0).getCombo();
                    } else {
                        count2 = giftSend2.getGift().getQuantity();
                    }
                    if (displayMode == 2) {
                        coupleComboView.showCombo(giftSend2, giftSend2.getToUser(0).getComboId(), giftSend2.getToUser(0).getIsCombo() == 1, count2);
                        return;
                    }
                    // Only mic numbers above -1 are kept, so recipients without a mic get no icon
                    // or badge.
                    List<Integer> micArray = new ArrayList<>();
                    for (int index = 0; index < giftSend2.getToUserCount(); index++) {
                        Integer integer = giftSend2.getToUser(index).getMic();
                        if (integer != null && integer > -1) {
                            micArray.add(integer);
                            Logger.logError("--createAnim--", "--" + integer);
                        }
                    }
                    // The first recipient's comboId becomes the key for later 1004 requests and
                    // for clearCombo.
                    startComboAnim(giftSend2.getToUser(0).getComboId(),
                            micArray, count2, giftSend2.getGift().getGid(), giftSend2.getToUser(0).getIsCombo() == 1,
                            giftSend2.getIsAll() == 1, giftSend2.getGift().getName(), giftSend2.getFromUser().getNick());
                    break;
                case 1008:
                    final GiftSend giftSend3 = (GiftSend) msg.obj;
                    break;


            }
        }
    };


    /**
     * Inflates the overlay layout into the stub, binds its containers and points the shared
     * manager's output at this instance's handler.
     */
    public LiveGiftMsgDispatcher(Context context, ViewStub viewStub, FrameLayout container, VideoRoomGiftCoupleComboView comboView) {
        this.coupleComboView = comboView;
        this.context = context;
        if(rootView == null) {
            viewStub.setLayoutResource(R.layout.room_live_showgift_layout);
            rootView = viewStub.inflate();
            bindViews(rootView);
        }
        if (containerLayout == null) {
            containerLayout = container;
        }
        if (animManager == null) {
            animManager = GiftMsgDispatcher.getInstance();
            animManager.setOutputHandler(showHandler);
        }
        active = true;
    }

    public LiveGiftMsgDispatcher(Context context, ViewStub rootView, FrameLayout container) {
        this(context, rootView, container, null);
    }


    /**
     * Expects at least one recipient. The gift is queued before the 1003 request so the manager
     * can answer it. Mode 1 requests only while animLocked is clear; mode 2 requests whenever the
     * couple view is not already showing. The full-screen effect plays in either mode.
     */
    public void showGift(final GiftSend gift) {
        getAnimManager().addGiftMsg(gift);
        if (displayMode == 1) {
            startGiftAnim(gift.getToUser(0).getComboId());
        } else {
            retryGiftAnim(gift.getToUser(0).getComboId());
        }
        playGift(gift);
    }

    /**
     * Does nothing once reset() has cleared giftPlayView.
     */
    public void playGiftAnim(GiftSend msg) {
        if (giftPlayView != null) {
            giftPlayView.play(msg, null);
        }
    }

    private void bindViews(View rootView) {
        micPosContainer = rootView.findViewById(R.id.fl_mic_pos_anim_container);
        allMicContainer = rootView.findViewById(R.id.fl_all_mic_anim_container);
        giftPlayView = rootView.findViewById(R.id.esv_emoj_svga);
    }

    /**
     * Needs giftPlayView, so it must be called before reset().
     */
    public void attachLifecycle(Context context, LifecycleOwner owner) {
        giftPlayView.bindLifecycle(context, owner);
    }

    /**
     * The inflated gift animation view; a video room clears it with the other overlays.
     */
    public View getGiftView() {
        return rootView;
    }

    /**
     * Lazily wires the manager the same way the constructor does, for callers that reach it first.
     */
    public GiftMsgDispatcher getAnimManager() {
        if (animManager == null) {
            animManager = GiftMsgDispatcher.getInstance();
            animManager.setOutputHandler(showHandler);
        }
        return animManager;
    }

    public void dispatchMsg(int msgType, long gid) {
        if (animManager != null) {
            animManager.dispatch(msgType, gid);
        }
    }

    public boolean hasPendingCombo(long gid) {
        return animManager != null && animManager.hasPending(gid);
    }

    /**
     * Removes the manager's pending messages for this combo key.
     */
    public void clearCombo(long gid) {
        if (animManager != null) {
            animManager.removeGiftQueue(gid);
        }
    }

    public void playGift(final GiftSend msg) {
        playGiftAnim(msg); //播放送礼动画
    }


    /**
     * Scatters copies of one 20dp icon at positions given on a 720 by 540 reference grid, scaled
     * to a container as wide as the screen and three quarters as tall, then fades them out and
     * removes them.
     */
    private void showScatterIcons(final FrameLayout container,
                                  final List<GroupGiftPositionEntity> positions,
                                  final Uri uri,
                                  final int maskWidth,
                                  final int maskHeight) {
        final List<ImageView> icons = new ArrayList<>();
        // For a 1080px screen, widthScale = 1080 / 720 = 1.5 and heightScale = 810 / 540 = 1.5, so
        // point x = 100 with offset 20 gets leftMargin (100 - 20) * 1.5 = 120.
        float widthScale = DisplayUtils.Companion.getScreenWidth(context) / 720f;
        float heightScale = DisplayUtils.Companion.getScreenWidth(context) / 4 * 3 / 540f;
        // One random value in 0–79 is shared by all icons, so the whole pattern shifts up and left
        // together.
        int randomOffset = new Random().nextInt(80);
        for (int i = 0; i < positions.size(); i++) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setImageURI(uri);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            layoutParams.leftMargin = (int) ((positions.get(i).getX() - randomOffset) * widthScale);
            layoutParams.topMargin = (int) ((positions.get(i).getY() - randomOffset) * heightScale);
            imageView.setLayoutParams(layoutParams);
            icons.add(imageView);
        }
        // Posted so the container has layout params; they are cast to RelativeLayout's, so the
        // container must sit in a RelativeLayout.
        container.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                layoutParams.width = DisplayUtils.Companion.getScreenWidth(context);
                layoutParams.height = DisplayUtils.Companion.getScreenWidth(context) / 4 * 3;
                container.setLayoutParams(layoutParams);
                // Earlier icons are removed before the new set is added.
                container.removeAllViews();
                for (int i = 0; i < positions.size(); i++) {
                    container.addView(icons.get(i));
                }
                Animation animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.alpha);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                container.startAnimation(animation);
            }
        });

    }

    /**
     * 解析礼物点位 XML
     *
     * @param inputStream 输入流
     * @return 点位列表
     */
    private List<GroupGiftPositionEntity> parsePositions(InputStream inputStream) {
        // The list is created at START_DOCUMENT. Attributes are read by position, x first and y
        // second, not by name. Any exception, such as a non-numeric attribute, makes the method
        // return null rather than a partial list.
        List<GroupGiftPositionEntity> positions = null;
        GroupGiftPositionEntity current = null;
        XmlPullParser pullParser = Xml.newPullParser();
        try {
            pullParser.setInput(inputStream, "UTF-8");
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        positions = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (pullParser.getName().equals("points")) {
                            pointsTotal = Integer.parseInt(pullParser.getAttributeValue(0));
                        } else if (pullParser.getName().equals("point")) {
                            current = new GroupGiftPositionEntity();
                            current.setX(Integer.parseInt(pullParser.getAttributeValue(0)));
                            current.setY(Integer.parseInt(pullParser.getAttributeValue(1)));
                        } else if (pullParser.getName().equals("points")) {
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A point is added only when its end tag closes it, after its x and y were
                        // set.
                        if (pullParser.getName().equals("point")) {
                            positions.add(current);
                            current = null;
                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            Logger.logError("Exception = " + e.toString());
            return null;
        }
        return positions;
    }

    public void reset() {
        // Cleared first so that a double hit still running stops the combo chain when it ends.
        active = false;
        if (animManager != null) {
            animManager.reset();
            senderId = "";
            animating = false;
            giftKey = "";
            allMicShowing = false;
        }
        // Released views are nulled, so later playGiftAnim and attachLifecycle calls find no view.
        if (giftPlayView != null) {
            giftPlayView.release();
            giftPlayView = null;
        }
        if (coupleComboView != null) {
            coupleComboView.release();
            coupleComboView = null;
        }
    }

    /**
     * Lock for mic mode: a second gift while icons are flying is only queued. The lock is cleared
     * by an empty 1003 reply or by releaseAnimationViews.
     */
    public void startGiftAnim(long comboId) {
        if (!animLocked) {
            dispatchMsg(1003, comboId);
            animLocked = true;
        }
    }

    public void retryGiftAnim(long comboId) {
        if (coupleComboView != null && !coupleComboView.isComboShowing()) {
            dispatchMsg(1003, comboId);
        }
    }

    // gid 礼物id
    private void showMicGifts(final List<Integer> micArray, final long gid, final int count, final String giftName,
                              final String senderName, final boolean isAll) {
        // Each recipient gets a cached icon at the start point and a cached count badge placed on
        // its mic.
        for (int index = 0; index < micArray.size(); index++) {
            ImageView imageView = giftImages.get(index);
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setAdjustViewBounds(true);
                giftImages.put(index, imageView);
            } else {
                // A reused view is removed from its parent first, because adding a child that
                // already has a parent throws IllegalStateException.
                if (imageView.getParent() != null) {
                    micPosContainer.removeView(imageView);
                }
            }
            final FrameLayout.LayoutParams lpIcon = new FrameLayout.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.sw_68dp),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // micStartX is the screen centre minus half the icon width, so with a 1080px screen
            // and a 204px icon it is 540 - 102 = 438.
            lpIcon.leftMargin = micStartX;
            lpIcon.topMargin = micStartY;
            micPosContainer.addView(imageView, lpIcon);
            //加载礼物图标
            ImageLoader.getInstance().load(context, "http://file1.example/gift/" + gid + "_s", imageView);
            imageView.invalidate();

            //倍数
            View countView = countViews.get(index);
            if (countView == null) {
                countView = View.inflate(context, R.layout.room_live_showgift_gift_count, null);
                countViews.put(index, countView);
                countTexts.put(index, (TextView) countView.findViewById(R.id.tv_gift_count));
            } else {
                if (countView.getParent() != null) {
                    micPosContainer.removeView(countView);
                }
            }
            // GiftNumberSpans.remapType turns the mic number into the micLocations row used for
            // both the badge and the icon's landing point.
            final int type = GiftNumberSpans.remapType(micArray.get(index));
            final FrameLayout.LayoutParams lpCount = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, this.giftCountSize);
            lpCount.leftMargin = MoreVoiceMicNormalLayout.micLocations[type][0];
            // Subtracting half of giftCountSize centres the badge on the mic's y; a 144px badge
            // starts 72px above it.
            lpCount.topMargin = MoreVoiceMicNormalLayout.micLocations[type][1] - this.giftCountSize / 2;
            micPosContainer.addView(countView, lpCount);
        }
        if (isAll) {
            if (allMicView == null) {
                allMicView = View.inflate(context, R.layout.room_live_showgift_all_mic_item, null);
                allMicGiftIcon = allMicView.findViewById(R.id.iv_gift_icon);
                allMicSenderName = allMicView.findViewById(R.id.tv_sender_name);
                allMicGiftInfo = allMicView.findViewById(R.id.tv_send_gift_info);
            }
            ImageLoader.getInstance().load(context, "http://file1.example/gift/" + gid + "_s", allMicGiftIcon);
            allMicSenderName.setText(senderName);
            allMicGiftInfo.setText(context.getString(R.string.gift_show_all_mic_tips_gift_info, giftName, count));
            final FrameLayout.LayoutParams lpAllMic = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpAllMic.gravity = Gravity.CENTER_HORIZONTAL;
            // The banner is centred horizontally, 36dp above row 5's y.
            lpAllMic.topMargin = MoreVoiceMicNormalLayout.micLocations[5][1] - AppGlobalState.appContext.getResources().getDimensionPixelSize(R.dimen.sw_36dp);
            // Stays invisible until allMicFadeSet's start listener shows it.
            allMicView.setVisibility(View.INVISIBLE);
            allMicContainer.addView(allMicView, lpAllMic);
        }
    }

    /**
     * Runs when the fade-out ends and returns every cached view to its start state, so the next
     * gift can reuse it.
     */
    private void releaseAnimationViews() {
        Logger.logError("Header", "----releaseAnimationViews----");
        micPosContainer.removeAllViews();
        allMicContainer.removeAllViews();
        animLocked = false;
        for (int index = 0; index < giftImages.size(); index++) {
            countTexts.get(index).setVisibility(View.INVISIBLE);
            giftImages.get(index).setX(micStartX);
            giftImages.get(index).setY(micStartY);
            giftImages.get(index).setAlpha(1f);
            countViews.get(index).setAlpha(1f);
        }
        // Requests the next gift with id 0 and sets the lock again.
        startGiftAnim(0);
    }

    public void startComboAnim(final long key, final List<Integer> positionArr, final int count, final long gid,
                               final boolean isCombo, final boolean isAll,
                               final String giftName, final String senderName) {
        // Row 5 is read again on each run so the start point follows the current contents of the
        // shared micLocations array.
        micStartY = MoreVoiceMicNormalLayout.micLocations[5][1];
        Logger.logError("--path--", "" + micStartY);
        targetY = micStartY - offsetPx80;
        // The order matters: the views must exist before the animators touch them. startDoubleHit
        // sets the end listener that playCountBoom's pulse will trigger. The fade-out and banner
        // animators must be built before the handler or playAllMicAnim start them.
        this.showMicGifts(positionArr, gid, count, giftName, senderName, isAll);
        startDoubleHit(isCombo, key);
        startFadeOut();
        //初始化全麦动画
        this.initAllMicAnim();
        // Phase one: every cached icon rises by offsetPx80 and grows from scale 0.
        final ValueAnimator moveUp = ValueAnimator.ofFloat(0, 1f);
        moveUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float v = (Float) animation.getAnimatedValue();
                for (int index = 0; index < giftImages.size(); index++) {
                    updateMicFly(giftImages.get(index), offsetPx80, micStartY, v);
                }
            }
        });
        // The overshoot can push progress past 1 for a moment, briefly lifting the icons higher
        // and scaling them above 1.
        moveUp.setInterpolator(new OvershootInterpolator());
        moveUp.setDuration(300);

        // Phase two moves each current recipient's icon from (micStartX, targetY) to its mic.
        final ValueAnimator moveToMic = ValueAnimator.ofFloat(0, 1f);
        moveToMic.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float v = (Float) animation.getAnimatedValue();
                for (int index = 0; index < positionArr.size(); index++) {
                    updateMicPos(giftImages.get(index),
                            GiftNumberSpans.remapType(positionArr.get(index)),
                            micStartX, targetY, v);
                }
            }
        });
        moveToMic.setDuration(280);

        final AnimatorSet moveToMicSet = new AnimatorSet();
        // moveToMic starts only after moveUp ends, for about 580 ms in total.
        moveToMicSet.play(moveToMic).after(moveUp);
        moveToMicSet.start();
        moveToMicSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the icons reach the mics, the banner and the first count burst play.
                playAllMicAnim(isAll);
                playCountBoom(count);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private AnimatorSet allMicFadeSet;

    /**
     * Built once and reused. The first animator has no update listener, so it only keeps the
     * banner fully visible for 500 ms; the 200 ms alpha fade follows.
     */
    public void initAllMicAnim() {
        if (allMicFadeSet != null) {
            return;
        }
        allMicFadeSet = new AnimatorSet();
        final ValueAnimator scaleUpAnim = ValueAnimator.ofFloat(1f, 0);
        scaleUpAnim.setDuration(500);

        final ValueAnimator fadeOutAnim = ValueAnimator.ofFloat(1f, 0);
        fadeOutAnim.setDuration(200);
        fadeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float v = (Float) animation.getAnimatedValue();
                allMicView.setAlpha(v);
            }
        });
        allMicFadeSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is reset because the previous run left the banner at 0.
                allMicView.setAlpha(1f);
                allMicView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        allMicFadeSet.play(scaleUpAnim).before(fadeOutAnim);
    }

    /**
     * Interpolates linearly from (startX, startY) to the mic's landing point while shrinking from
     * scale 1 to 0.55. At progress 0.5 the icon is halfway there at scale 0.775.
     */
    public void updateMicPos(ImageView image, int micIndex, int startX, int startY, float progress) {
        Logger.logError("Header", "----micNum----" + micIndex);
        float fromX = startX;
        image.setX(fromX - (fromX - (MoreVoiceMicNormalLayout.micLocations[micIndex][0] - (micSize - offsetPx50) / 2)) * progress);
        float fromY = startY;
        image.setY(fromY - (fromY - (MoreVoiceMicNormalLayout.micLocations[micIndex][1] - (micSize - offsetPx50) / 2)) * progress);
        float scale = 1 - progress * 0.45f;
        image.setScaleX(scale);
        image.setScaleY(scale);
    }

    /**
     * Moves the icon up by previousPosY times progress and scales it by progress squared, so at
     * 0.5 it has risen half the lift at scale 0.25.
     */
    public void updateMicFly(ImageView image, int previousPosY, int startY, float progress) {
        image.setY(startY - previousPosY * progress);
        float scale = progress * progress;
        image.setScaleX(scale);
        image.setScaleY(scale);
    }

    public void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private ValueAnimator doubleHitAnimator;

    /**
     * Builds the count pulse once: the badge text grows to 1.8 times and back within 250 ms. The
     * end listener is replaced on every call, so it always uses the latest isCombo and key.
     */
    private void startDoubleHit(final boolean isCombo, final long key) {
        if (doubleHitAnimator == null) {
            doubleHitAnimator = ValueAnimator.ofFloat(1f, 1.8f, 1f);
            doubleHitAnimator.setDuration(250);
            doubleHitAnimator.setInterpolator(new OvershootInterpolator());
            doubleHitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    for (int index = 0; index < countTexts.size(); index++) {
                        setViewScale(countTexts.get(index), value);
                    }
                }
            });
        }
        // removeAllListeners clears only lifecycle listeners; the scale update listener stays
        // attached.
        doubleHitAnimator.removeAllListeners();
        doubleHitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!active) return;
                Logger.logError("doubleHitAnim", "end --------");
                // A combo asks for its next count; a single hit schedules the end of the round 50
                // ms later with no key.
                if (isCombo) {
                    dispatchMsg(1004, key);
                } else {
                    showHandler.sendEmptyMessageDelayed(MSG_DOUBLE_HIT_END, 50);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private ValueAnimator fadeOutAnimator;

    /**
     * Built once: over 280 ms it fades every cached icon and badge together, then releases the
     * views. It is started only by MSG_DOUBLE_HIT_END.
     */
    private void startFadeOut() {
        if (fadeOutAnimator != null) {
            return;
        }
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0);
        fadeOutAnimator.setDuration(280);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                for (int index = 0; index < countViews.size(); index++) {
                    giftImages.get(index).setAlpha(value);
                    countViews.get(index).setAlpha(value);
                }
            }
        });
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                releaseAnimationViews();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Restarts the frame-by-frame burst behind each badge and shows the count text. All badges
     * share doubleHitAnimator, and it is still started when there are no badges so its end
     * listener keeps the combo chain going.
     */
    private void playCountBoom(int count) {
        for (int index = 0; index < countViews.size(); index++) {
            final ImageView countBg = countViews.get(index).findViewById(R.id.iv_boom_bg);
            countBg.clearAnimation();
            AnimationDrawable drawable = (AnimationDrawable) AppGlobalState.appContext.getResources().getDrawable(R.drawable.gift_count_boom);
            countBg.setImageDrawable(drawable);
            drawable.start();
            countTexts.get(index).setVisibility(View.VISIBLE);
            countTexts.get(index).setText(GiftNumberSpans.buildDoubleHitSpans(count + ""));
            doubleHitAnimator.start();
        }
        if (countViews.size() == 0) {
            doubleHitAnimator.start();
        }
    }

    /**
     * Does nothing for gifts that are not sent to all mics, or before initAllMicAnim has run.
     */
    private void playAllMicAnim(boolean isAll) {
        if (isAll) {
            if (allMicFadeSet != null) {
                allMicFadeSet.start();
            }
        }
    }

    /**
     * 释放动画
     */
    public void release() {
        //礼物播放容器的释放
        if (giftPlayView != null) {
            giftPlayView.clearQueue();
        }
        //动画队列容器释放
        if (animManager != null) {
            animManager.release();
        }

    }

    /**
     * Set by startGiftAnim; cleared by an empty 1003 reply or releaseAnimationViews.
     */
    private boolean animLocked = false;

    public void onDestroy() {
    }

    /**
     * Returns the highest tier from 50, 99, 188, 520, 1314 and 3344 whose threshold the count
     * reaches, with 50 for any count below 99. For example 150 gives 99, 520 gives 520 and 5000
     * gives 3344.
     */
    public int getComboLevel(int count) {
        if (count < 99) {
            return 50;
        } else if (count < 188) {
            return 99;
        } else if (count < 520) {
            return 188;
        } else if (count < 1314) {
            return 520;
        } else if (count < 3344) {
            return 1314;
        }
        return 3344;

    }

}
