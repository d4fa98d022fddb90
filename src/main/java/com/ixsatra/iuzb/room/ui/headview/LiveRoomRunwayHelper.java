/*
 * Drives one on-screen runway banner for floating room messages. showGfitRunway either shows a
 * message at once or queues it while a banner animation is playing, and the end of each animation
 * pulls the next queued message. display picks a text builder by message type (gift sent to one or
 * several users, game, lucky gift), sets or hides the gift image, attaches a jump-to-room click
 * and starts the slide-in, hold, slide-out animation. setLiveRoomGiftRunway must be called before
 * any message is shown, because it creates the shared SpannableStringBuilder and the headline
 * AnimatorSet. setTopGiftFly sets up a second animation whose running flag also holds messages in
 * the queue, and releaseRes clears the queue, cancels running animations and drops the listener.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.room.pb.FloatingGame;
import com.ixsatra.room.pb.FloatingGiftSend;
import com.ixsatra.room.pb.FloatingGiftSendGift;
import com.ixsatra.room.pb.FloatingLuckGift;
import com.ixsatra.room.pb.FloatingScreen;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.widget.LiveRoomGiftRunwayView;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Random;

public class LiveRoomRunwayHelper {
    private static final String TAG = "LiveRoomHelper";
    /**
     * Compared with FloatingScreen.getType() in display to choose the banner content; any other
     * type clears the text, hides the gift image and starts no animation.
     */
    private static final int ROOM_FLOAT_TYPE_SEND_GIFT = 1;
    private static final int ROOM_FLOAT_TYPE_GAME = 2;
    private static final int ROOM_FLOAT_TYPE_LUCKY = 3;

    /**
     * Same bounds as the literals in setGiftTvBg: totals from 10000 up to 49999 get the low
     * background, 50000 and above the high one.
     */
    private static final int ROOM_FLOAT_PRICE_SEND_GIFT_LOW = 10000;//礼物低价跑道
    private static final int ROOM_FLOAT_PRICE_SEND_GIFT_HIGH = 50000;//礼物高价跑道

    private static final String GIFT_URL_FORMAT = "http://files.example/gift/%s_s";

    private final FragmentActivity mActivity;
    /**
     * Reused for every banner. It is created in setLiveRoomGiftRunway and cleared at the start of
     * each build, so display must not run before that setter.
     */
    private SpannableStringBuilder builder = null;
    /**
     * True while the headline animation runs. While this or the fly flag is true, showGfitRunway
     * queues new messages instead of displaying them.
     */
    private boolean isAnimPlaying = false;
    private boolean isFlyAnimPlaying = false;
    /**
     * FIFO of waiting messages. It is created on the first showGfitRunway call and drained one
     * message per animation end by getNextMsg.
     */
    private ArrayDeque<FloatingScreen> runwayMsgQue = null;
    private final ArrayDeque<FloatingScreen> flyLineQue = null;
    /**
     * Indexed by nobleLevel - 7, so level 7 maps to the first entry and level 8 to the second.
     */
    private final String[] NOBLE_NAME = new String[]{"亲王", "至尊王者"};

    private LiveRoomGiftRunwayView viewGiftRunway;
    private FrameLayout flyTopGiftShowAll;
    private AnimatorSet flyGiftAnimSet;

    private AnimatorSet headLineAnimSet;
    private OnJumpRoomListener onJumpRoomListener;

    /**
     * Only stores the activity; the views and animators are attached later through the two
     * setters.
     */
    public LiveRoomRunwayHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * The animator targets this view, so the view is stored before initHeadLineAnim builds
     * animations against it.
     */
    public void setLiveRoomGiftRunway(LiveRoomGiftRunwayView view) {
        viewGiftRunway = view;
        builder = new SpannableStringBuilder();
        initHeadLineAnim();
    }

    /**
     * Stored before initTopGiftFlyAnim runs, because the animators are built against this layout.
     */
    public void setTopGiftFly(FrameLayout flyTopGiftShowAll) {
        this.flyTopGiftShowAll = flyTopGiftShowAll;
        initTopGiftFlyAnim();
    }

    private void initTopGiftFlyAnim() {
        flyGiftAnimSet = new AnimatorSet();
        // The slide distance is one screen width. On a 1080 px screen, translationX runs 1080 → 0,
        // holds at 0, then runs 0 → -1080.
        int screenWidth = DisplayUtils.Companion.getScreenWidth(mActivity);

        // 横向移动动画：从屏幕右侧移入，停留，再向左移出
        ObjectAnimator objAnimRight = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", screenWidth, 0);
        objAnimRight.setDuration(800);
        ObjectAnimator objAnimLeft = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", 0, -screenWidth);
        objAnimLeft.setDuration(800);
        // A 0-to-0 animator moves nothing; it only fills the 8000 ms pause between the two slides.
        ObjectAnimator objAnimHold = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", 0, 0);
        objAnimHold.setDuration(8000);
        // Played in order, so one fly banner lasts 800 + 8000 + 800 = 9600 ms.
        flyGiftAnimSet.playSequentially(objAnimRight, objAnimHold, objAnimLeft);
        flyGiftAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //动画开始时调用
                flyTopGiftShowAll.setVisibility(View.VISIBLE);
                isFlyAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束时调用
                flyTopGiftShowAll.setVisibility(View.GONE);
                // The children are removed so the next fly banner starts empty, and getNextMsg
                // then hands the next queued message to the runway banner.
                flyTopGiftShowAll.removeAllViews();
                isFlyAnimPlaying = false;
                getNextMsg();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //动画被取消的时候被调用
                isFlyAnimPlaying = false;
                flyTopGiftShowAll.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //动画重复播放时被调用
            }
        });
    }

    private void initHeadLineAnim() {
        headLineAnimSet = new AnimatorSet();
        int screenWidth = DisplayUtils.Companion.getScreenWidth(mActivity);

        // 横向移动动画：从屏幕右侧移入，停留，再向左移出
        ObjectAnimator objAnimRight = ObjectAnimator.ofFloat(viewGiftRunway, "translationX", screenWidth, 0);
        // Same slide pattern as the fly banner, with slower slides: 1200 + 8000 + 1200 = 10400 ms
        // in total.
        objAnimRight.setDuration(1200);
        ObjectAnimator objAnimLeft = ObjectAnimator.ofFloat(viewGiftRunway, "translationX", 0, -screenWidth);
        objAnimLeft.setDuration(1200);
        ObjectAnimator objAnimHold = ObjectAnimator.ofFloat(viewGiftRunway, "translationX", 0, 0);
        objAnimHold.setDuration(8000);
        headLineAnimSet.playSequentially(objAnimRight, objAnimHold, objAnimLeft);
        headLineAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //动画开始时调用
                viewGiftRunway.setVisibility(View.VISIBLE);
                isAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束时调用
                viewGiftRunway.setVisibility(View.GONE);
                // The flag is cleared before getNextMsg. If display restarts this same set and
                // onAnimationStart sets the flag again, the new value is then not overwritten.
                isAnimPlaying = false;
                getNextMsg();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //动画被取消的时候被调用
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //动画重复播放时被调用
            }
        });
    }

    /**
     * Null screens are ignored. A message that arrives while either animation runs waits in the
     * queue; otherwise it is rendered and animated now.
     */
    public void showGfitRunway(FloatingScreen screen) {
        if (screen == null) {
            return;
        }
        if (runwayMsgQue == null) {
            runwayMsgQue = new ArrayDeque<>();
        }
        if (isAnimPlaying || isFlyAnimPlaying) {
            runwayMsgQue.addLast(screen);
        } else {
            display(builder, screen);
        }
    }

    /**
     * The builder argument shadows the field. Reassigning it from the build helpers only changes
     * the local, and each helper returns the instance it was given.
     */
    private void display(SpannableStringBuilder builder, FloatingScreen screen) {
        //根据不同的跑道 来显示不同的消息内容
        builder.clear();
        String url = "";
        if (screen.getType() == ROOM_FLOAT_TYPE_SEND_GIFT) {
            // The recipient count picks the text: exactly one uses setHeadlineContent and more
            // than one the multi-recipient text. With zero, the builder stays empty, so nothing
            // animates, although the gift image is still set.
            if (screen.getGiftSend().getToUserCount() == 1) {
                //如果是单人送礼, 显示单个送礼
                builder = setHeadlineContent(builder, screen);
            } else if (screen.getGiftSend().getToUserCount() > 1) {
                //多个人收礼 展示多人送礼
                builder = buildGiftMoreRunwayContent(builder, screen);
            }
            // The image URL is formatted from the gift id for every send-gift message, whatever
            // the recipient count.
            url = String.format(GIFT_URL_FORMAT, screen.getGiftSend().getGift().getGid());
        } else if (screen.getType() == ROOM_FLOAT_TYPE_GAME) {
            builder = buildGameRunwayContent(builder, screen);

            long gid = screen.getGame().getGift().getGid();
            // A game message with gift id 0 gets no URL, so the image is hidden below. Lucky-gift
            // messages never set a URL.
            if (gid != 0) {
                url = String.format(GIFT_URL_FORMAT, gid);
            }
        } else if (screen.getType() == ROOM_FLOAT_TYPE_LUCKY) {
            builder = buildLuckyGiftRunwayContent(builder, screen);
        }
        if (!TextUtils.isEmpty(url)) {
            Logger.logError("---hide--",url);
            viewGiftRunway.setGift(url);
        } else {
            Logger.logError("---hide--","hide");
            viewGiftRunway.hideGift();
        }

        // Empty text (unknown type, or a send-gift with no recipients) skips setting the content,
        // the click handler and the animation.
        if (builder.length() > 0) {
            //显示内容
            viewGiftRunway.setRunwayContent(builder);
            // The lambda captures this screen, so a tap jumps to the room of the message being
            // shown. The listener is read at tap time, so nulling it in releaseRes disables the
            // jump.
            viewGiftRunway.setOnClickListener(v -> {
                if (onJumpRoomListener != null) onJumpRoomListener.jumpRoom(screen.getRoom().getRid());
            });
            //播放动画
            startGiftRunwayAnim();
        }
    }

    /**
     * The set begins with the slide-in animator, whose start value puts the banner one screen
     * width to the right before it moves in.
     */
    private void startGiftRunwayAnim() {
        headLineAnimSet.start();
        viewGiftRunway.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the single-recipient text. It sets the background from the noble level and total
     * price, formats one of two templates, paints the whole text white and then recolours name
     * ranges. Those ranges come from fixed character offsets that assume the layout of the
     * formatted string resource.
     */
    public SpannableStringBuilder setHeadlineContent(SpannableStringBuilder builder, FloatingScreen message) {
        builder.clear();
        FloatingGiftSend params = message.getGiftSend();
        int level = params.getFromUser().getNobleLevel();
        long greatGiftMinPrice = params.getGift().getTotalPrice();
        String senderName = params.getFromUser().getNick();
        String acceptorName = params.getToUser(0).getNick();
        FloatingGiftSendGift gift = params.getGift();


        String content;

        setGiftTvBg(level, greatGiftMinPrice, viewGiftRunway);

        // Levels below 7 fill sender, receiver, quantity and gift name into the template; levels 7
        // and up also insert NOBLE_NAME[level - 7] after the sender.
        if (level < 7) {
            content = mActivity.getString(R.string.room_headline_sendgift, senderName, acceptorName, gift.getQuantity() + "", gift.getName());
        } else {
            content = mActivity.getString(R.string.room_headline_noble_sendgift, senderName, NOBLE_NAME[level - 7], acceptorName, gift.getQuantity() + "", gift.getName());
        }

        builder.append(content);
        // The whole text is painted white first, and the spans below recolour parts of it.
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Logger.logError(TAG, "200-------------" + content);
        if (level < 7) {
            //设置名字颜色
            int senderNameLen = senderName.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), 0, senderNameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The receiver name starts a fixed 4 characters after the sender name. A 5-character
            // sender puts the receiver span at 9 through 9 plus the receiver's length.
            int start = senderNameLen + 4;
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), start, start + acceptorName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            //设置名字颜色
            int embellishNameStart = senderName.length() + 1;
            int embellishNameEnd = 0;
            if (level == 7) {
                embellishNameEnd = embellishNameStart + 10;
            } else if (level == 8) {
                embellishNameEnd = embellishNameStart + 12;
            }
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), embellishNameStart, embellishNameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Game banners always use the low background and colour only the sender name at the start of
     * the text; the rest stays white.
     */
    private SpannableStringBuilder buildGameRunwayContent(SpannableStringBuilder builder, FloatingScreen message) {
        builder.clear();
        FloatingGame params = message.getGame();
        String senderName = params.getFromUser().getNick();
        viewGiftRunway.setRunwayBg(R.mipmap.ic_live_room_send_gift_runway_low);
        String content = mActivity.getString(R.string.runway_play_game, senderName, params.getGame().getName(), params.getGift().getQuantity() + "", params.getGift().getName());
        builder.append(content);
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        //设置名字颜色
        int senderNameLen = senderName.length();
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, senderNameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Two lucky-gift templates exist; the award template is used only when an award is present
     * with a positive amount, and it adds the activity name and award amount. Coloured ranges are
     * found from fixed offsets plus the digit counts of the numbers in the text.
     */
    private SpannableStringBuilder buildLuckyGiftRunwayContent(SpannableStringBuilder builder, FloatingScreen message) {
        builder.clear();
        FloatingLuckGift params = message.getLuckGift();
        String senderName = params.getFromUser().getNick();
        viewGiftRunway.setRunwayBg(R.mipmap.ic_live_room_send_gift_runway_low);
        String content;
        if (params.hasAward() && params.getAward().getMoney() > 0) {
            content = mActivity.getString(R.string.runway_lucky_gift_award, senderName, params.getGift().getName(), params.getMultiples().getMultiple(), params.getMultiples().getCount(), params.getGets().getMoney(), params.getActivityName(), params.getAward().getMoney());
        } else {
            content = mActivity.getString(R.string.runway_lucky_gift, senderName, params.getGift().getName(), params.getMultiples().getMultiple(), params.getMultiples().getCount(), params.getGets().getMoney());
        }

        builder.append(content);
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置名字颜色
        int senderNameLen = 3 + senderName.length();
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 3, senderNameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置礼物名字颜色
        int giftNameLen = senderNameLen + 4 + params.getGift().getName().length();
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), senderNameLen + 4, giftNameLen + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // The start is giftNameLen + 11. The end adds the digits of multiple, count and money plus
        // 14 fixed characters. With giftNameLen 16, multiple 10, count 2 and money 500, the span
        // runs from 27 to 16 + 11 + 2 + 1 + 14 + 3 = 47.
        int multipleNameLen = giftNameLen + 11 + ("" + params.getMultiples().getMultiple()).length() + ("" + params.getMultiples().getCount()).length() + 14 + ("" + params.getGets().getMoney()).length();
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), giftNameLen + 11, multipleNameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (params.hasAward() && params.getAward().getMoney() > 0) {
            // The tail span length uses the digit count of getAward().getMoney(), plus 3.
            int txtLen = ("" + params.getAward().getMoney()).length();
            // An award of 1200 colours the last 4 + 3 = 7 characters of the text.
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), content.length() - (txtLen + 3), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Builds the multi-recipient text. When isAll == 1 it uses the all-mic templates with an empty
     * receiver string; otherwise it joins the receiver names with getMoreSendUserName. A null
     * message returns the builder as it is, without clearing it.
     */
    public SpannableStringBuilder buildGiftMoreRunwayContent(SpannableStringBuilder builder, FloatingScreen giftMsg) {
        if (giftMsg == null) {
            return builder;
        }
        builder.clear();
        int num = giftMsg.getGiftSend().getGift().getQuantity();
        FloatingGiftSendGift gift = giftMsg.getGiftSend().getGift();
        int level = giftMsg.getGiftSend().getFromUser().getNobleLevel();
        long maxPrice = gift.getTotalPrice();
        String senderName = giftMsg.getGiftSend().getFromUser().getNick();
        String acceptorName = "";
        String content;
        int isAll = giftMsg.getGiftSend().getIsAll();
        // Both branches set the same background; they differ only in the templates and in whether
        // receiver names are filled in.
        if (isAll == 1) {
            setGiftTvBg(level, maxPrice, viewGiftRunway);
            if (level < 7) {
                content = mActivity.getString(R.string.room_headline_sendgift_all_mic, senderName, acceptorName, num + "", gift.getName());
            } else {
                content = mActivity.getString(R.string.room_headline_noble_sendgift_all_mic, senderName, NOBLE_NAME[level - 7], acceptorName, num + "", gift.getName());
            }
        } else {
            setGiftTvBg(level, maxPrice, viewGiftRunway);
            acceptorName = getMoreSendUserName(giftMsg.getGiftSend().getToUserList());
            if (level < 7) {
                content = mActivity.getString(R.string.room_headline_sendgift_more, senderName, acceptorName, num + "", gift.getName());
            } else {
                content = mActivity.getString(R.string.room_headline_noble_sendgift_more, senderName, NOBLE_NAME[level - 7], acceptorName, num + "", gift.getName());
            }
        }


        builder.append(content);
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (level < 7) {
            //设置名字颜色
            int senderNameLen = senderName.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), 0, senderNameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Here the receiver list starts 6 characters after the sender name. In the isAll case
            // acceptorName is empty, so this span has zero length.
            int start = senderNameLen + 6;
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), start, start + acceptorName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            //设置名字颜色
            int embellishNameStart = senderName.length() + 1;
            int embellishNameEnd = 0;
            // Span lengths after the sender name are 16 or 18 in the isAll case at levels 7 or 8,
            // and 12 or 14 otherwise. A 3-character level-8 sender with isAll 1 gives 4 to 22.
            if (giftMsg.getGiftSend().getIsAll() == 1) {
                if (level == 7) {
                    embellishNameEnd = embellishNameStart + 16;
                } else if (level == 8) {
                    embellishNameEnd = embellishNameStart + 18;
                }
            } else {
                if (level == 7) {
                    embellishNameEnd = embellishNameStart + 12;
                } else if (level == 8) {
                    embellishNameEnd = embellishNameStart + 14;
                }
            }
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), embellishNameStart, embellishNameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Joins nicknames with commas and no spaces, so users A, B and C become "A,B,C". An empty list
     * gives an empty string.
     */
    private String getMoreSendUserName(List<SocketUser> usersList) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < usersList.size(); i++) {
            buf.append(usersList.get(i).getNick());
            if (i != usersList.size() - 1) {
                buf.append(",");
            }
        }
        return buf.toString();
    }

    /**
     * Levels above 6 choose a background by level alone (7 or 8). Other levels choose by total
     * price: 10000 to 49999 gets the low background and 50000 and up the high one. Below 10000, or
     * a level above 8, the previous background stays in place.
     */
    private void setGiftTvBg(int level, long maxPrice, LiveRoomGiftRunwayView viewGiftRunway) {
        if (level > 6) {//贵族 特殊处理
            if (level == 7) {
                viewGiftRunway.setRunwayBg(R.mipmap.ic_live_room_gift_runaway_noble_qinwang);
            } else if (level == 8) {
                viewGiftRunway.setRunwayBg(R.mipmap.ic_live_room_gift_runaway_noble_wangzhe);
            }
        } else {
            if (maxPrice >= 10000 && maxPrice < 50000) {
                viewGiftRunway.setRunwayBg(R.mipmap.ic_live_room_send_gift_runway_low);
            } else if (maxPrice >= 50000) {
                viewGiftRunway.setRunwayBg(R.mipmap.ic_live_room_send_gift_runway_high);
            }
        }
    }

    /**
     * Takes the oldest queued message, if there is one, and displays it; an empty or
     * not-yet-created queue does nothing.
     */
    private void getNextMsg() {
        if (runwayMsgQue != null) {
            FloatingScreen msg = runwayMsgQue.pollFirst();
            if (msg != null) {
                display(builder, msg);
            }
        }
    }

    /**
     * Creates a new Random on each call and returns a value in [0, mLimit). nextInt throws unless
     * mLimit is positive.
     */
    public int getRandomResult(int mLimit) {
        Random random = new Random();
        return random.nextInt(mLimit);
    }

    public void setOnJumpRoomListener(OnJumpRoomListener onJumpRoomListener) {
        this.onJumpRoomListener = onJumpRoomListener;
    }

    /**
     * The queue is cleared before the animations are cancelled, so the end callbacks, which call
     * getNextMsg, find nothing to display.
     */
    public void releaseRes() {
        if (!ObjectUtils.isEmpty(runwayMsgQue)) {
            runwayMsgQue.clear();
        }

        if (flyTopGiftShowAll != null) {
            flyTopGiftShowAll.clearAnimation();
            flyTopGiftShowAll.removeAllViews();
        }

        if (viewGiftRunway != null) {
            viewGiftRunway.clearAnimation();
        }
        if (flyGiftAnimSet != null) {
            if (flyGiftAnimSet.isRunning()) {
                flyGiftAnimSet.cancel();
            }
        }

        if (headLineAnimSet != null) {
            if (headLineAnimSet.isRunning()) {
                headLineAnimSet.cancel();
            }
        }
        onJumpRoomListener = null;
    }

    /**
     * Builds a mipmap name from type and a zero-based position, so type "a" at position 0 looks up
     * ic_emoj_a_1. getIdentifier returns 0 when no such resource exists.
     */
    public static int getEmojResultImg(Context mContext, String type, int position) {
        String imgName = "ic_emoj_" + type + "_" + (position + 1);
        int result = mContext.getResources().getIdentifier(imgName, "mipmap", mContext.getPackageName());
        return result;
    }

    /**
     * Receives the room id of the message whose banner was tapped.
     */
    public interface OnJumpRoomListener {
        void jumpRoom(long  rid);
    }
}
