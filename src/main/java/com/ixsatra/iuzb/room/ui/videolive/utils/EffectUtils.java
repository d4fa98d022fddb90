package com.ixsatra.iuzb.room.ui.videolive.utils;

import android.content.Context;

import java.io.File;

/**
 * Paths of the effect resources that UnzipTask copies from the assets' "resource" folder to the
 * app's external files.
 */
public class EffectUtils {

    private static final String RESOURCE_DIR = "resource";
    private static final String FILTER_DIR = "filter";

    /**
     * The folder of one filter. An empty key (the "no filter" item) gives the filter folder itself.
     */
    public static String getEffectPath(Context context, String key) {
        File filters = new File(new File(context.getExternalFilesDir(null), RESOURCE_DIR), FILTER_DIR);
        return key == null || key.isEmpty() ? filters.getPath() : new File(filters, key).getPath();
    }
}
