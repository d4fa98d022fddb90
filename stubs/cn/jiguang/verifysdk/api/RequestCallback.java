// Stand-in for JiGuang JVerification: hears the result of a page request.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
