// Stand-in for the camera and GL pipeline (a device and a renderer): makes the capture for a worker.
package com.ixsatra.iuzb.videocapture.video.video.camera;

import android.content.Context;

public class VideoCaptureFactory {

    public static VideoCapture create(Context context) {
        return new VideoCapture();
    }
}
