/*
 * Connects the mine screens to two repositories: most calls go to the inherited FriendRepository,
 * and a few go to a UserInfoRepository created with the view model. Each request carries a key,
 * either an endpoint path string or one of the tag fields, and the true-love fragments observe
 * EventBus under those same path strings to receive the results. It also runs Alipay payments:
 * payByAlipay stores the activity, calls the SDK on a new thread and posts the raw result to
 * payHandler, which parses the status code and shows a toast or dialog.
 */
package com.ixsatra.iuzb.user.ui.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.user.model.repository.FriendRepository;
import com.ixsatra.iuzb.user.model.repository.UserInfoRepository;
import com.ixsatra.iuzb.user.ui.pay.PayDialogUtils;
import com.ixsatra.iuzb.user.utils.pay.PayResult;

import java.util.List;

public class MineViewModel extends AbsViewModel<FriendRepository> {

    /**
     * Static, so one key is shared by every instance, unlike the per-instance tags below.
     */
    public static final String payOrderKey = EventKeys.constantKey();


    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    public void refreshMineData() {
        mRepository.fetchMineInfo(tagRefresh, true);
    }



    public void loadUserInfo() { mRepository.fetchWallet(); }

    public void loadBalance() { mRepository.checkAnchorApply(); }

    public void loadRecord(String lookType) { mRepository.uploadHeadImage(lookType, tagSearch); }

    public void submitForm(String phone, String code, String inviterCode) { mRepository.requestQiniuToken(phone, code, inviterCode); }

    public void submitDetail(String nickname, String birthday, String id,
                             String credit, String bank, String address, String freeze, String logout) { mRepository.updateUserFields(nickname, birthday, id, credit, bank, address, freeze, logout); }

    /**
     * updateProfile takes seven values and then a key; each of these wrappers fills the slots it
     * needs, passes null for the rest, and uses its key to tell its result apart from the others'.
     */
    public void submitContact(String receiver, String phone, String account, String bank) { mRepository.updateProfile(receiver, null, null, null, phone, account, bank, tagContact); }

    public void submitAddress(String address) { mRepository.updateProfile(address, null, null, null, null, null, null, tagBalance); }

    public void setNickname(String nickname) { mRepository.updateProfile(null, nickname, null, null, null, null, null, tagRelation); }

    public void setSignature(String signature) { mRepository.updateProfile(null, null, null, null, signature, null, null, tagPhone); }

    public void setAvatar(String avatar, String qiniu) { mRepository.updateProfile(null, null, avatar, qiniu, null, null, null, tagRemark); }

    public void setLocation(String location) { mRepository.updateProfile(null, null, null, null, null, location, null, tagSignature); }

    public void submitPayment(String show, String area, String birthday, String push) { mRepository.updateSwitchFlag(show, area, tagPayee, birthday, push, 0); }

    public void queryByPhone(String keyword, String city) { mRepository.changeFollowState(tagChannel, keyword, city); }

    public void requestCode(String keyword) { mRepository.notImplemented(keyword, tagRoom); }


    /**
     * 获取真爱信息
     */
    public void loadTrueLoveInfo(long uid ) { mRepository.fetchTrueLoveInfo("v1/user/truelove/info", uid); }

    /**
     * 获取真爱粉列表
     */
    public void loadFansList(long uid, int page) { mRepository.fetchTrueLoveList("v1/user/truelove/fanslist", uid, page); }

    /**
     * 修改真爱粉名称
     */
    public void updateTrueLoveName(long uid, String name) { mRepository.submitReport("v1/user/truelove/update", uid, name); }

    /**
     * 加载我的真爱
     */
    public void loadTrueLoveList() { mRepository.fetchMyTrueLove("v1/user/truelove/list"); }


    /**
     * 取消真爱
     */
    public void quitTrueLove(long uid) { mRepository.unblockUser("v1/user/truelove/quit", uid); }


    /**
     * The buy path is also the key under which MineTrueLoveFragment waits for a BuyTrueLoveEntity.
     */
    public void buyTrueLove(long uid) { mRepository.deleteDynamic("v1/user/truelove/buy",uid);}

    /**
     * 设置代言
     */
    public void setRepresent(long uid, int represent) { mRepository.updateRelation("v1/user/truelove/represent", uid, represent); }



