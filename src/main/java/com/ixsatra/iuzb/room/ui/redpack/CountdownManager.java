/*
 * A process-wide singleton that runs two independent countdowns, one for true-love red packets and
 * one for welfare red packets, each on its own RxTimer. Starting a countdown cancels the previous
 * timer of that kind. Each tick is stored in the matching count field, then pushed to every
 * registered listener in the order they were added. Listeners stay in the list until
 * removeListener is called.
 */
package com.ixsatra.iuzb.room.ui.redpack;

import com.ixsatra.app.common.utils.RxTimer;

import java.util.ArrayList;
import java.util.List;

class CountdownManager {
    private static final CountdownManager instance = new CountdownManager();

    static CountdownManager getInstance() {
        return instance;
    }

    // 真爱红包
    private long trueloveCount;
    // 福利红包
    private long welfareCount;

    /**
     * Adding the same listener twice makes it receive each tick twice, and removeListener drops
     * only the first copy.
     */
    private final List<CountdownListener> listeners = new ArrayList<>();

    private final RxTimer welfareTimer = new RxTimer();
    private final RxTimer trueloveTimer = new RxTimer();

    public long getTrueloveCount() {
        return trueloveCount;
    }

    public void setTrueloveCount(long trueLoveCount) {
        this.trueloveCount = trueLoveCount;
    }

    public long getWelfareCount() {
        return welfareCount;
    }

    public void setWelfareCount(long welfareCount) {
        this.welfareCount = welfareCount;
    }

    private CountdownManager() {
    }

    public void startWelfareCountdown(long waitTime) {
        // Cancelling first leaves at most one welfare timer running, so a restart cannot leave two
        // timers writing to welfareCount.
        welfareTimer.cancel();

        welfareTimer.scheduleDelayed(waitTime, tick -> onWelfareTick(tick));
    }

    private void onWelfareTick(long tick) {
        this.welfareCount = tick;
        for (CountdownListener listener : listeners) {
            listener.onWelfareTick(this.welfareCount);
        }
    }

    public void startTrueloveCountdown(long waitTime) {
        trueloveTimer.cancel();

        trueloveTimer.scheduleDelayed(waitTime, tick -> onTrueloveTick(tick));
    }

    public void addListener(CountdownListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(CountdownListener listener) {
        listeners.remove(listener);
    }

    private void onTrueloveTick(long tick) {
        this.trueloveCount = tick;
        for (CountdownListener listener : listeners) {
            listener.onTrueloveTick(this.trueloveCount);
        }
    }

    public interface CountdownListener {

        void onWelfareTick(long tick);

        void onTrueloveTick(long tick);
    }

}
