/*
 * Lays out the topic page's list with a plain vertical LinearLayoutManager. The constructor only
 * passes the context on, so the default vertical, non-reversed layout holds.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The topic page's vertical list layout.
 */
public class TopicLinearLayoutManager extends LinearLayoutManager {

    public TopicLinearLayoutManager(Context context) {
        super(context);
    }
}
