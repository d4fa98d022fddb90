/*
 * Fragment base that gets a fragment-scoped view model when its root view is first built, signals
 * onViewModelReady, then calls addObserver. Arguments reach getIntentData through handleArguments,
 * and lazy loading is routed to onRefresh2. mStateObserver turns string state codes into error
 * screens, a refresh or a retry. The three event helpers all return the same EventBus observable
 * for a key and type.
 */
package com.ixsatra.iuzb.arch.mvvm.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.jeremyliao.liveeventbus.core.Observable;
import com.ixsatra.iuzb.arch.mvvm.log.GenericUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.stateview.BaseStateControl;
import com.ixsatra.iuzb.arch.mvvm.stateview.ErrorState;

/**
 * 支持MVVM组件的Fragment基类
 */
public abstract class AbsLifecycleFragment<T extends AbsViewModel> extends BaseFragment {

    protected T mViewModel;

    @Override
    public void initView(Bundle state) {
        // Runs only the first time onCreateView inflates the root. So the view model,
        // onViewModelReady and addObserver happen once per cached root view.
        if ((mViewModel = createViewModel(this, (Class<T>) GenericUtils.getGenericClass(this, 0))) != null)
            onViewModelReady();
        addObserver();
    }

    /**
     * The Kotlin fragments name their layout, their arguments and their observers so.
     */
    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // BaseFragment.onCreate calls this only for a non-empty arguments bundle, so getIntentData
        // never sees null or empty arguments.
        getIntentData(bundle);
    }

    protected void getIntentData(Bundle bundle) {
    }

    protected void addObserver() {
    }

    protected void onViewModelReady() {
    }

    protected void onFragmentReady() {
    }

    protected <T extends ViewModel> T createViewModel(BaseFragment fragment, Class<T> cls) {
        return ViewModelProviders.of(fragment).get(cls);
    }

    @Override
    protected void lazyLoad() {
        onRefresh2();
    }

    protected void onRefresh2() {
    }

    protected void showError(Class<? extends BaseStateControl> stateControl) {
        showError(stateControl, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showError(Class<? extends BaseStateControl> stateControl, Object data) {

    }


    /**
     * Maps state strings to UI actions: "1" and "2" show ErrorState with that same code, "5" shows
     * ErrorState with "0", "3" refreshes and "4" retries. Null, empty or any other string is
     * ignored.
     */
    protected Observer mStateObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            handleState(s);
        }

        public void handleState(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                if ("2".equals(msg)) {//没有数据
                    showError(ErrorState.class, "2");
                } else if ("1".equals(msg)) {
                    showError(ErrorState.class, "1");
                } else if ("3".equals(msg)) {//刷新
                    onRefresh2();
                } else if ("4".equals(msg)) {//重试
                    onRetry();
                } else if ("5".equals(msg)) {
                    showError(ErrorState.class, "0");
                }
            }
        }
    };

    protected void onRetry() {
    }

    /**
     * registerSubscriber and observe below both return the result of this same call.
     */
    protected <T> Observable<T> getEventObservable(String key, Class<T> type) {
        return EventBus.getInstance().getObservable(key, type);
    }

    protected <T> Observable<T> registerSubscriber(String key, Class<T> type) {
        return getEventObservable(key, type);
    }

    protected <T> Observable<T> observe(String key, Class<T> type) {
        return getEventObservable(key, type);
    }
}
