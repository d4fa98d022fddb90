package com.ixsatra.iuzb.user.utils.download;

import com.ixsatra.iuzb.user.utils.file.SaveFileTask;

import java.io.File;

/**
 * SaveFileTask for a caller that only wants the finished file (null when it failed).
 */
public class FileDownloadTask extends SaveFileTask {

    public interface OnDownFileListener {
        void onDownloadFinish(File file);
    }

    public void setOnDownFileListener(final OnDownFileListener listener) {
        setListener(new SaveFileTask.OnDownFileListener() {
            @Override
            public void onProgress(int current, long total) {
            }

            @Override
            public void onFinished(File file) {
                listener.onDownloadFinish(file);
            }
        });
    }
}
