package com.ixsatra.iuzb.user.utils.file;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the body of a download to a file off the main thread: execute(file, response). The
 * listener hears the bytes written so far against the body's length, then the file, or null when
 * the body could not be written.
 */
public class SaveFileTask extends AsyncTask<Object, Integer, File> {

    public interface OnDownFileListener {
        void onProgress(int current, long total);

        void onFinished(File file);
    }

    private OnDownFileListener listener;
    private long total;

    public void setListener(OnDownFileListener listener) {
        this.listener = listener;
    }

    @Override
    protected File doInBackground(Object... params) {
        File file = (File) params[0];
        Response response = (Response) params[1];
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        total = body.contentLength();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int current = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                publishProgress(current);
            }
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            response.close();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null && total > 0) {
            listener.onProgress(values[0], total);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (listener != null) {
            listener.onFinished(file);
        }
    }
}
