/*
 * Shows a draggable red-pack badge for the truth or welfare type, with a local queue per type
 * copied from RedPackManager and a count, a seconds countdown or the "开抢" label for the head pack.
 * refreshRedPacks loads the queue and takes its head; for red_status 1 it asks the
 * RedPackLoadListener for that pack, and for status 2 it starts a refresh timer. showRedPack
 * applies a pack and starts the countdown, the refresh timer or an advance, while the showNext
 * methods drop the manager's head and poll the next pack. Timers and taps report through EventBus,
 * and onDetachedFromWindow cancels both timers.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.OpenRedPackArgEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.room.ui.redpack.RedPackManager;

import java.util.ArrayDeque;
import java.util.List;

public class RedPackView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    public static String TAG = RedPackView.class.getSimpleName();
    public static final int TYPE_TRUTH = 0;
    public static final int TYPE_WELFARE = 1;

    /**
     * 倒计时起始值不是60或10时为true，倒计时走到60s或10s时通知刷新红包列表
     */
    boolean shouldNotifyTick;
    int lastTouchRawY;

    public void setOnLoadRedPackInfoListener(RedPackLoadListener onLoadRedPackInfoListener) {
        this.listener = onLoadRedPackInfoListener;
    }

    /**
     * Called when a pack with red_status 1 becomes the head: onLoadRedPack for the truth type and
     * onLoadRedPackPending for the welfare type, both from the initial load and from the showNext
     * methods.
     */
    public interface RedPackLoadListener {
        /**
         * 爱情理论红包
         * @param redPackId 红包ID
         * @param tId rid
         */
        void onLoadRedPack(String redPackId, int tId);

        /**
         * 福利红包
         * @param redPackId 红包ID
         * @param tId rid
         */
        void onLoadRedPackPending(String redPackId, int tId);
    }

    //  0 爱情理论红包，1 福利红包
    private int redType = TYPE_TRUTH;
    private RedPackLoadListener listener;
    private TextView countDownText, countText;
    private ImageView bgImage, coverImage;
    private RxTimer countDownHelper;
    private RxTimer refreshHelper;
    /**
     * The pack that onClick opens; set by the load methods and by showRedPack, but not by the
     * showNext methods, which only hand the next pack to the listener.
     */
    private RedPackEntity.DataBean currentRedPack;
    private View moveContainer;
    /**
     * Only ever set to true; once it is set, the last countdown tick no longer relabels and
     * refresh timeouts no longer post.
     */
    private boolean detached;
    /**
     * Seconds shown by the latest countdown tick, 0 before any countdown; it gates the showNext
     * methods and is sent along with tap events.
     */
    private long remainingSeconds;
    /**
     * The head is polled off when shown, so each queue's size counts only the packs still waiting
     * behind the current one.
     */
    private final ArrayDeque<RedPackEntity.DataBean> truthRedPacks = new ArrayDeque<>();
    private final ArrayDeque<RedPackEntity.DataBean> welfareRedPacks = new ArrayDeque<>();

    private float touchDownY;
    private int touchSlop;
    private int screenHeight;

    public RedPackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public RedPackView(Context context){
        this(context, null);
    }

    public RedPackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_red_pack, this);

        findViewById(R.id.name);
        moveContainer = findViewById(R.id.moveContainer);
        countDownText = (TextView) findViewById(R.id.countDownTime);
        bgImage = (ImageView) findViewById(R.id.redBg);
        coverImage = (ImageView) findViewById(R.id.redCover2);
        countText = (TextView) findViewById(R.id.redPackCount);
        countText.setVisibility(View.INVISIBLE);

        // Passing null still marks the root clickable, so taps on its own area are consumed
        // instead of reaching views behind it.
        setOnClickListener(null);
        moveContainer.setOnTouchListener(this);
        // An up event within this many pixels of the down position counts as a tap in onTouch.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenHeight = DisplayUtils.Companion.getScreenHeight(getContext());
        moveContainer.setOnClickListener(this);

        // Applies the default truth artwork so the badge has images before any caller sets a type.
        setRedType(redType);
    }

    /**
     * @param type 0 爱情理论红包，1 福利红包
     */
    public void setRedType(int type) {
        redType = type;
        if (type == TYPE_TRUTH) {
            bgImage.setImageResource(R.mipmap.icon_truth_red_envelope);
            coverImage.setImageResource(R.mipmap.icon_mul_truth_envelope);
        } else {
            bgImage.setImageResource(R.mipmap.icon_welfare_envelope);
            coverImage.setImageResource(R.mipmap.icon_mul_welfare_envelope);
        }
    }

    public void refreshRedPacks() {
        if (redType == TYPE_TRUTH) {
            loadTruthRedPacks();
        } else {
            loadWelfareRedPacks();
        }
    }

    /**
     * 福利红包，从红包列表加载
     */
    private void loadWelfareRedPacks() {

        List<RedPackEntity.DataBean> dataBeanArrayList = RedPackManager.getInstance().getWelfareList();
        // When ObjectUtils.isEmpty is true, the view hides and the local queue keeps its earlier contents.
        if (ObjectUtils.isEmpty(dataBeanArrayList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        welfareRedPacks.clear();
        welfareRedPacks.addAll(dataBeanArrayList);

        RedPackEntity.DataBean bean = welfareRedPacks.pollFirst();
        if (bean != null) {
            currentRedPack = bean;
            int status = bean.getRed_status();

            if (status == 1) {
                if (listener != null) {
                    listener.onLoadRedPackPending(bean.getRed_id(), bean.getRid());
                }

            } else if (status == 2) {
                countDownText.setText("开抢");
                // Welfare packs carry their own count, so count 3 shows the stacked cover with
                // "3", while count 1 shows the single background.
                if (bean.getCount() > 1){
                    countText.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    bgImage.setVisibility(View.INVISIBLE);
                }else {
                    countText.setVisibility(View.INVISIBLE);
                    coverImage.setVisibility(View.INVISIBLE);
                    bgImage.setVisibility(View.VISIBLE);
                }
                countText.setText(String.valueOf(bean.getCount()));
                startRefreshTimer(bean.getDown_time());
            }
        }

    }

    /**
     * 爱情理论部分，从红包列表加载
     */
    private void loadTruthRedPacks() {

        List<RedPackEntity.DataBean> dataBeanArrayList = RedPackManager.getInstance().getTrueloveList();
        if (ObjectUtils.isEmpty(dataBeanArrayList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        truthRedPacks.clear();
        truthRedPacks.addAll(dataBeanArrayList);

        // Truth packs show the list size, counted before the head is polled, so a list of 2 shows
        // "2" and the cover.
        countText.setText(String.valueOf(dataBeanArrayList.size()));
        if (dataBeanArrayList.size() > 1) {
            coverImage.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.INVISIBLE);
            bgImage.setVisibility(View.VISIBLE);
            countText.setVisibility(View.INVISIBLE);
        }


        RedPackEntity.DataBean bean = truthRedPacks.pollFirst();
        if (bean != null) {
            currentRedPack = bean;
            int status = bean.getRed_status();

            if (status == 1) {
                if (listener != null) {
                    listener.onLoadRedPack(bean.getRed_id(), bean.getRid());
                }

            } else if (status == 2) {
                countDownText.setText("开抢");
                startRefreshTimer(bean.getDown_time());
            }
        }

    }


    /**
     * Cancels any running countdown before scheduling onCountDownTick with countTime, and sets
     * shouldNotifyTick from the start value.
     */
    private void startCountDown(long countTime) {
        if (countDownHelper == null) {
            countDownHelper = new RxTimer();
        }
        shouldNotifyTick = countTime != 60 && countTime != 10;
        countDownHelper.cancel();
        countDownHelper.scheduleDelayed(countTime, this::onCountDownTick);
    }

    private void onCountDownTick(long remaining) {
        // Label and field lag the tick value by one: remaining 11 shows "10s" and stores 10.
        remainingSeconds = remaining - 1;
        if (countDownText != null) {
            countDownText.setText(String.format("%ds", remaining - 1));
        }

        // A countdown started at 75 posts a list refresh on the ticks with remaining 60 and 10,
        // shown as "59s" and "9s".
        if ((remaining == 60 || remaining == 10) && shouldNotifyTick) {
            EventBus.getInstance().post(EventKeys.REFRESH_RED_PACK_LIST, true);
        }

        // At remaining 1 the "0s" text is immediately replaced by "开抢", and a refresh is scheduled
        // 16 seconds later.
        if (remaining == 1 && !detached) {
            countDownText.setText("开抢");
            startRefreshTimer(16);
        }
    }

    private void startRefreshTimer(long delay) {
        // A zero delay returns before cancelling, so an already pending refresh stays scheduled.
        if (delay == 0) return;
        if (refreshHelper == null) {
            refreshHelper = new RxTimer();
        }
        // Cancelling first keeps at most one refresh pending; a delay of 16 becomes 16000 for
        // scheduleOnce.
        refreshHelper.cancel();
        refreshHelper.scheduleOnce(delay * 1000, this::onRefreshTimeout);
    }

    private void onRefreshTimeout(long ignore) {
        if (!detached) {
            Logger.logVerbose(TAG, "主动刷新红包列表");
            EventBus.getInstance().post(EventKeys.REFRESH_RED_PACK_LIST, true);
        }
    }

    /**
     * 展示下一个爱情理论部分的红包
     */
    public void showNextTruthRedPack() {
        // Refuses to advance while the countdown still shows more than one second; before any
        // countdown, remainingSeconds is 0, so it proceeds.
        if (remainingSeconds > 1) {
            return;
        }
        cancelRefreshTimer();

        // The manager's head is removed before the local queue is checked, so it is dropped even
        // when the queue is empty and the view hides.
        RedPackManager.getInstance().removeFirstTrueLove();
        // size is read before polling and includes the pack about to be shown: 3 queued shows "3"
        // with the cover and leaves 2.
        int size = truthRedPacks.size();
        if (size == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        RedPackEntity.DataBean bean = truthRedPacks.pollFirst();

        if (bean == null) {
            return;
        }
        countText.setText(String.valueOf(size));
        if (size > 1) {
            coverImage.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.INVISIBLE);
            bgImage.setVisibility(View.VISIBLE);
            countText.setVisibility(View.INVISIBLE);
        }

        if (listener != null) {
            listener.onLoadRedPack(bean.getRed_id(), bean.getRid());
        }

    }

    /**
     * 展示下一个福利的红包
     */
    public void showNextWelfareRedPack() {
        if (remainingSeconds > 1) {
            return;
        }
        cancelRefreshTimer();
        RedPackManager.getInstance().removeFirstWelfare();

        if (welfareRedPacks.size() == 0) {
            setVisibility(View.GONE);
            RedPackManager.getInstance().setWelfareList((List<RedPackEntity.DataBean>) null);
            return;
        }
        setVisibility(View.VISIBLE);

        RedPackEntity.DataBean bean = welfareRedPacks.pollFirst();

        if (bean == null) {
            return;
        }

        if (listener != null) {
            listener.onLoadRedPackPending(bean.getRed_id(), bean.getRid());
        }
    }

    /**
     * Applies a pack's details. The pack becomes currentRedPack and replaces the head of the
     * manager's list for the current type, then red_status chooses the next step; any status other
     * than 0, 1 or 2 changes nothing more, and null is ignored.
     */
    public void showRedPack(RedPackEntity.DataBean bean) {
        if (bean == null) {
            return;
        }

        currentRedPack = bean;

        if (redType == TYPE_TRUTH) {
            RedPackManager.getInstance().replaceFirstTrueLove(bean);
        } else {
            setVisibility(View.VISIBLE);
            if (bean.getCount() > 1){
                countText.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                bgImage.setVisibility(View.INVISIBLE);
            }else {
                countText.setVisibility(View.INVISIBLE);
                coverImage.setVisibility(View.INVISIBLE);
                bgImage.setVisibility(View.VISIBLE);
            }
            countText.setText(String.valueOf(bean.getCount()));
            RedPackManager.getInstance().replaceFirstWelfare(bean);
        }
        int status = bean.getRed_status();



        if (status == 1) {
            startCountDown(bean.getDown_time());
        } else if (status == 2) {
            countDownText.setText("开抢");
            startRefreshTimer(currentRedPack.getDown_time());
        } else if (status == 0) {
            if (redType == TYPE_TRUTH) {
                showNextTruthRedPack();
            } else {
                showNextWelfareRedPack();
            }
        }
    }

    public void cancelRefreshTimer() {
        if (refreshHelper != null) {
            refreshHelper.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event, including up, asks the parent not to intercept, so a scrolling parent
        // cannot take a drag that starts on this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }

        if (refreshHelper != null) {
            refreshHelper.cancel();
            refreshHelper = null;
        }

    }

    /**
     * 实现了拖动效果
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true means the container's own click detection never runs; a tap reaches
        // onClick only through the performClick call below.
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownY = event.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves within one view height of the screen's top or bottom are ignored without
                // updating lastTouchRawY, so the next accepted move jumps by the skipped distance;
                // for example, height 200 on a 2000-pixel screen allows raw Y from 200 to 1800.
                if (event.getRawY() < getHeight() || event.getRawY() > (screenHeight - getHeight())) {
                    return false;
                }
                int dy = rawY - lastTouchRawY;
                setTranslationY(getTranslationY() + dy);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (Math.abs(event.getRawY() - touchDownY) < touchSlop) {
                    moveContainer.performClick();
                }
                break;
            }
        }

        lastTouchRawY = rawY;
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moveContainer) {
            if (redType == TYPE_TRUTH) {
                if (currentRedPack == null) {
                    return;
                }

                // A non-empty queue means more truth packs wait behind the current one, so the
                // manager's head gets the displayed seconds as its down_time and the list is
                // shown; with only the current pack, that pack is opened directly.
                if (truthRedPacks.size() >= 1) {
                    RedPackManager.getInstance().getFirstTrueLove().setDown_time((int) remainingSeconds);

                    EventBus.getInstance().post(EventKeys.SHOW_TRUTH_RED_PACK_LIST, true);
                } else {
                    EventBus.getInstance().post(EventKeys.OPEN_TRUTH_RED_PACK, currentRedPack);
                }

            } else {
                if (currentRedPack == null) {
                    return;
                }


                OpenRedPackArgEntity entity = new OpenRedPackArgEntity(currentRedPack.getRed_id(),  remainingSeconds,currentRedPack.getRid(),currentRedPack.getUserCount());
                EventBus.getInstance().post(EventKeys.OPEN_WELFARE_RED_PACK, entity);


            }
        }
    }
}
