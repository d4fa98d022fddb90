package com.ixsatra.iuzb.arch.mvvm.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

/**
 * 事件总线：按字符串 key 分发事件，基于 LiveEventBus。
 * A value posted under a key reaches the observers of that key and of no other key. An observer
 * gets the values of the type it was registered with (and null): callers observe one key under two
 * types to tell a result from an error code. An observer bound to a lifecycle gets events while the
 * owner is at least STARTED (a stopped owner gets the latest one when it starts again) and is
 * removed when the owner is destroyed. observe() delivers only what is posted after it is
 * registered. Posts from a worker thread are delivered on the main thread. The getters below are
 * the names the callers use for one thing: the key's channel.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    static {
        LiveEventBus.config().lifecycleObserverAlwaysActive(false);
    }

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public <T> Observable<T> with(String key, Class<T> type) {
        return new Channel<>(LiveEventBus.get(key, type), type);
    }

    public <T> Observable<T> get(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> getEventObservable(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> getEvent(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> getLiveData(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> getObservable(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> getChannel(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> channel(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> observe(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> observeEvent(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> toLiveData(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> subscribe(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> Observable<T> binding(String key, Class<T> type) {
        return with(key, type);
    }

    public <T> void unsubscribe(String key, Class<T> type, Observer<T> observer) {
        LiveEventBus.get(key, type).removeObserver(new TypeFilter<>(observer, type));
    }

    public void post(String key, Object value) {
        LiveEventBus.get(key).post(value);
    }

    public void postEvent(String key, Object value) {
        post(key, value);
    }

    /**
     * Posts value under key after delayMs milliseconds.
     */
    public void post(String key, Object value, long delayMs) {
        LiveEventBus.get(key).postDelay(value, delayMs);
    }

    public void postDelay(String key, Object value, long delayMs) {
        post(key, value, delayMs);
    }

    public void postDelayed(String key, Object value, long delayMs) {
        post(key, value, delayMs);
    }

    /**
     * One key's channel as an observer of one type sees it: posts go through unchanged, observers
     * are wrapped in a TypeFilter.
     */
    private static final class Channel<T> implements Observable<T> {
        private final Observable<T> bus;
        private final Class<T> type;

        Channel(Observable<T> bus, Class<T> type) {
            this.bus = bus;
            this.type = type;
        }

        @Override
        public void post(T value) {
            bus.post(value);
        }

        @Override
        public void postAcrossProcess(T value) {
            bus.postAcrossProcess(value);
        }

        @Override
        public void postAcrossApp(T value) {
            bus.postAcrossApp(value);
        }

        @Override
        public void postDelay(T value, long delay) {
            bus.postDelay(value, delay);
        }

        @Override
        public void postDelay(LifecycleOwner owner, T value, long delay) {
            bus.postDelay(owner, value, delay);
        }

        @Override
        public void postOrderly(T value) {
            bus.postOrderly(value);
        }

        @Override
        public void broadcast(T value) {
            bus.broadcast(value);
        }

        @Override
        public void broadcast(T value, boolean foreground, boolean onlyInApp) {
            bus.broadcast(value, foreground, onlyInApp);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            bus.observe(owner, new TypeFilter<>(observer, type));
        }

        @Override
        public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
            bus.observeSticky(owner, new TypeFilter<>(observer, type));
        }

        @Override
        public void observeForever(Observer<T> observer) {
            bus.observeForever(new TypeFilter<>(observer, type));
        }

        @Override
        public void observeStickyForever(Observer<T> observer) {
            bus.observeStickyForever(new TypeFilter<>(observer, type));
        }

        @Override
        public void removeObserver(Observer<T> observer) {
            bus.removeObserver(new TypeFilter<>(observer, type));
        }
    }

    /**
     * Hands an observer the values of its type and null. Two filters of one observer are equal,
     * so removeObserver finds the one that was registered.
     */
    private static final class TypeFilter<T> implements Observer<T> {
        private final Observer<T> observer;
        private final Class<?> type;

        TypeFilter(Observer<T> observer, Class<?> type) {
            this.observer = observer;
            this.type = boxed(type);
        }

        @Override
        public void onChanged(T value) {
            if (value == null || type.isInstance(value)) {
                observer.onChanged(value);
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TypeFilter && ((TypeFilter<?>) o).observer == observer;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(observer);
        }

        private static Class<?> boxed(Class<?> type) {
            if (type == null) return Object.class;
            if (type == boolean.class) return Boolean.class;
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == float.class) return Float.class;
            if (type == double.class) return Double.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            if (type == char.class) return Character.class;
            return type;
        }
    }
}
