/*
 * Supplies per-item offsets to a RecyclerView; getItemOffsets queries the view's adapter position
 * and does not write to outRect.
 */
package com.ixsatra.iuzb.user.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingItemDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    parent.getChildAdapterPosition(view);
  }
}
