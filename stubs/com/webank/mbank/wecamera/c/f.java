// Stand-in for WeBank WeCamera internals (obfuscated c.f): the camera that a profile is chosen for; d() is its camera id.
package com.webank.mbank.wecamera.c;

public class f {
    private final int cameraId;

    public f(int cameraId) {
        this.cameraId = cameraId;
    }

    public int d() {
        return cameraId;
    }
}
