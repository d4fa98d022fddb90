/*
 * Opens a system chooser for an image, also offering the camera when the caller sets the
 * "select_camera" extra. Whatever comes back is written into a JPEG file under the cache's photos
 * folder. onCreate launches the chooser once, and onActivityResult passes the returned intent to
 * savePicture. It then always finishes, answering RESULT_OK with the file's absolute path in
 * "img_path", or RESULT_CANCELED when nothing was saved. savePicture names and creates the file
 * through PhotoFileUtils before writing into it.
 */
package com.ixsatra.iuzb.common.widget.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixsatra.iuzb.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user choose a picture from the gallery or, with the "select_camera" extra, also take
 * one, copies it into the app's cache and returns its path as the "img_path" extra.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, for example after rotation, already has the chooser pending, so
        // launching it again would open a second one; the pending result still arrives through
        // onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(pick, getString(R.string.widget_photo_picker_title));
        if (getIntent().getBooleanExtra("select_camera", false)) {
            // EXTRA_INITIAL_INTENTS puts the camera capture beside the gallery apps. That intent
            // sets no output uri, so the camera hands back a small bitmap in the "data" extra,
            // which savePicture handles.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, a missing intent and a failed save all end as RESULT_CANCELED;
        // requestCode is not compared because this activity starts only one request.
        String path = resultCode == RESULT_OK && data != null ? savePicture(data) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("img_path", path));
        }
        finish();
    }

    /**
     * A gallery pick comes as a content uri, a camera shot as a bitmap in the "data" extra.
     */
    private String savePicture(Intent data) {
        // Creating the file first means a folder or file that cannot be made ends the save before
        // any input is opened.
        File file = PhotoFileUtils.createFile(getCacheDir() + File.separator + "photos"
                + File.separator + PhotoFileUtils.createFileName("jpg"));
        if (file == null) {
            return null;
        }
        Uri uri = data.getData();
        // The uri is tried first; the bitmap extra is used only when the intent carries no uri.
        Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
        try (OutputStream out = new FileOutputStream(file)) {
            if (uri != null) {
                // Copies the picked content through an 8 KB buffer, so a large image is never held
                // in memory whole; a provider that gives no stream counts as a failure.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } else if (shot instanceof Bitmap) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Neither a uri nor a bitmap came back, so there is nothing to save and the caller
                // gets RESULT_CANCELED.
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
