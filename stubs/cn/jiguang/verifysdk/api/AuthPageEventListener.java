// Stand-in for JiGuang JVerification: hears what happens on the auth page (6 = agreement ticked, 7 = unticked).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
