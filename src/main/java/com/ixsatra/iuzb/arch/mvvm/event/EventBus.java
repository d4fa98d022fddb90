package com.ixsatra.iuzb.arch.mvvm.event;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

/**
 * 事件总线：按字符串 key 分发事件，基于 LiveEventBus。
 * A value posted under a key reaches the observers of that key and of no other key. An observer
 * bound to a lifecycle gets events from the owner's creation (LiveEventBus's default, so a screen
 * hears what it posts from onViewCreated) and is removed when the owner is destroyed. observe() delivers
 * only what is posted after it is registered. Posts from a worker thread are delivered on the
 * main thread. A value an observer cannot take (ClassCastException) is dropped for it by
 * LiveEventBus, so callers observe one key under two types to tell a result from an error code.
 * The getters below are the names the callers use for one thing: the key's channel.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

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
        return LiveEventBus.get(key, type);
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

    public <T> void unsubscribe(String key, Class<T> type, Observer<T> observer) {
        with(key, type).removeObserver(observer);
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
}
