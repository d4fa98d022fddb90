// Stand-in for WeBank WeCamera internals (obfuscated h.f): a camera config.
package com.webank.mbank.wecamera.h;

public class f {
}
