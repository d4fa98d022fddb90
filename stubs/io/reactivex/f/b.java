// Stand-in for RxJava 2's obfuscated Schedulers name: hands on to the real Schedulers.
package io.reactivex.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b {
    private b() {
    }

    /** Schedulers.io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
