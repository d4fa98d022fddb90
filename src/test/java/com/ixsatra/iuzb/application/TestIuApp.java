package com.ixsatra.iuzb.application;

import android.os.HandlerThread;
import android.os.SystemClock;

import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.stub.server.StubServer;
import com.tencent.imsdk.v2.InProcessImServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application Robolectric creates for the manifest's IuApp in every test (it takes the class
 * named Test + the application's name beside it): IuApp itself, with the server stand-in started
 * first, since the app's base URLs are fixed when they are first read. Each test starts from the
 * servers' seed state.
 *
 * The app's timers keep one clock, the looper's, which the host moves on as a user waits: RxJava's
 * timers count on it rather than on the wall clock, as the handlers and animations do.
 */
public class TestIuApp extends IuApp {

    private static HandlerThread rxThread;

    @Override
    public void onCreate() {
        StubServer.start();
        StubServer.reset();
        InProcessImServer.reset();
        resetClickGuards();
        if (rxThread != null) {
            rxThread.quit();
        }
        rxThread = new HandlerThread("rx-computation");
        rxThread.start();
        Scheduler computation = new LooperClock(AndroidSchedulers.from(rxThread.getLooper()));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> computation);
        super.onCreate();
    }

    /**
     * The click guards' last times, unset as in a new process: they outlive the test in their
     * static fields, while Robolectric restarts the clock for each test.
     */
    private static void resetClickGuards() {
        try {
            for (Class<?> guards : new Class<?>[]{ClickUtils.class, UiUtils.class}) {
                for (Field field : guards.getDeclaredFields()) {
                    if (field.getType() == long.class && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.setLong(null, Long.MIN_VALUE / 2);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RxJava's computation scheduler on a looper of its own, its time the looper clock's. */
    private static final class LooperClock extends Scheduler {
        private final Scheduler looper;

        LooperClock(Scheduler looper) {
            this.looper = looper;
        }

        @Override
        public long now(TimeUnit unit) {
            return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public Worker createWorker() {
            Worker worker = looper.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return worker.schedule(run, delay, unit);
                }

                @Override
                public long now(TimeUnit unit) {
                    return LooperClock.this.now(unit);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }
}
