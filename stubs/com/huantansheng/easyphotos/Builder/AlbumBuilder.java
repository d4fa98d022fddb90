// Stand-in for EasyPhotos: the album's settings and its start for a request code.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.Arrays;

/**
 * Collects the album settings and starts EasyPhotosActivity for a result, from the activity if one
 * was given, else from the fragment.
 */
public class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private final boolean showCamera;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean video;

    public AlbumBuilder(Activity activity, Fragment fragment, boolean showCamera) {
        this.activity = activity;
        this.fragment = fragment;
        this.showCamera = showCamera;
    }

    /** Lets the camera write its picture. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** "video" picks videos instead of pictures. */
    public AlbumBuilder filter(String... types) {
        video = types != null && Arrays.asList(types).contains("video");
        return this;
    }

    /** This album has no puzzle menu. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        // The argument is ignored here, unlike EasyPhotos, which shows or hides its puzzle menu by
        // it.
        return this;
    }

    /** This album has no clean menu. */
    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public void start(int requestCode) {
        Activity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = new Intent(host, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_VIDEO, video)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA_AUTHORITY, showCamera ? fileProviderAuthority : null);
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else fragment.startActivityForResult(intent, requestCode);
    }
}
