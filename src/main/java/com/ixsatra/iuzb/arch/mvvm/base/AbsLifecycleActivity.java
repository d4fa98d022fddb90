/*
 * Activity base that builds its view model during initView and then lets subclasses attach
 * observers. The loading, success and error display hooks are empty by default, and a state-view
 * refresh is routed to showLoading.
 */
package com.ixsatra.iuzb.arch.mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.ixsatra.iuzb.arch.mvvm.log.GenericUtils;
import com.ixsatra.iuzb.arch.mvvm.stateview.BaseStateControl;

/**
 * 支持MVVM组件的Activity基类
 */
public abstract class AbsLifecycleActivity<T extends AbsViewModel> extends BaseActivity {

    protected T mViewModel;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Runs from BaseActivity.onCreate after the layout is set, so the view model exists before
        // addObserver subscribes to it. The class comes from GenericUtils for type index 0.
        mViewModel = VMProviders(this, (Class<T>) GenericUtils.getGenericClass(this, 0));
        addObserver();
    }


    protected <T extends ViewModel> T VMProviders(AppCompatActivity activity, Class<T> clazz) {
        return ViewModelProviders.of(activity).get(clazz);
    }

    protected void addObserver() {

    }

    protected void showLoading() {

    }

    protected void showSuccess() {

    }

    @Override
    protected void onStateRefresh() {
        showLoading();
    }

    protected void showError(Class<? extends BaseStateControl> stateControl) {
        showError(stateControl, null);
    }

    protected void showError(Class<? extends BaseStateControl> stateControl, Object data) {

    }

}
