/*
 * Buffers incoming GiftSend messages and hands them out one per request to an output Handler,
 * using two HandlerThreads. Adds and key removals are posted to the gift thread. It puts a gift
 * into the shared pendingGifts FIFO when no queue exists yet for its combo id, and for combo gifts
 * it also creates an empty per-id priority queue, so later gifts with that id go there in combo
 * order. Dispatch requests run on the anim thread, which takes a gift from pendingGifts or from a
 * keyed queue and posts it, or null plus the key, to outputHandler. lastCombo remembers the last
 * combo count handed out per key, so lower counts that arrive later are dropped. setOutputHandler
 * must be called first because it creates both handlers, and reset tears everything down again.
 */
package com.ixsatra.live.room.ui.gift;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.LruCache;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.room.pb.GiftSend;

import java.util.Comparator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class GiftMsgDispatcher {

    /**
     * These two codes are handled only by giftHandler. The dispatch codes below are handled only
     * by animHandler.
     */
    public static final int MSG_ADD_GIFT = 1001; // 队列中增加消息
    public static final int MSG_REMOVE_KEY = 1002; // 删除key对应的礼物队列


    /**
     * animHandler treats each code and its _ALT twin the same way. The code is echoed back as
     * msg.what to outputHandler, so the receiver can tell which request a result answers.
     */
    public static final int MSG_DISPATCH_POLL = 1003; // 从缓存队列中获取礼物
    public static final int MSG_DISPATCH_QUEUE = 1004; // 从指定key对应的礼物队列中获取礼物
    public static final int MSG_EXTRA = 1005;
    /**
     * Caps four things: the number of keys each LruCache holds, each priority queue's initial
     * capacity, the per-key queue length, and the trim threshold of pendingGifts.
     */
    public static final int MAX_QUEUE_SIZE = 30;
    private static final String TAG = "LiveGiftMsgDispatcher";
    public static final int MSG_DISPATCH_POLL_ALT = 1008;
    public static final int MSG_DISPATCH_QUEUE_ALT = 1009;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GiftMsgDispatcher instance;

    private final String dispatcherName = "";
    /**
     * A null handler means the thread is not running. addGiftMsg and dispatch then only log, and
     * removeGiftQueue does nothing.
     */
    private Handler giftHandler = null;
    private HandlerThread giftThread = null;
    private Handler animHandler = null;
    private HandlerThread animThread = null;
    private boolean running = false;

    /**
     * Receives every dispatch result. stopThreads clears it, so after reset nothing is delivered
     * until setOutputHandler is called again.
     */
    private Handler outputHandler;

    /**
     * Unbounded FIFO shared by all keys. The gift thread fills it and POLL requests drain its
     * head, whatever key they carry.
     */
    private final LinkedBlockingQueue<GiftSend> pendingGifts = new LinkedBlockingQueue<>();
    /**
     * LruCache does not override sizeOf here, so each entry counts as 1. At most 30 combo ids are
     * kept, and the least recently used queue is evicted first.
     */
    private final LruCache<Long, PriorityBlockingQueue<GiftSend>> queuesByCombo = new LruCache<>(MAX_QUEUE_SIZE);
    private final LruCache<Long, Integer> lastCombo = new LruCache<>(MAX_QUEUE_SIZE);

    /**
     * Orders gifts by the combo count of their first recipient, smaller first, so poll on a keyed
     * queue returns the lowest combo. For example, with combos 7 and 3 queued, 3 comes out first.
     */
    class ComboComparator<T> implements Comparator<T> {

        @Override
        public int compare(T o1, T o2) {
            // The casts assume only GiftSend elements are compared. giftHandler only offers
            // GiftSend objects to these queues.
            GiftSend first = (GiftSend) o1;
            GiftSend second = (GiftSend) o2;
            return this.compareGifts(first, second);
        }

        public int compareGifts(GiftSend first, GiftSend second) {
            // Requires every gift to have at least one recipient, because getToUser(0) is read
            // unconditionally.
            if (first.getToUser(0).getCombo() < second.getToUser(0).getCombo()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * One comparator instance is shared by every per-key queue.
     */
    private final ComboComparator comboComparator = new ComboComparator();

    private GiftMsgDispatcher() {
    }

    /**
     * Empties all three caches on the caller's thread. The handler threads keep running, unlike
     * reset.
     */
    public void clearCache() {
        if (!ObjectUtils.isEmpty(pendingGifts)) {
            pendingGifts.clear();
        }
        if (queuesByCombo != null) {
            queuesByCombo.evictAll();
        }

        if (lastCombo != null) {
            lastCombo.evictAll();
        }

    }

    public static GiftMsgDispatcher getInstance() {
        if (instance == null) {
            instance = new GiftMsgDispatcher();
        }
        return instance;
    }

    /**
     * Creates fresh gift and anim handlers on every call, so it must run before addGiftMsg,
     * removeGiftQueue or dispatch can have any effect.
     */
    public void setOutputHandler(Handler handler) {
        this.outputHandler = handler;
        startGiftThread();
        startAnimThread();
    }

    /**
     * Removal is posted rather than done directly, so it runs in order with adds already queued on
     * the gift thread.
     */
    public void removeGiftQueue(long targetUid) {

        if (giftHandler != null) {
            Message msg = giftHandler.obtainMessage();
            msg.what = MSG_REMOVE_KEY;
            msg.obj = targetUid;
            giftHandler.sendMessage(msg);
        }
    }

    /**
     * Only posts the gift. Choosing between pendingGifts and a keyed queue happens later on the
     * gift thread.
     */
    public void addGiftMsg(GiftSend giftEntity) {
        if (giftHandler != null) {
            Message msg = giftHandler.obtainMessage();
            msg.what = MSG_ADD_GIFT;
            msg.obj = giftEntity;
            giftHandler.sendMessage(msg);
        } else {
            Logger.logBugFix("---addGiftMsg2Cache---" + "流程异常");
        }
    }


    /**
     * msgInt should be one of the four dispatch codes. Any other code matches neither branch on
     * the anim thread, so a null gift with the key is posted to outputHandler. Each request is
     * handled 35 ms after posting.
     */
    public void dispatch(int msgInt, long targetUid) {
        Logger.logError("createAnim", " dispatcherGiftMsg----chanel--- " + msgInt + "--key--" + targetUid);
        if (animHandler != null) {
            Message msg = animHandler.obtainMessage();
            msg.what = msgInt;
            msg.obj = targetUid;
            animHandler.sendMessageDelayed(msg, 35);
        } else {
            Logger.logBugFix("---dispatcherGiftMsg---" + "流程异常");
        }
    }

    /**
     * 取礼物的操作会在子线程中执行
     */
    public GiftSend pollGift(long targetUid) {
        GiftSend gift = null;
        if (targetUid == 0) {
            return null;
        }
        PriorityBlockingQueue<GiftSend> queue = queuesByCombo.get(targetUid);
        if (queue != null) {
            gift = queue.poll();
            if (gift != null) {
                lastCombo.put(targetUid, gift.getToUser(0).getCombo());
            }
        }
        return gift;
    }


    /**
     * Reads the keyed queue directly instead of posting, so the answer can change as soon as
     * either thread adds or polls. Key 0 is always false.
     */
    public boolean hasPending(long targetUid) {
        if (targetUid == 0) {
            return false;
        }

        PriorityBlockingQueue<GiftSend> queue = queuesByCombo.get(targetUid);
        if (queue != null && !queue.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Reuses an existing thread and only starts it if it is not alive. A new Handler is still
     * attached on every call.
     */
    private void startGiftThread() {

        if (giftThread == null) {
            giftThread = new HandlerThread("thread_gift_manager");
        }
        if (!giftThread.isAlive()) {
            giftThread.start();
        }

        running = true;
        // All add and remove messages run one at a time on this looper, so the per-key queue map
        // is only changed here, apart from clearCache and reset.
        giftHandler = new Handler(giftThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                GiftSend gift;
                long target_uid = 0;

                switch (msg.what) {
                    case MSG_ADD_GIFT:
                        gift = (GiftSend) msg.obj;
                        try {
                            // The map key is the comboId of the first recipient, even though the
                            // local name is target_uid.
                            target_uid = gift.getToUser(0).getComboId();
                            PriorityBlockingQueue<GiftSend> queue = queuesByCombo.get(target_uid);
                            // Example: a combo gift with comboId 77 arrives first. An empty queue
                            // is created for 77 and the gift itself goes to pendingGifts. The next
                            // gift with comboId 77 lands in queue 77.
                            if (queue == null) {
                                // 未曾记录过，创建
                                if (isComboGift(gift)) {
                                    queue = new PriorityBlockingQueue<>(MAX_QUEUE_SIZE, comboComparator);
                                    queuesByCombo.put(target_uid, queue);
                                }
                                // The oldest entry is dropped only once the list holds more than
                                // MAX_QUEUE_SIZE, so after the put it can hold up to 31 gifts.
                                if (pendingGifts.size() > MAX_QUEUE_SIZE) {
                                    pendingGifts.poll();
                                }
                                // put on an unbounded LinkedBlockingQueue does not block. It
                                // declares InterruptedException, which is why the catch below
                                // exists.
                                pendingGifts.put(gift);
                            } else {
                                // 添加礼物
                                if (queue.size() >= MAX_QUEUE_SIZE) {
                                    queue.poll();
                                }
                                Integer lastCombo = GiftMsgDispatcher.this.lastCombo.get(target_uid);
                                // Example: with lastCombo 5, a gift with combo 4 is discarded,
                                // while combo 5 or 6 is queued. Equal counts are kept.
                                if (lastCombo != null && gift.getToUser(0).getCombo() < lastCombo) {
                                    // 连击数小于已记录的连击数时丢弃
                                } else {
                                    queue.offer(gift);
                                }

                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_REMOVE_KEY:
                        // obj is the boxed long that removeGiftQueue posted.
                        target_uid = (long) msg.obj;
                        if (target_uid != 0) {
                            queuesByCombo.remove(target_uid);
                            lastCombo.remove(target_uid);
                        }
                        break;
                }
            }
        };
    }


    /**
     * A gift counts as combo only when its first recipient's isCombo flag is 1. A null gift is not
     * combo.
     */
    private boolean isComboGift(GiftSend gift) {
        return gift != null && gift.getToUser(0).getIsCombo() == 1;
    }

    /**
     * Unlike startGiftThread, the thread is started only when it is first created. A failed start
     * is logged rather than thrown.
     */
    private void startAnimThread() {
        if (animThread == null) {
            animThread = new HandlerThread("thread_anim_dispatcher");
            try {
                animThread.start();
            } catch (Exception e) {
                Logger.logBugFix("e = " + e.toString());
            }
        }

        // getLooper waits until the thread has prepared its looper, so the handler is bound to a
        // live loop.
        animHandler = new Handler(animThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                GiftSend gift = null;
                // Every dispatch message carries a boxed long key, because dispatch always sets
                // obj.
                long targetUid = (long) msg.obj;
                if (msg.what == MSG_DISPATCH_POLL || msg.what == MSG_DISPATCH_POLL_ALT) {
                    // POLL takes the oldest pending gift whatever its combo id. The request's key
                    // is used only to seed lastCombo when that key has no entry yet and the gift
                    // is a combo gift.
                    gift = pendingGifts.poll();
                    if (lastCombo.get(targetUid) == null) {
                        if (gift != null && gift.getToUser(0).getIsCombo() == 1) {
                            lastCombo.put(targetUid, gift.getToUser(0).getCombo());
                        }
                    }
                } else if (msg.what == MSG_DISPATCH_QUEUE || msg.what == MSG_DISPATCH_QUEUE_ALT) {
                    gift = pollGift(targetUid);
                }
                // Every request produces exactly one output message, even when no gift was found.
                dispatchToOutput(gift, msg.what, targetUid);
            }
        };
    }

    /**
     * 重置
     */
    public void reset() {
        stopThreads();

        pendingGifts.clear();
        queuesByCombo.evictAll();
        lastCombo.evictAll();
    }

    /**
     * Queued messages are removed before each looper quits, so pending adds and dispatches are
     * discarded rather than run. The handler and thread fields are nulled, so the next
     * setOutputHandler builds new threads.
     */
    private void stopThreads() {
        if (giftHandler != null) {
            giftHandler.removeCallbacksAndMessages(null);
            giftHandler = null;
        }
        if (giftThread != null) {
            giftThread.quit();
            giftThread = null;
            running = false;
        }
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
            animHandler = null;
        }
        if (animThread != null) {
            animThread.quit();
            animThread = null;
            running = false;
        }

        if (outputHandler != null) {
            outputHandler = null;
        }
    }

    // 发送到输出 Handler
    private void dispatchToOutput(GiftSend gift, int cmdKey, long targetUid) {
        if (outputHandler != null) {
            Message msg = outputHandler.obtainMessage();
            msg.what = cmdKey;
            msg.obj = gift; // null表示空队列
            if (gift == null) {
                Bundle bundle = new Bundle();
                bundle.putLong("key", targetUid);
                msg.setData(bundle);
            }
            outputHandler.sendMessage(msg);
        }
    }


    public void release() {

    }


}
