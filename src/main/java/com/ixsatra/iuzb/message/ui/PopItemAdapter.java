/*
 * List adapter that shows each string of an array as one text row, reusing recycled row views
 * through a holder kept in the view's tag.
 */
package com.ixsatra.iuzb.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsatra.iuzb.message.R;

public class PopItemAdapter extends BaseAdapter {

    Context context;
    /**
     * Must be non-null, because getCount and getView index it directly.
     */
    String[] items = null;

    public PopItemAdapter(Context context,String[] objects){
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount(){
        return items.length;
    }

    @Override
    public Object getItem(int position){
        return items[position];
    }

    @Override
    public long getItemId(int position){
        // Ids are the positions, so an item's id changes if the array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopItemHolder holder;
        // Only a new row is inflated and has its text view looked up; recycled rows take the
        // cached holder from their tag.
        if (convertView == null) {
            holder = new PopItemHolder();
            // Inflated with a null parent, so the row root's XML layout params are not applied
            // here.
            convertView = LayoutInflater.from(context).inflate(R.layout.edit_popitem,
                    null);
            holder.monthText = (TextView) convertView.findViewById(R.id.shop_mounth);
            convertView.setTag(holder);
        } else {
            holder = (PopItemHolder) convertView.getTag();
        }
        holder.monthText.setText(items[position]);
        return convertView;
    }

    class PopItemHolder {
        public TextView monthText;
    }

}
