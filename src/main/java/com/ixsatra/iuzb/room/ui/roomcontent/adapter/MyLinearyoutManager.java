package com.ixsatra.iuzb.room.ui.roomcontent.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout of the room's user and mic-apply lists.
 */
public class MyLinearyoutManager extends LinearLayoutManager {

    public MyLinearyoutManager(Context context) {
        super(context);
    }
}
