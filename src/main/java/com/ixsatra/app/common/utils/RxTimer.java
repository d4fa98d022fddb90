package com.ixsatra.app.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One object can run several schedules at once; cancel() stops all of them. Every callback runs
 * on the main thread.
 *
 * Countdowns (scheduleDelayed, countdown, countDown) report the seconds left: count, count - 1,
 * ..., 1, the first value at once and then one a second, and stop after 1.
 */
public class RxTimer {

    public interface ActionCallback {
        void action(long number);
    }

    public interface RxAction extends ActionCallback {
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Countdown from count seconds.
     */
    public void scheduleDelayed(long count, ActionCallback callback) {
        countdown(1L, count, callback);
    }

    public void countdown(long count, ActionCallback callback) {
        countdown(1L, count, callback);
    }

    public void countDown(long count, ActionCallback callback) {
        countdown(1L, count, callback);
    }

    /**
     * Countdown from count with one value every periodSeconds.
     */
    public void countdown(long periodSeconds, long count, ActionCallback callback) {
        if (count <= 0) {
            return;
        }
        disposables.add(Observable.intervalRange(0, count, 0, periodSeconds, TimeUnit.SECONDS)
                .map(index -> count - index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::action, Throwable::printStackTrace));
    }

    /**
     * Counts up once a second from start: start, start + 1, ... for count values.
     */
    public void countTicks(long start, long count, ActionCallback callback) {
        disposables.add(Observable.intervalRange(start, count, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::action, Throwable::printStackTrace));
    }

    /**
     * Runs once after delayMillis; the callback gets 0.
     */
    public void scheduleOnce(long delayMillis, ActionCallback callback) {
        disposables.add(Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::action, Throwable::printStackTrace));
    }

    public void timer(long delayMillis, ActionCallback callback) {
        scheduleOnce(delayMillis, callback);
    }

    /**
     * Repeats every periodMillis after a first delay of initialDelayMillis; the callback gets 0,
     * 1, 2, ... until cancel().
     */
    public void startIntervalAfter(long initialDelayMillis, long periodMillis, ActionCallback callback) {
        disposables.add(Observable.interval(initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::action, Throwable::printStackTrace));
    }

    /**
     * Stops every schedule started on this timer; it can be scheduled again afterwards.
     */
    public void cancel() {
        disposables.clear();
    }
}
