/*
 * Shows search history strings, one inflated row each, and passes the tapped string to the
 * OnHistoryItemClickListener. The list is held by reference, so the caller's changes and
 * clearHistory act on the same list.
 */
package com.ixsatra.iuzb.hall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.hall.R;

import java.util.List;

/**
 * 搜索历史：每条记录一个标签，点击后把该记录交给监听者重新搜索。
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    public interface OnHistoryItemClickListener {
        void onHistoryItemClick(String value);
    }

    private final Context context;
    /**
     * A null list is allowed: getItemCount reports 0 and clearHistory does nothing.
     */
    private final List<String> historyList;
    private OnHistoryItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    public void setOnHistoryItemClickListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the shared list but does not notify the adapter; call notifyDataSetChanged
     * afterwards so the rows go away.
     */
    public void clearHistory() {
        if (historyList != null) {
            historyList.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.hall_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The value is captured at bind time, so the listener gets the text the row shows until
        // the row is bound again.
        String value = historyList.get(position);
        holder.textView.setText(value);
        // The listener field is read on click, so one set after binding still applies.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHistoryItemClick(value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_history);
        }
    }
}
