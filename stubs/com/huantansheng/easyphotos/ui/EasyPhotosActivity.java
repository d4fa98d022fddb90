// Stand-in for EasyPhotos: the album screen; it lets the user pick through the system picker (and camera, when a file provider is given) and returns the picks as Photos.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_COUNT = "easyphotos.count";
    public static final String EXTRA_VIDEO = "easyphotos.video";
    public static final String EXTRA_CAMERA_AUTHORITY = "easyphotos.cameraAuthority";
    private static final String STATE_CAMERA_FILE = "easyphotos.cameraFile";
    private static final int PICK = 1;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = saved == null ? null : new File(saved);
            return;
        }
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(video ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        Intent chooser = Intent.createChooser(pick, null);
        String authority = getIntent().getStringExtra(EXTRA_CAMERA_AUTHORITY);
        if (authority != null) {
            File dir = new File(getCacheDir(), "easyphotos");
            dir.mkdirs();
            cameraFile = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int k = 0; k < clip.getItemCount(); k++) uris.add(clip.getItemAt(k).getUri());
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            uris.add(Uri.fromFile(cameraFile));
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<Photo> photos = new ArrayList<>();
        // Picks beyond count are dropped without telling the user, since the system picker does
        // not cap them. The EasyPhotos album instead stops the user at count while they select.
        for (Uri uri : uris.subList(0, Math.min(count, uris.size()))) {
            Photo photo = toPhoto(uri);
            if (photo != null) photos.add(photo);
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    private Photo toPhoto(Uri uri) {
        String name = uri.getLastPathSegment();
        long size = 0;
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
        if (path == null) {
            try (Cursor c = getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int nameColumn = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeColumn = c.getColumnIndex(OpenableColumns.SIZE);
                    int dataColumn = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (nameColumn >= 0) name = c.getString(nameColumn);
                    if (sizeColumn >= 0) size = c.getLong(sizeColumn);
                    if (dataColumn >= 0) path = c.getString(dataColumn);
                }
            } catch (RuntimeException e) {
                // A provider without these columns still gives the stream below.
            }
        }
        String type = getContentResolver().getType(uri);
        if (path == null || !new File(path).canRead()) path = copyToCache(uri, name);
        if (path == null) return null;
        if (size == 0) size = new File(path).length();
        return new Photo(name, uri, path, type, size, durationOf(path, type));
    }

    /** A picked document without a readable file path is copied so the caller gets a path. */
    private String copyToCache(Uri uri, String name) {
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "pick" : name.replace('/', '_')));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static long durationOf(String path, String type) {
        boolean video = (type != null && type.startsWith("video")) || path.endsWith(".mp4");
        if (!video) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released already
            }
        }
    }
}
