/*
 * Runnable that stores a CarThread and four strings when it is built. On run, it passes all five,
 * in the same order, to CarThread's static _lambda$PZEI1wlltHhkC1py8DBpc5lkccs method. The call
 * therefore happens on whichever thread executes run.
 */
package com.ixsatra.iuzb.user;

public final /* synthetic */ class _$$Lambda$AppResourceJobService$b$PZEI1wlltHhkC1py8DBpc5lkccs implements Runnable {
    public final /* synthetic */ AppResourceJobService.CarThread f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;

    public /* synthetic */ _$$Lambda$AppResourceJobService$b$PZEI1wlltHhkC1py8DBpc5lkccs(AppResourceJobService.CarThread carThread, String str, String str2, String str3, String str4) {
        this.f$0 = carThread;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = str4;
    }

    @Override
    public final void run() {
        AppResourceJobService.CarThread._lambda$PZEI1wlltHhkC1py8DBpc5lkccs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
