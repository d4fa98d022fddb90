package com.ixsatra.iuzb.common.model.entity;

import android.graphics.Bitmap;

/**
 * One chat emoji: the text it inserts and its icon.
 */
public class Emoji extends BaseEntity {
    private String filter;
    private Bitmap icon;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
