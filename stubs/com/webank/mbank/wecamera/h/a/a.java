// Stand-in for WeBank WeCamera internals (obfuscated h.a.a): the default recording profile strategy.
package com.webank.mbank.wecamera.h.a;

public class a implements c {
}
