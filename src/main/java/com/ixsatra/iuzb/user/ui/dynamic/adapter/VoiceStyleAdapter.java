/*
 * Shows a list of style names as a horizontal list of text items and recolours them by selection.
 * Each item is inflated from item_voice_style, and its title TextView is filled from styleNames by
 * position. Through the LocateCenterHorizontalView.CenterItemCallback interface it hands out the
 * most recently inflated item view and sets a holder's title colour according to whether the item
 * is selected.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.widget.dynamic.LocateCenterHorizontalView;

import java.util.List;

/**
 * 音色适配器
 */
public class VoiceStyleAdapter extends RecyclerView.Adapter implements LocateCenterHorizontalView.CenterItemCallback {

    private final Context context;
    private final List<String> styleNames;

    /**
     * Overwritten on every inflation in createHolder, so it holds the latest item view created. It
     * stays null until the first holder exists.
     */
    private View currentItemView;

    public VoiceStyleAdapter(Context context, List<String> styleNames) {
        this.context = context;
        this.styleNames = styleNames;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made, and there is a
        // single view type.
        bindHolder((StyleViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return styleNames.size();
    }

    public StyleViewHolder createHolder(ViewGroup parent, int viewType) {
        currentItemView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_voice_style, parent, false);
        return new StyleViewHolder(currentItemView);
    }

    public void bindHolder(StyleViewHolder holder, int position) {
        // Position must lie within styleNames; RecyclerView keeps it below getItemCount, which is
        // styleNames.size().
        holder.titleView.setText(styleNames.get(position));
    }

    @Override
    public View getCurrentView() {
        return currentItemView;
    }

    @Override
    public void updateItemColor(boolean isContains, int position, RecyclerView.ViewHolder holder, int layoutType) {
        // 选中态
        if (isContains) {
            ((StyleViewHolder) holder).titleView
                    .setTextColor(context.getResources().getColor(R.color.iu_primary_color));
        } else {
            // 非选中态
            ((StyleViewHolder) holder).titleView
                    .setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
        }
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_style);
        }
    }
}
