/*
 * Moves a set of registered views together with a touch-driven screen container, so they follow
 * the offsets it reports. The constructor picks or creates the container, sets the default side,
 * then wires two callbacks. Position changes from the container set the translation of every
 * registered view. Clear start and end events are forwarded to an optional listener. Callers
 * register views with addClearViews and may change the side or the listener at any time
 * afterwards.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixsatra.iuzb.room.util.clearscreenhelper.View.ScreenSideView;

import java.util.LinkedList;

public class ClearScreenHelper {
    /**
     * Receives touches and reports offsets and clear events; it is set once, in initContainer.
     */
    private ScreenContainer screenContainer;
    private LinkedList<View> clearViews;
    private ClearEventListener clearEventListener;

    /**
     * Use {@link #ClearScreenHelper(Context, ScreenContainer)} instead
     *
     * @param context
     */
    @Deprecated
    public ClearScreenHelper(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     *
     * @param context
     * @param screenContainer
     */
    public ClearScreenHelper(Context context, ScreenContainer screenContainer) {
        // Order matters: initViews and bindCallbacks both call into screenContainer, which
        // initContainer must set first.
        initContainer(context, screenContainer);
        initViews();
        bindCallbacks();
    }

    private void initContainer(Context context, ScreenContainer screenContainer) {
        if (screenContainer == null) {
            //添加清屏按钮视图
            ViewGroup rootContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScreenSideView clearView = new ScreenSideView(context);
            this.screenContainer = clearView;
            rootContainer.addView(clearView, params);
        } else {
            //添加container
            this.screenContainer = screenContainer;

            // A full-size clickable view inserted at index 0, behind the container's existing
            // children, so touches over otherwise empty areas are accepted inside the container.
            View layView = new View(context);
            ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layView.setLayoutParams(p);
            layView.setClickable(true);
            screenContainer.addView(layView, 0);
        }
    }

    private void initViews() {
        clearViews = new LinkedList<>();
        // The side is RIGHT until the caller changes it.
        setClearSide(Constants.Orientation.RIGHT);
    }

    private void bindCallbacks() {
        // 监控清屏视图的位置变化
        screenContainer.setIPositionCallBack((x, y) -> {
            updatePositions(x, y);
        });

        screenContainer.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClearStart() {
                // The listener is read when the event fires, so one set after construction still
                // receives events; with none set, the event is dropped.
                if (clearEventListener != null) {
                    clearEventListener.onClearStart();
                }
            }

            @Override
            public void onClearEnd() {
                if (clearEventListener != null) {
                    clearEventListener.onClearEnd();
                }
            }
        });
    }

    private void updatePositions(int x, int y) {
        // Translation is set, not added: a report of (300, 0) puts every view 300px right of its
        // layout position, whatever its previous offset.
        for (int i = 0; i < clearViews.size(); i++) {
            clearViews.get(i).setTranslationX(x);
            clearViews.get(i).setTranslationY(y);
        }
    }

    /**
     * 清屏事件回调
     *
     * @param clearEventListener
     */
    public void setClearEventListener(ClearEventListener clearEventListener) {
        this.clearEventListener = clearEventListener;
    }

    /**
     * 设置清屏按钮的方向
     *
     * @param orientation
     */
    public void setClearSide(Constants.Orientation orientation) {
        screenContainer.setClearSide(orientation);
    }

    /**
     * 添加清屏视图
     *
     * @param args
     */
    public void addClearViews(View... args) {
        for (View view : args) {
            // Null and already-registered views are skipped, so each view is moved only once per
            // report.
            if (!clearViews.contains(view) && view != null) {
                clearViews.add(view);
            }
        }
    }

    /**
     * 移除清屏视图
     *
     * @param args
     */
    public void removeClearViews(View... args) {
        for (View view : args) {
            if (clearViews.contains(view) && view != null) {
                clearViews.remove(view);
            }
        }
    }

    /**
     * 清除数据
     */
    public void clearViews() {
        // Only empties the list; the views keep the translation last applied to them.
        clearViews.clear();
    }
}
