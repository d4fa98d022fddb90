// Stand-in for EasyPhotos: the album's settings (obfuscated member names) and its start for a request code.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.Arrays;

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

    /** setFileProviderAuthority: lets the camera write its picture. */
    public AlbumBuilder a(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** setCount */
    public AlbumBuilder a(int count) {
        this.count = count;
        return this;
    }

    /** filter: "video" picks videos instead of pictures. */
    public AlbumBuilder a(String[] types) {
        video = types != null && Arrays.asList(types).contains("video");
        return this;
    }

    /** setPuzzleMenu: this album has no puzzle menu. */
    public AlbumBuilder b(boolean show) {
        return this;
    }

    /** setCleanMenu: this album has no clean menu. */
    public AlbumBuilder e(boolean show) {
        return this;
    }

    /** start */
    public void g(int requestCode) {
        Activity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = new Intent(host, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_VIDEO, video)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA_AUTHORITY, showCamera ? fileProviderAuthority : null);
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else fragment.startActivityForResult(intent, requestCode);
    }
}
