/*
 * Fragment base that inflates its root view once and reuses it when the view is recreated, records
 * notch and status bar sizes, and fires onFirstVisible at most once, when the fragment is both
 * shown and resumed. Visibility arrives through three paths, onViewCreated, onHiddenChanged and
 * setUserVisibleHint, which share the isFirstLoad flag. Going hidden or losing the visible hint
 * calls onInvisible every time. Non-empty arguments go to handleArguments in onCreate, and
 * hostActivity tracks the attached activity.
 */
package com.ixsatra.iuzb.arch.mvvm.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;

public abstract class BaseFragment extends SimpleImmersionFragment {

    protected int statusBarHeight;
    protected int notchScreenHeight;
    protected boolean hasNotchScreen;
    private View rootView;
    protected boolean isFirstLoad = true;
    protected FragmentActivity hostActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // handleArguments runs only when a bundle with at least one entry was supplied.
        if (null != arguments && arguments.size() > 0) {
            handleArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("base", "onCreateView");
        // A cached root survives onDestroyView, so initStatusHeight and initView run only on the
        // first inflation; later calls return the same view.
        if (rootView == null) {
            // Inflating with a null parent means the LayoutParams of the layout's root are not
            // applied here.
            rootView = inflater.inflate(getLayoutId(), null);
            initStatusHeight();
            initView(savedInstanceState);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root may still be attached to the container of an earlier view, and a view can
        // have only one parent, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        Log.e("base", "onCreateView end");
        return rootView;
    }

    protected void initStatusHeight() {
        hasNotchScreen = ImmersionBar.hasNotchScreen(this);
        notchScreenHeight = ImmersionBar.getNotchHeight(this);
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        notchScreenHeight = Math.max(notchScreenHeight, statusBarHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("base", "onViewCreated");
        // onFirstVisible fires here once when the fragment is not hidden and has the visible hint.
        // isFirstLoad stops later repeats.
        if (!isHidden() && getUserVisibleHint() && isFirstLoad) {
            onFirstVisible();
            isFirstLoad = false;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryFirstLoad(0);
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        super.setUserVisibleHint(isVisibleHint);
        if (isVisibleHint) {
            tryFirstLoad(1);
        } else {
            onInvisible();
        }

    }

    protected void tryFirstLoad(int type) {

        // isResumed stops a visibility change that comes before onResume from firing. In that case
        // isFirstLoad stays true, so onViewCreated or a later show can still fire it.
        if (isFirstLoad && isResumed()) {
            onFirstVisible();
            isFirstLoad = false;
        }
    }

    /**
     * Fragment第一次可视的时候调用
     */
    protected void onFirstVisible() {

    }

    /**
     * Fragment不可见的时候调用
     */
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // 启用沉浸式状态栏
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    // 沉浸式状态栏初始化，默认不做处理
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // hostActivity is null from onDestroyView onward, even while the fragment stays attached,
        // so code running between onDestroyView and onDetach sees null.
        hostActivity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is a FragmentActivity; any other context throws
        // ClassCastException here.
        hostActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    /**
     * 功能：关闭Fragment依附的Activity
     */
    protected void finishHostActivity() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 首次创建根布局后调用，初始化视图
     *
     * @param state 保存状态
     */
    public abstract void initView(Bundle state);

    /**
     * 懒加载数据
     */
    protected abstract void lazyLoad();

    public abstract int getLayoutId();

    protected <T extends View> T findView(int viewId) {
        // Valid only after onCreateView has set rootView; before that, rootView is null.
        return (T) rootView.findViewById(viewId);
    }

    /**
     * The Kotlin fragments look their views up under the View's name, or as getViewById.
     */
    protected <T extends View> T findViewById(int viewId) {
        return findView(viewId);
    }

    protected <T extends View> T getViewById(int viewId) {
        return findView(viewId);
    }

    protected View getRootView() {
        return rootView;
    }

    protected void handleArguments(Bundle bundle) {

    }
}
