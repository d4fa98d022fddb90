/*
 * Supplies a fixed array of text labels to a list view, one row per label. When no recycled view
 * is given, getView inflates a row and stores a holder with its TextView as the view tag. Recycled
 * rows reuse that holder and only get new text.
 */
package com.ixsatra.iuzb.user.ui.advertise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsatra.iuzb.user.R;

public class PopItemAdapter extends BaseAdapter {
    String[] labels;
    Context context;

    public PopItemAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The array index doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopItemViewHolder holder = null;
        View v = convertView;
        if (v == null) {
            holder = new PopItemViewHolder();
            // Inflated without a parent, so the root layout params from the XML are not applied.
            v = LayoutInflater.from(context).inflate(R.layout.edit_popitem, null);
            holder.label = (TextView) v.findViewById(R.id.shop_mounth);
            v.setTag(holder);
        } else {
            holder = (PopItemViewHolder) convertView.getTag();
        }
        holder.label.setText(labels[position]);
        return v;
    }

    class PopItemViewHolder {
        TextView label;
    }
}