    /**
     * Activity of the latest payByAlipay call; payHandler uses it for its dialogs and resources.
     */
    private Activity payActivity;
    /**
     * Each instance generates its own keys at construction, so results requested through one view
     * model carry that instance's keys.
     */
    public String tagRefresh = EventKeys.generateKey();
    public String tagUserInfo = EventKeys.generateKey();

    public String tagSearch = EventKeys.generateKey();
    public String tagContact = EventKeys.generateKey();
    public String tagBalance = EventKeys.generateKey();
    public String tagRelation = EventKeys.generateKey();
    public String tagPhone = EventKeys.generateKey();
    public String tagRemark = EventKeys.generateKey();
    public String tagSignature = EventKeys.generateKey();
    public String tagChannel = EventKeys.generateKey();
    public String tagRoom = EventKeys.generateKey();
    public String tagUid = EventKeys.generateKey();
    public String tagFans = EventKeys.generateKey();
    public String tagRecommend = EventKeys.generateKey();
    public String tagNotice = EventKeys.generateKey();
    public String tagRank = EventKeys.generateKey();
    public String tagGift = EventKeys.generateKey();
    public String tagLevel = EventKeys.generateKey();
    public String tagAlbum = EventKeys.generateKey();
    public String tagRoomInfo = EventKeys.generateKey();
    public String tagLive = EventKeys.generateKey();
    public String tagStatus = EventKeys.generateKey();
    public String tagBanner = EventKeys.generateKey();
    public String tagTask = EventKeys.generateKey();
    public String tagCode = EventKeys.generateKey();
    public String tagOrder = EventKeys.generateKey();
    public String tagSession = EventKeys.generateKey();
    public String tagCoupon = EventKeys.generateKey();
    public String tagCard = EventKeys.generateKey();
    public String tagVoice = EventKeys.generateKey();
    public String tagStar = EventKeys.generateKey();
    public String tagBadge = EventKeys.generateKey();
    public String tagTopic = EventKeys.generateKey();
    public String tagTheme = EventKeys.generateKey();
    public String tagMedia = EventKeys.generateKey();
    public String tagSticker = EventKeys.generateKey();
    public String tagHistory = EventKeys.generateKey();
    public String tagDraft = EventKeys.generateKey();

    /**
     * The only final tags; the others are public and can be reassigned by callers.
     */
    public final String tagAppKey = EventKeys.generateKey();
    public final String tagPayee = EventKeys.generateKey();

    public int currentPage = 1;

  

    /**
     * Called by payHandler with the order number and type from payByAlipay after a sign error, a
     * cancel or a failure.
     */
    public void onResultReceived(String mhtOrderNo, String mhtOrderType) {

    }

    public void loadCurrentTrueLove(){
        // Does nothing when no user is signed in.
        if(trueLoveRepository != null && AppGlobalState.getCurrentUser() != null){
            trueLoveRepository.clearVisitList(AppGlobalState.getCurrentUser().getUid());
        }
    }

    /**
     * Created with the view model and released in onCleared.
     */
    public UserInfoRepository trueLoveRepository = new UserInfoRepository();

    public void requestFansInfo() {
        if(trueLoveRepository != null){
            trueLoveRepository.loadRecommendTags(tagUid);
        }
    }

    public void requestMemberInfo(long id) {
        if(trueLoveRepository != null){
            trueLoveRepository.loadUserTags(id, tagFans);
        }
    }


    public void requestTrueLoveUsers(List<Integer> tagList) {
        if(trueLoveRepository != null){
            trueLoveRepository.setUserTags(tagList,tagRecommend);
        }
    }


