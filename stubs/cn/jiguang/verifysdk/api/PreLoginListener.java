// Stand-in for JiGuang JVerification: hears the pre-login result.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
