// Stand-in for CC (component router): a call names a component and an action with params; the router finds the component (ComponentManager), runs its onCall on the thread it asks for, and hands back the result the component sends with sendCCResult, synchronously (call) or to a callback (callAsync).
package com.billy.cc.core.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {
    private static final String TAG = "CC";
    /** How long call() waits for a component that answers later: short on the main thread, which it blocks. */
    private static final long MAIN_THREAD_TIMEOUT_MS = 1000;
    private static final long WORKER_TIMEOUT_MS = 10000;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cc-call");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile boolean verboseLog;
    static volatile boolean debug;
    static volatile boolean remoteCC;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final String callId;
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile CCResult result;
    private IComponentCallback callback;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        params = new HashMap<>(builder.params);
        callId = componentName + ":" + actionName + ":" + NEXT_ID.incrementAndGet();
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    /** The caller's context, else the application's. */
    public Context getContext() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    /** Runs the action and waits for its result. */
    public CCResult call() {
        IComponent component = start();
        if (component == null) return result;
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (Boolean.TRUE.equals(runsOnMain(component)) && !onMain) {
            MAIN.post(() -> invoke(component));
        } else {
            invoke(component);
        }
        try {
            if (!answered.await(onMain ? MAIN_THREAD_TIMEOUT_MS : WORKER_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                finish(CCResult.error("timeout: " + callId));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            finish(CCResult.error("interrupted: " + callId));
        }
        return result;
    }

    /** Runs the action without waiting; its result is dropped. */
    public void callAsync() {
        callAsync(null);
    }

    /** Runs the action without waiting and hands its result to callback on the main thread. */
    public void callAsync(IComponentCallback callback) {
        this.callback = callback;
        IComponent component = start();
        if (component == null) return;
        if (Boolean.TRUE.equals(runsOnMain(component))) MAIN.post(() -> invoke(component));
        else WORKERS.execute(() -> invoke(component));
    }

    /** Called by a component (at once or later) with the result of the call callId. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : RUNNING.get(callId);
        if (cc == null) return;
        cc.finish(result != null ? result : CCResult.error("no result from " + cc.componentName));
    }

    /** Logs each call and its result. */
    public static void enableVerboseLog(boolean enable) {
        verboseLog = enable;
    }

    /** Logs a call to a component that is not there. */
    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    public static void enableRemoteCC(boolean enable) {
        // Only components inside this app are found, so a call never leaves it either way.
        remoteCC = enable;
    }

    private IComponent start() {
        IComponent component = ComponentManager.find(componentName);
        if (verboseLog) Log.i(TAG, "call " + callId + " " + params);
        if (component == null) {
            if (debug) Log.e(TAG, "no component named " + componentName);
            RUNNING.put(callId, this);
            finish(CCResult.error("no component named " + componentName));
            return null;
        }
        RUNNING.put(callId, this);
        return component;
    }

    private Boolean runsOnMain(IComponent component) {
        return component instanceof IMainThread ? ((IMainThread) component).shouldActionRunOnMainThread(actionName, this) : null;
    }

    private void invoke(IComponent component) {
        boolean answersLater;
        try {
            answersLater = component.onCall(this);
        } catch (RuntimeException e) {
            finish(CCResult.error(e.toString()));
            throw e;
        }
        if (!answersLater && result == null) finish(CCResult.error(componentName + " sent no result for " + actionName));
    }

    private void finish(CCResult ccResult) {
        if (RUNNING.remove(callId) == null) return;
        result = ccResult;
        answered.countDown();
        if (verboseLog) Log.i(TAG, "result " + callId + " " + ccResult);
        IComponentCallback cb = callback;
        if (cb != null) MAIN.post(() -> cb.onResult(this, ccResult));
    }
}
