/*
 * Builds empty-state views for a RecyclerView whose items come from a BaseQuickAdapter. Each show
 * method inflates layout_no_data against the list's parent, fills in text and icon through
 * bindEmptyView, and installs the view on the adapter with setEmptyView. The variants differ in
 * icon, fallback text and whether taps are handled. Handled taps go to onRetry2, which calls
 * pageReload; that method does nothing until a subclass overrides it to fetch the page again.
 */
package com.ixsatra.iuzb.common.base;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.app.common.utils.ClickUtils;

public abstract  class AbstractCommonStateFragment<T extends AbsViewModel> extends AbsLifecycleFragment<T> {


    private View emptyView;

    /**
     * layoutId is not used, and the no-data icon is fixed; only text comes from the caller.
     */
    protected void showNoData(BaseQuickAdapter adapter, RecyclerView view, CharSequence text, int layoutId) {
        showEmptyView(adapter,view,R.mipmap.ic_status_no_data,text,0);
    }

    protected void showEmptyView(BaseQuickAdapter adapter, RecyclerView view,@DrawableRes int icon, CharSequence text, int layoutId) {
        // The parent is passed so layout params resolve; attachToRoot false leaves attaching to
        // the adapter.
        View emptyView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_no_data, (ViewGroup) view.getParent(), false);
        bindEmptyView((TextView) emptyView.findViewById(R.id.tv_hiht),icon,text,(ImageView) emptyView.findViewById(R.id.iv_hiht_bg));
        adapter.setEmptyView(emptyView);
    }

    protected void showClickableEmptyView(BaseQuickAdapter adapter, RecyclerView view,@DrawableRes int icon, CharSequence text, int layoutId,boolean isOpenClick) {
        View emptyView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_no_data, (ViewGroup) view.getParent(), false);
        // With isOpenClick false, the view shows icon and text but does not react to taps.
        if(isOpenClick){
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that ClickUtils reports as a fast repeat is dropped before any reload.
                    if (ClickUtils.isFastDoubleClick(view)) {
                        return;
                    }
                    onRetry2();
                }
            });
        }
        bindEmptyView((TextView) emptyView.findViewById(R.id.tv_hiht),icon,text,(ImageView) emptyView.findViewById(R.id.iv_hiht_bg));
        adapter.setEmptyView(emptyView);
    }

    private void bindEmptyView(TextView tv_hiht, @DrawableRes int icon, CharSequence text, ImageView imageView){
        // Null or empty text keeps the layout's own text, and only a negative icon keeps the
        // layout's image.
        if (!TextUtils.isEmpty(text)) {
            tv_hiht.setText(text);
        }
        if(icon>=0){
            imageView.setImageResource(icon);
        }
    }


    protected void showNoNet(BaseQuickAdapter adapter, RecyclerView rv_list) {
        // A null adapter or list makes this a no-op. This uses the no-network icon and message,
        // and its tap handler has no fast-repeat check.
        if(adapter!=null&&rv_list!=null){
            View emptyView = LayoutInflater.from(rv_list.getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rv_list.getParent(), false);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry2();
                }
            });
            TextView tv_hiht = ((TextView) emptyView.findViewById(R.id.tv_hiht));
            ImageView iv_hiht_bg = (ImageView) emptyView.findViewById(R.id.iv_hiht_bg);
            bindEmptyView(tv_hiht,R.mipmap.ic_status_no_net,getString(R.string.iu_no_net_tips),iv_hiht_bg);
            adapter.setEmptyView(emptyView);
        }
    }

    protected void showDefaultEmptyView(BaseQuickAdapter adapter, RecyclerView rv_list) {
        showEmptyText(adapter,rv_list,"");
    }

    protected void showEmptyText(BaseQuickAdapter adapter, RecyclerView rv_list, String noTips) {
        if(adapter!=null&&rv_list!=null){
            View emptyView = LayoutInflater.from(rv_list.getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rv_list.getParent(), false);
            int size = adapter.getData().size();
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry2();
                }
            });
            TextView tv_hiht = ((TextView) emptyView.findViewById(R.id.tv_hiht));
            ImageView iv_hiht_bg = (ImageView) emptyView.findViewById(R.id.iv_hiht_bg);
            // Empty noTips falls back to iu_no_data_tips; showDefaultEmptyView relies on this by
            // passing an empty string.
            bindEmptyView(tv_hiht,R.mipmap.ic_status_no_data,TextUtils.isEmpty(noTips)?getString(R.string.iu_no_data_tips):noTips,iv_hiht_bg);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The empty text makes showEmptyIfNeeded fall back to the default message; the icon is used
     * only if the list is empty and the id is positive.
     */
    protected void showEmptyIcon(BaseQuickAdapter adapter, RecyclerView rv_list, int drawableLeft) {
        showEmptyIfNeeded(adapter,rv_list,"",drawableLeft);
    }

    protected void showEmptyIfNeeded(BaseQuickAdapter adapter, RecyclerView rv_list, String noTips, final int drawableLeft) {
        Log.e("无数据处理",""+drawableLeft);
        if(adapter!=null&&rv_list!=null){
            int size = adapter.getData().size();
            // The custom icon is used only when the list is empty and drawableLeft is positive.
            // For example, drawableLeft 0, or a list that already has items, falls through to the
            // default no-data icon. Only the custom-icon path checks taps for fast repeats.
            if(size == 0 && drawableLeft>0){
                showClickableEmptyView(adapter,rv_list,drawableLeft,TextUtils.isEmpty(noTips)?getString(R.string.iu_no_data_tips):noTips,0,true);

            }else{
                View emptyView = LayoutInflater.from(rv_list.getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rv_list.getParent(), false);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetry2();
                    }
                });
                TextView tv_hiht = ((TextView) emptyView.findViewById(R.id.tv_hiht));
                ImageView iv_hiht_bg = (ImageView) emptyView.findViewById(R.id.iv_hiht_bg);
                bindEmptyView(tv_hiht,R.mipmap.ic_status_no_data,TextUtils.isEmpty(noTips)?getString(R.string.iu_no_data_tips):noTips,iv_hiht_bg);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * The empty and no-network views are made when a show* method needs them; nothing is set up
     * beforehand.
     */
    protected void initStateView() {
    }

    /**
     * Every tap-handling empty view calls this; subclasses can override it directly or just
     * override pageReload.
     */
    public void onRetry2() {
        pageReload();
    }

    /**
     * Does nothing by default, so retry taps have no effect until a subclass overrides it.
     */
    protected void pageReload() {
    }


}
