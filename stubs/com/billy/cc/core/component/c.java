// Stand-in for CC (component router): its settings under the obfuscated name c (a = verbose log, b = debug mode, c = calls into other apps).
package com.billy.cc.core.component;

public class c {
    static volatile boolean verboseLog;
    static volatile boolean debug;
    static volatile boolean remoteCC;

    public static void a(boolean enable) {
        verboseLog = enable;
    }

    public static void b(boolean enable) {
        debug = enable;
    }

    public static void c(boolean enable) {
        // Only components inside this app are found, so a call never leaves it either way.
        remoteCC = enable;
    }
}
