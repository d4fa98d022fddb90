// Stand-in for WeBank WeCamera internals (obfuscated h.a.c): a recording profile strategy.
package com.webank.mbank.wecamera.h.a;

public interface c {
}
