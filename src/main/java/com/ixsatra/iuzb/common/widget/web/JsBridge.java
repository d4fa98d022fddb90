/*
 * Gives page scripts in a WebView a set of native calls, each marked @JavascriptInterface. Most of
 * them forward straight to the WebActionHandler supplied at construction, usually behind a null
 * check, so the handler's overrides decide what happens. The rest act on their own: they return
 * the user info as JSON or a signed nonce, show a toast or a dialog, or route to a screen. WebView
 * runs these methods on a background thread, so the dialog is posted to the UI thread.
 */
package com.ixsatra.iuzb.common.widget.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.HtmlUserInfoEntiry;
import com.ixsatra.iuzb.common.model.entity.WebViewBuryingPointEntity;
import com.ixsatra.iuzb.common.network.HeaderInterceptor;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;

public class JsBridge {

    private final Context context;
    private final WebActionHandler actionHandler;
    private final HtmlUserInfoEntiry userInfo;

    public final static String BRIDGE_NAME = "iuapp";
    private static final String TAG = "b";

    /**
     * context must be a FragmentActivity because jsShowDialog casts it; actionHandler may be null
     * only for the calls that check it.
     */
    public JsBridge(Context context, HtmlUserInfoEntiry userInfo, WebActionHandler actionHandler) {
        this.context = context;
        this.actionHandler = actionHandler;
        this.userInfo= userInfo;
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Each call serializes the same entity that was passed at construction, and Gson leaves
        // out its null fields by default.
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);
        return json;
    }

    @JavascriptInterface
    public String getAuthcodeAndTime() {
        // The signature of the nonce's decimal text comes first, then the nonce itself after a
        // colon; for example, signature S and nonce 123 give S:123.
        long nonce = HeaderInterceptor.generateNonce();
        String sign = HeaderInterceptor.sign("" + nonce);
        String result = sign +":"+nonce;
        return result;
    }

    @JavascriptInterface
    public void jsShowToast(String text){
        // The page's text is shown briefly after a fixed prefix.
        ToastUtils.showShort("提示："+text);
    }

    /**
     * The dialog has no title and uses setAutoDismiss(false), so each button's listener must
     * dismiss it. Building it inside runOnUiThread keeps the view work off the bridge thread.
     */
    @JavascriptInterface
    public void jsShowDialog(String text){
        ((FragmentActivity) context).runOnUiThread(() -> new TwoButtonMessageDialog.Builder((FragmentActivity) context)
                .setTitle((CharSequence) null)
                .setMessage(text)
                .setCancel("取消")
                .setConfirm("确定")
                .setAutoDismiss(false).setListener(new TwoButtonMessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog baseDialog) {
                baseDialog.dismiss();
            }

            @Override
            public void onCancel(BaseDialog baseDialog) {
                baseDialog.dismiss();
            }
        }).show());
    }

    @JavascriptInterface
    public void jsShowShareDialog(String infoStr) {
        actionHandler.showShareDialog(infoStr);
    }

    @JavascriptInterface
    public void uploadImg() {
        actionHandler.uploadImg();
    }

    @JavascriptInterface
    public void openPage(String target, String pageInfo) {
        actionHandler.openPage(target, pageInfo);
    }

    @JavascriptInterface
    public void resetTransparentBg() {
        actionHandler.resetTransparentBg();
    }

    @JavascriptInterface
    public void closePage() {
        Logger.logError(TAG,"closepage");
        // Like most forwarders this is null-guarded, so a bridge built without a handler only
        // logs.
        if(null!=actionHandler){
            actionHandler.closePage();
        }
    }

    @JavascriptInterface
    public void setNavTitle(String title) {
        actionHandler.setNavTitle(title);
    }

    @JavascriptInterface
    public void loadAdVideo() {
        if(actionHandler!=null){
            actionHandler.loadAdVideo();
        }
    }

    @JavascriptInterface
    public void pushWebview(String url) {
        if(actionHandler!=null){
            // This ends in WebActionHandler.pushWebView, which opens the url in a new activity
            // unless a subclass overrides it.
            actionHandler.pushWebView(url);
        }
    }

    @JavascriptInterface
    public void refreshMoney(int coin) {
        if(actionHandler!=null){
            actionHandler.refreshMoney(coin);
        }
    }

    @JavascriptInterface
    public void openFaceDetection(String biz,String webURL) {
        if(actionHandler!=null){
            actionHandler.openFaceDetection(biz,webURL);
        }
    }

    @JavascriptInterface
    public void showGiftWall(long id) {
        if(actionHandler!=null){
            actionHandler.showGiftWall(id);
        }
    }

    @JavascriptInterface
    public void webPageStatistic(String info){
        if(null!=actionHandler){
            actionHandler.onWebPageStatistic(info);
        }
    }

    @JavascriptInterface
    public void headClick(String info){
        if(null!=actionHandler){
            actionHandler.onHeadClick(info);
        }
    }

    @JavascriptInterface
    public void updateFreeDiamondNum(String info){
        if(null!=actionHandler){
            // Integer.valueOf throws NumberFormatException for text that is not a whole number,
            // and nothing here catches it.
            actionHandler.updateFreeDiamondNum(Integer.valueOf(info));
        }
    }

    @JavascriptInterface
    public void finishWeb(){
        // Same effect as closePage, without its log line.
        if(null!=actionHandler){
            actionHandler.closePage();
        }
    }

    @JavascriptInterface
    public void bangdanHeaderClick(long uid){

    }

    @JavascriptInterface
    public void bangdanLivingClick(String id){
        if(null!=actionHandler){
            // The room is opened with the type fixed at 1.
            actionHandler.jumpRoom(id,1);
        }
    }

    //点击了规则说明按钮 进入规则说明页
    @JavascriptInterface
    public void bangdanExplainClick(String url){
        // This goes straight to CcRouter with the url under the key url, so it works without an
        // actionHandler.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        CcRouter.startImAdvertiseActivity(bundle);
    }

    /**
     * 解析网页埋点数据
     * @param data
     */
    @JavascriptInterface
    public void UMStatistic(String data){
        WebViewBuryingPointEntity entity = JsonUtils.fromJson2(data,WebViewBuryingPointEntity.class);
    }

    @JavascriptInterface
    public void jumpRoom(String rid,int type){
        if(null!=actionHandler){
            actionHandler.jumpRoom(rid,1);
        }
    }

    @JavascriptInterface
    public void returnLogin(){
        if(null!=actionHandler){
            actionHandler.returnLogin();
        }
    }

    @JavascriptInterface
    public void openFrendsPage(String id){
        if(null!=actionHandler){
            actionHandler.openFriendsPage(id);
        }
    }

    @JavascriptInterface
    public void openPayPage(String id){
        if(null!=actionHandler){
            actionHandler.openPayPage(id);
        }
    }
    @JavascriptInterface
    public void uploadCover(){
        if(null!=actionHandler){
            actionHandler.uploadCover();
        }
    }
}