    public void clearResult() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Guarded like the other uses of trueLoveRepository, since the field is public and not
        // final.
        if(trueLoveRepository != null){
            trueLoveRepository.unDisposable();
        }
    }

    public void loadTrueLoveRank() {
        trueLoveRepository.loadAvatarRecommend(tagRank);
    }

    public void setStyledText(Context context, String str, TextView textView) {
        // When the condition holds, only the last character takes the wallet unit style: for a
        // five-character string the span covers index 4 to 5.
        if (str.contains("") || str.contains("")) {
            SpannableString spannableString = new SpannableString(str);
            TextAppearanceSpan styleSpan = new TextAppearanceSpan(context,
                    R.style.wallet_tv_styleunit);
            spannableString.setSpan(styleSpan, str.length() - 1, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(str);
        }
    }

    public void loadUserLevel(long uid) {
        UiUtils.vibrate2(AppGlobalState.appContext);
        mRepository.praiseDynamic(uid, 0, tagLevel);
    }

    public void loadGiftList(long uid) {
        mRepository.fetchFollowStatus(uid, 0L, tagRoomInfo);
    }

    public void loadRoomInfo(long uid) { mRepository.fetchBlockStatus(uid, tagLive); }

    public void loadLiveStatus(long id) { mRepository.fetchFriendStatus(id, tagStatus); }

    public void loadBanner(int page) { mRepository.fetchBlackList(tagBanner, page); }

    public void postRefreshEvent() {
        PrefsHolder.UserConfig.getInstance().setUserOnePage(true);
    }



    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the view model; the payment thread posts here to get back onto that thread for
     * UI work.
     */
    private final Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 2 is the what value payRunnable sets; other messages are ignored.
            if (msg.what == 2) {
                try {

                    // The array order is fixed by payByAlipay: raw result, order number, pay type.
                    String[] result = (String[]) msg.obj;
                    String rawResult = result[0];
                    String mhtOrderNo = result[1];
                    String mhtOrderType = result[2];
                    Logger.logError("pay result = " + rawResult);
                    try {
                        int index = rawResult.indexOf("resultStatus=");
                        // Takes the text between "resultStatus={" and "};memo=": for
                        // "resultStatus={9000};memo={}" the start is 0 + 14 = 14 and the end is
                        // the index of "};memo=", 18, giving "9000". If a marker is missing,
                        // substring throws and the catch below shows the raw result.
                        String code = rawResult.substring(index + "resultStatus={".length(),
                                rawResult.indexOf("};memo="));
                        PayResult payResult = new PayResult(rawResult);
                        int retVal = payResult.getResultCode();
                        Logger.logError("pay retVal = " + retVal);
                        // The PayResult code is checked first, so a 1 there shows its dialog
                        // whatever the status text says.
                        if (retVal == 1) {// 验签错误
                            PayDialogUtils.showAlertDialog(payActivity, "", payActivity.getResources().getString(R.string.check_sign_failed),
                                    android.R.drawable.ic_dialog_alert);
                            onResultReceived(mhtOrderNo, mhtOrderType);
                        } else {
                            // Success does not call onResultReceived; cancel and failure both do.
                            if (code.equals("9000")) {// 返回成功
                                ToastUtils.showShort("");

                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        }, 500);
                            } else if (code.equals("6001")) {// 用户取消支付
                                ToastUtils.showShort("");
                                onResultReceived(mhtOrderNo, mhtOrderType);
                            } else {// 支付失败
                                PayDialogUtils.showAlertDialog(payActivity, "", "", R.drawable.infoicon);
                                onResultReceived(mhtOrderNo, mhtOrderType);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        PayDialogUtils.showAlertDialog(payActivity, "", rawResult,
                                R.drawable.infoicon);
                    }

                } catch (Exception e) {
                    Logger.logError("", "" + e.getMessage());
                }
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void payByAlipay(final Activity activity, final String orderInfo, final String orderNo, final String payType) {
        // Stored before the thread starts so payHandler can show dialogs on this activity.
        payActivity = activity;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the payment finishes, which is why it runs on its own
                // thread; true asks the SDK to show its loading view.
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                String[] arr = {result, orderNo, payType};
                msg.what = 2;
                msg.obj = arr;
                // Sending through payHandler moves the result from the worker thread to the
                // handler's looper.
                payHandler.sendMessage(msg);
            }
        };
        // Each call starts a separate thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void loadPaymentChannels() {
        mRepository.fetchUserStatus(tagUserInfo);
    }


    public void loadRegisterInfo() {
        // Runs only for a current user flagged as registered; nothing is sent otherwise.
        if(AppGlobalState.getCurrentUser() != null && AppGlobalState.getCurrentUser().isIs_register()){
            mRepository.prefetchData();
        }
    }

    public void checkOrder(String checkOrderNo, String catalogId) { mRepository.fetchAutoGetDefault(checkOrderNo, catalogId); }

}
