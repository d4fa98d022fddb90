// Stand-in for JiGuang JVerification: hears the login result; on 6000 the content is the token.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
