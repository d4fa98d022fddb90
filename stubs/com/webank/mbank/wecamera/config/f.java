// Stand-in for WeBank WeCamera internals (obfuscated config.f): picks one of the candidates for a camera.
package com.webank.mbank.wecamera.config;

import java.util.List;

public interface f<T> {
    T b(List<T> items, com.webank.mbank.wecamera.c.f cameraInfo);
}
