/*
 * Wraps the account and social endpoints of userService: profile, wallet, privacy, true-love,
 * dress, voice, family and blacklist requests. Most public methods follow one pattern: they
 * subscribe an HttpObserver to a userService call composed with RxSchedulers.applySchedulers, and
 * pass the subscription to addDisposable. Results reach listeners as values posted on string event
 * keys, either through postEvent or directly through EventBus. Several handlers also write into
 * the shared AppGlobalState current user, so the later readers of that object see the server's
 * values. The uploads run in a fixed order: request a token, upload the file with ImageUploader,
 * then in some flows record the uploaded name on the server.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.BaseMapResponse;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveInfoEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity;
import com.ixsatra.iuzb.common.model.entity.IuWalletEntity;
import com.ixsatra.iuzb.common.model.entity.QiniuResultBean;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.HttpRequester;
import com.ixsatra.iuzb.common.network.HttpCallback;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.iuzb.common.utils.upload.ImageUploader;
import com.ixsatra.iuzb.common.utils.upload.ListCallback;
import com.ixsatra.iuzb.common.utils.upload.QiniuCallback;
import com.ixsatra.iuzb.common.utils.upload.UploadListener;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.AppInfoEntity;
import com.ixsatra.iuzb.user.model.entity.AutoGetDefaultResponseEntity;
import com.ixsatra.iuzb.user.model.entity.BlackLisEntity;
import com.ixsatra.iuzb.user.model.entity.DressBuyEntity;
import com.ixsatra.iuzb.user.model.entity.DressCategory;
import com.ixsatra.iuzb.user.model.entity.DynamicPraiseEntity;
import com.ixsatra.iuzb.user.model.entity.HaveNewDressEntity;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.IuMineEntity;
import com.ixsatra.iuzb.user.model.entity.MineDressCategory;
import com.ixsatra.iuzb.user.model.entity.MutualFollowEntity;
import com.ixsatra.iuzb.user.model.entity.PrivacyEntity;
import com.ixsatra.iuzb.user.model.entity.response.ApplyStatusData;
import com.ixsatra.iuzb.user.model.entity.response.IuMyTrueLoveRespData;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.model.entity.response.OnlineServiceData;
import com.ixsatra.iuzb.user.model.entity.response.RecordVoiceReposData;
import com.ixsatra.user.utils.ChatEventKeys;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.iuzb.user.utils.download.FileDownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uses userService, addDisposable, postEvent and showToast without declaring them here, so they
 * come from UserModel or its ancestors. Each request method returns nothing, and callers learn the
 * outcome only by listening on the event key they pass in or on the fixed keys named in each
 * method.
 */
public class FriendRepository extends UserModel {

    /**
     * On code 200, a non-null user is first merged through saveLocalUser and the data is then
     * posted on mUserDataKey. A non-200 code or a failure posts null on the same key, so the
     * listener always gets exactly one value, except on the no-network path.
     */
    public void fetchUserById(final long uid, final String mUserDataKey) {
        // addDisposable takes the Disposable returned by subscribeWith. Dropping that wrapper
        // would leave the subscription untracked by the model.
        addDisposable(userService.fetchUserInfo(uid).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                // onSuccess receives a plain Object. The generic cast is unchecked, so a payload
                // of another shape fails only later, when its fields are read in handleResponse.
                handleResponse((BaseResponse<UserEntity>) result);
            }

            // Only delegates to the base class. No event is posted on mUserDataKey from this path.
            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            // A helper on the anonymous observer, reached only through onSuccess. It is not an
            // override, so the base observer never calls it directly.
            public void handleResponse(BaseResponse<UserEntity> result) {
                if (result != null && result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Runs before the post, so by the time listeners react the saved account
                        // already holds the fetched fields merged with the local token and
                        // is_complete.
                        saveLocalUser(result.getData());
                    }
                    // The post sits outside the data null check, so a 200 reply with no data still
                    // notifies the listener, with null.
                    EventBus.getInstance().post(mUserDataKey, result.getData());
                } else {
                    EventBus.getInstance().post(mUserDataKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                EventBus.getInstance().post(mUserDataKey, null);
            }
        }));
    }

    /**
     * Fetches the signed-in user's own profile. fromMine decides whether the shared current user
     * in AppGlobalState is refreshed and patched from the reply. The reply is posted on key only
     * when key is non-empty.
     */
    public void fetchMineInfo(final String key, final boolean fromMine) {
        addDisposable(userService.fetchMyProfile().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<IuMineEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<IuMineEntity> result) {
                if (result != null && result.getCode() == 200) {
                    if (result.getData() != null) {
                        IuMineEntity mUserInfoEntity = result.getData();
                        // Runs for every 200 reply with data, whatever fromMine is. Only the
                        // global-state patching below depends on the flag.
                        mUserInfoEntity.sync2LocalUser();
                        if (fromMine) {
                            // Called before any field is copied. The copies below then go through
                            // getCurrentUser, after this call.
                            AppGlobalState.refreshAccount();
                            if (AppGlobalState.getCurrentUser() != null) {
                                // Reads the nested user of the reply. getUser() must be non-null
                                // on this path, because the avatar frame check below also reads
                                // it.
                                AppGlobalState.getCurrentUser().setRoom(mUserInfoEntity.getUser().getRoom());
                                List<Long> data=new ArrayList<Long>();
                                // The badge list is rebuilt only when ObjectUtils.isEmpty returns false for the
                                // response badges. Otherwise the current user keeps its previous
                                // user_badge list unchanged. Each dress_id is stored as a Long, so
                                // a dress_id of 7 becomes 7L.
                                if(!ObjectUtils.isEmpty(mUserInfoEntity.getBadge())){
                                    for(IuMineEntity.Badge obj: mUserInfoEntity.getBadge()){
                                        data.add(Long.valueOf(obj.getDress_id()));
                                    }
                                    AppGlobalState.currentUser.setUser_badge(data);
                                }
                                // The four wallet values are copied only when a wallet block came
                                // back. Otherwise the current user keeps its old wealth level,
                                // credit level, money and gold.
                                if(mUserInfoEntity.getWallets()!=null){
                                    AppGlobalState.getCurrentUser().setWealth_level(mUserInfoEntity.getWallets().getWealth_level());
                                    AppGlobalState.getCurrentUser().setCredit_level(mUserInfoEntity.getWallets().getCredit_level());
                                    AppGlobalState.getCurrentUser().setMoney(mUserInfoEntity.getWallets().getMoney());
                                    AppGlobalState.getCurrentUser().setGold(mUserInfoEntity.getWallets().getGold());
                                }
                                // A non-empty frame name is turned into a full address: a fixed
                                // prefix, then the name, then "_art". For a frame name "f12", the
                                // stored value is the prefix followed by "f12_art". frame_ratio is
                                // copied only in this branch, so clearing the frame to "" leaves
                                // the previous ratio in place.
                                if(!TextUtils.isEmpty(result.getData().getUser().getAvatar_frame())){
                                    AppGlobalState.getCurrentUser().setAvatar_frame("http://file1.cdn.example/frame/"+result.getData().getUser().getAvatar_frame()+"_art");
                                    AppGlobalState.getCurrentUser().setFrame_ratio(mUserInfoEntity.getUser().getFrame_ratio());
                                }else{
                                    AppGlobalState.getCurrentUser().setAvatar_frame("");
                                }
                            }
                            // Posted whenever fromMine is true and the reply carried data, even
                            // when there was no current user to patch.
                            EventBus.getInstance().post(EventNames.uiEvent56, false);
                        }
                        // key must be non-null, since isEmpty is called on it. An empty key skips
                        // only the success post; the else branch below posts null even for an
                        // empty key.
                        if (!key.isEmpty()) {
                            postEvent(key, mUserInfoEntity);
                        }
                    }
                } else {
                    // Covers both a null result and a non-200 code. A 200 reply with null data
                    // reaches neither post, so nothing is sent on key.
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // Only error code 401102 produces an event, uiEvent47, carrying the server
                // message. Every other failure is silent, and nothing is posted on key.
                if(errorCode==401102){
                    EventBus.getInstance().post(EventNames.uiEvent47, errorMsg);
                }
            }
        }));
    }

    /**
     * Copies tokencoin and money from the reply into the current user, then broadcasts money on
     * eventName41 and the whole wallet on eventName42. getCurrentUser() and getWallet() are
     * dereferenced without checks, so a current user must exist before this is called.
     */
    public void fetchWallet() {
        addDisposable(userService.fetchWallet().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<IuWalletEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<IuWalletEntity> result) {
                if (result != null && result.getCode() == 200) {
                    if (result.getData() != null) {
                        IuWalletEntity wallet=result.getData();
                        AppGlobalState.getCurrentUser().setTokencoin(wallet.getWallet().getTokencoin());
                        AppGlobalState.getCurrentUser().setMoney(wallet.getWallet().getMoney());
                        // The global state is written before either event is posted, so a listener
                        // reading AppGlobalState on eventName41 already sees the new money value.
                        EventBus.getInstance().post(EventNames.eventName41, wallet.getWallet().getMoney());
                        EventBus.getInstance().post(EventNames.eventName42,wallet.getWallet());
                    }
                }
            }

            // An empty body means a failed wallet request changes no state and posts no event.
            @Override
            public void onFailure(String errorMsg, int errorCode) {

            }
        }));
    }

    /**
     * type goes unchanged to fetchAutoResponseInfo. The listener gets the response data on code
     * 200, and null on any other code or a failure.
     */
    public void fetchAutoGetDefault(final String mAutoGetDefaultKey, String type) {
        addDisposable(userService.fetchAutoResponseInfo(type).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<AutoGetDefaultResponseEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<AutoGetDefaultResponseEntity> result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(mAutoGetDefaultKey, result.getData());
                } else {
                    postEvent(mAutoGetDefaultKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(mAutoGetDefaultKey, null);
            }
        }));
    }

    public void checkUserState(final String userOpenKey){
        // Logs the account out on the server. userOpenKey gets true only for code 200, and false
        // on any other code or failure.
        addDisposable(userService.logout(AppGlobalState.getAccountUid()).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            // Reports only the code. The server payload is not forwarded.
            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(userOpenKey, true);
                } else {
                    postEvent(userOpenKey, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(userOpenKey, false);
            }
        }));
    }

    /**
     * Sends the profile fields to the server. Only after a 200 reply are the non-empty ones copied
     * to the cached user. The key gets true or false, and a failure message goes to ToastUtils.showShort.
     */
    public void updateProfile(final String nickname, final String signature, String
            city, String province, final String sex, final String completeFlag, final String headImage, final String eventKey) {
        addDisposable(userService.updateProfile(nickname, signature, city, province, sex,
                completeFlag, headImage).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            // Runs only after the server accepted the update. A rejected or failed request leaves
            // the cached user untouched.
            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    // Each field is copied only when non-empty, so callers pass null to leave a
                    // field as it is. uploadDressImage relies on this by passing only headImage.
                    if(!TextUtils.isEmpty(nickname)){
                        AppGlobalState.currentUser.setNickname(nickname);
                    }
                    if(!TextUtils.isEmpty(headImage)){
                        AppGlobalState.currentUser.setHeadimage(headImage);
                    }
                    // sex and is_complete=1 are written only when both nickname and completeFlag
                    // are non-empty. sex itself is not checked, so whatever value was passed, even
                    // null, is stored in that case.
                    if(!TextUtils.isEmpty(nickname)&&!TextUtils.isEmpty(completeFlag)){
                        AppGlobalState.currentUser.setSex(sex);
                        AppGlobalState.currentUser.setIs_complete(1);
                    }
                    if(!TextUtils.isEmpty(signature)){
                        AppGlobalState.currentUser.setSignature(signature);
                    }
                    // Persists the patched current user through AccountManager after all copies,
                    // so the stored account carries every field changed above.
                    AccountManager.getInstance().setUser(AppGlobalState.currentUser);
                    postEvent(eventKey, true);
                } else {
                    postEvent(eventKey, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, false);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Sends a switch setting and reports true or false on eventKey. A 200 reply also records the
     * switch in AppGlobalState.isVideoCallActive: isOpen 1 gives true, and any other value, such
     * as 0 or 2, gives false.
     */
    public void updateSwitchFlag(String switchType, String switchName, final String eventKey, String extraInfo, String remark, final int isOpen) {
        // uploadLocation receives switchName before switchType, which is the reverse of this
        // method's parameter order. Keep both orders in step when either side changes.
        addDisposable(userService.uploadLocation(switchName, switchType, extraInfo,
                remark, isOpen).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
                // Unlike most methods here, the no-network path also posts false, so listeners on
                // eventKey are told in that case too.
                postEvent(eventKey, false);
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    // Runs only after a 200 reply. A failed request leaves isVideoCallActive at
                    // its previous value.
                    if(isOpen==1){
                        AppGlobalState.isVideoCallActive=true;
                    }else{
                        AppGlobalState.isVideoCallActive=false;
                    }
                    postEvent(eventKey, true);
                } else {
                    postEvent(eventKey, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // The event is posted before the toast, and the toast is skipped when the message
                // is empty.
                postEvent(eventKey, false);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Three steps: request one "headimage" token, upload the file through uploadDressImage, then
     * save the new name through updateProfile. eventKey can therefore receive null when the token
     * step fails, false when the upload fails, or the true or false that updateProfile posts.
     */
    public void uploadHeadImage(final String filePath, final String eventKey) {
        // The token list always holds the single type "jpg", whatever extension filePath has.
        List<String> ft = new ArrayList<>();
        String fileType = "jpg";
        ft.add(fileType);
        addDisposable((Disposable) userService.uploadImageToken(ft, "headimage").compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<List<QiniuTokenEntity>>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<List<QiniuTokenEntity>> result) {
                // At least one token entry must come back. Only the first entry's token and key
                // are used, and any others are ignored.
                if (result != null && result.getCode() == 200 && result.getData() != null && result.getData().size() > 0) {
                    QiniuTokenEntity entity = result.getData().get(0);
                    uploadDressImage(entity.getToken(), entity.getKey(), filePath, eventKey);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));

    }
    /**
     * The same token step as uploadHeadImage, but with the "idcard" purpose. The upload goes
     * through uploadFileToQiniu, which posts the stored file name instead of updating the profile.
     */
    public void uploadIdCard(final String filePath, final String eventKey) {
        List<String> ft = new ArrayList<>();
        String fileType = "jpg";
        ft.add(fileType);
        addDisposable((Disposable) userService.uploadImageToken(ft, "idcard").compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<List<QiniuTokenEntity>>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<List<QiniuTokenEntity>> result) {
                if (result != null && result.getCode() == 200 && result.getData() != null && result.getData().size() > 0) {
                    QiniuTokenEntity entity = result.getData().get(0);
                    // Token and key come from the first entry. uploadFileToQiniu posts the outcome
                    // on the same eventKey, so the token step and the upload step share one
                    // listener.
                    uploadFileToQiniu(entity.getToken(), entity.getKey(), filePath, eventKey);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Uploads the file under the server-issued key and token. eventKey gets the file name reported
     * by the uploader on success, and null on failure, the same null the token step posts.
     */
    private void uploadFileToQiniu(String token, String keys,final String filePath, final String eventKey) {
        ImageUploader.uploadImage(new File(filePath), keys, token, new QiniuCallback() {
            @Override
            public void qiNiuBack(boolean success,String fileName) {
                if(success){
                    postEvent(eventKey, fileName);
                }else{
                    postEvent(eventKey, null);
                }
            }
        });
    }

    /**
     * Requests a token through fetchAutoResponseUploadToken with the fixed type "jpg" and the
     * caller's type. It then hands the first token to uploadFileForList, whose list result arrives
     * on eventKey.
     */
    public void requestQiniuToken(final String filePath, final String eventKey, String type) {
        String fileType = "jpg";
        addDisposable(userService.fetchAutoResponseUploadToken(fileType, type).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<List<QiniuTokenEntity>>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<List<QiniuTokenEntity>> result) {
                if (result != null && result.getCode() == 200 && result.getData() != null&& result.getData().size() > 0) {
                    QiniuTokenEntity entity = result.getData().get(0);
                    uploadFileForList(entity.getToken(), entity.getKey(), filePath, eventKey);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * The seven fields go to modifyAutoResponseInfo in the same order as this method's parameters
     * after key. Nothing here updates the cached current user.
     */
    public void updateUserFields(final String key,
                                 String city,
                                 String comment,
                                 final String headimage,
                                 String isComplete,
                                 String nickname,
                                 String province,
                                 final String sex) {

        addDisposable(userService
                .modifyAutoResponseInfo(city, comment,headimage,isComplete ,nickname ,province,sex).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((BaseResponse) result);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse result) {
                        if (result != null && result.getCode() == 200) {
                            // On success the key string itself is the posted value. A listener
                            // therefore sees the key, null, or false, depending on whether the
                            // request succeeded, was rejected, or failed without a message.
                            postEvent(key, key);
                        } else {
                            postEvent(key, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // A failure with a message only passes it to ToastUtils.showShort and posts no
                        // event. Only a failure without a message posts false.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(errorMsg);
                        } else {
                            postEvent(key, false);
                        }
                    }
                }));
    }

    /**
     * The map is forwarded as-is to updateUserInfo, so its keys must already be the server's field
     * names. Only a boolean comes back on key, and the cached user is not updated.
     */
    public void updateUserMap(final String key, HashMap<String,Object> map) {
        addDisposable(userService.updateUserInfo(map).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, true);
                } else {
                    postEvent(key, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // A failure with a message only passes it to ToastUtils.showShort. False is posted only
                // when the message is empty.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                } else {
                    postEvent(key, false);
                }
            }
        }));
    }

    /**
     * followType is parsed with Integer.parseInt before the request is built. For example, "1"
     * becomes 1, while a non-numeric string throws NumberFormatException in the caller before
     * anything is subscribed.
     */
    public void changeFollowState(final String key, final String targetId, String followType) {
        // targetId stays a string and goes to actionTopic together with the parsed follow type.
        addDisposable(userService.actionTopic(targetId, Integer.parseInt(followType)).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, true);
                } else {
                    postEvent(key, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(key, false);
            }
        }));

    }

    public void notImplemented(String args, String aBoolean) {
        ToastUtils.showShort("方法未实现！！！");
    }

    /**
     * Posts the PrivacyEntity on code 200, and null on any other code or a failure.
     */
    public void fetchPrivacy(final String key) {
        addDisposable(userService.fetchPrivacy().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<PrivacyEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<PrivacyEntity> result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, result.getData());
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(key, null);
            }
        }));
    }

    /**
     * status, allow and status_v go to updatePrivacy in that order. The listener gets only a
     * boolean, not the stored settings.
     */
    public void updateTrueLoveSettings(final String key, int status, int allow, int status_v) {
        addDisposable(userService.updatePrivacy(status, allow,status_v).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, true);
                } else {
                    postEvent(key, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(key, false);
            }
        }));
    }

    /**
     * The 200 branch reads getData() without a null check, so a 200 reply must carry data.
     */
    public void fetchTrueLoveInfo(final String key, long targetUid) {
        addDisposable(userService.fetchTrueLoveInfo(targetUid).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<IuTrueLoveInfoEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<IuTrueLoveInfoEntity> result) {
                if (result != null && result.getCode() == 200) {
                    // The nested info object is posted, not the whole response data. A failure
                    // passes the message to ToastUtils.showShort and posts no event.
                    postEvent(key, result.getData().getIuTrueLoveInfo());
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * mPage is passed through unchanged with targetUid to fetchTrueLoveFans. A 200 reply posts the
     * whole list entity and other codes post null, so callers track the page number themselves.
     */
    public void fetchTrueLoveList(final String key, long targetUid, int mPage){
        addDisposable(userService.fetchTrueLoveFans(targetUid,mPage).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<IuTrueLoveListEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<IuTrueLoveListEntity> result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, result.getData());
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }
    /**
     * Always requests page 1 from fetchTrueLoveList. Only the true_love field of a 200 reply is
     * posted.
     */
    public void fetchMyTrueLove(final String key){
        addDisposable(userService.fetchTrueLoveList(1).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<IuMyTrueLoveRespData>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<IuMyTrueLoveRespData> result) {
                // A non-200 code posts nothing, and neither does a failure, which only shows a
                // toast. A listener on key may therefore receive no value at all.
                if (result != null && result.getCode() == 200) {
                    postEvent(key, result.getData().getTrue_love());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Sends uid and content through updateTrueLove. The whole BaseResponse, not just its data, is
     * posted on code 200.
     */
    public void submitReport(final String key, final long uid, String content){
        addDisposable(userService.updateTrueLove(uid,content).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, result);
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Calls userService.buyTrueLove with dynamicId. On code 200 the response data is posted, after
     * any server message is shown.
     */
    public void deleteDynamic(final String key, long dynamicId){
        addDisposable(userService.buyTrueLove(dynamicId).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    // A non-empty server message on success goes to ToastUtils.showShort before the data
                    // is posted.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                       ToastUtils.showShort(result.getMessage());
                   }
                    postEvent(key, result.getData());
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Calls userService.quitTrueLove with targetUid. It posts true on code 200 and false on other
     * codes, while a failure only shows its message.
     */
    public void unblockUser(final String key, long targetUid){
        addDisposable(userService.quitTrueLove(targetUid).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showShort(result.getMessage());
                    }
                    postEvent(key, true);
                } else {
                    postEvent(key, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Calls setTrueLoveRepresent with targetUid and followType, and posts the full response on
     * code 200. Failures post nothing and only show the message.
     */
    public void updateRelation(final String key, long targetUid, int followType){
        addDisposable(userService.setTrueLoveRepresent(targetUid,followType).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, result);
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * The second step of uploadHeadImage. A successful upload calls updateProfile with every field
     * null except headImage, set to the uploaded name, so updateProfile's non-empty checks change
     * only the cached head image.
     */
    private void uploadDressImage(String token, String keys,String filePath, final String eventKey) {

        ImageUploader.uploadImage(new File(filePath), keys, token, new QiniuCallback() {
            @Override
            public void qiNiuBack(boolean success,String fileName) {
                if(success){
                    updateProfile(null,null,
                            null,null,null,
                            null, fileName, eventKey);
                }else{
                    // Posts false, not null as the token step does, so eventKey listeners must
                    // handle both.
                    postEvent(eventKey, false);
                }
            }
        });
    }

    /**
     * The uploader's success flag is not read. Whatever list the callback supplies is posted on
     * eventKey as-is.
     */
    private void uploadFileForList(String token, String keys,final String filePath, final String eventKey) {

        ImageUploader.uploadImageList(new File(filePath), keys, token, new ListCallback() {
            @Override
            public void onListResult(boolean success,List list) {
                postEvent(eventKey, list);
            }
        });
    }

    /**
     * Delegates to fetchAppInfo with no callback, so the app info arrives only as an event on
     * eventKey.
     */
    public void fetchFileUrl(String eventKey) {
        fetchAppInfo(eventKey, null);
    }

    /**
     * Downloads fileUrl with a raw OkHttp callback instead of the Rx pipeline, so nothing is
     * registered with addDisposable. The listener gets onDownloadFinish(null) on a network error
     * or a non-successful status.
     */
    public void downloadFile(String fileUrl, Context context, final FileDownloadTask.OnDownFileListener listener) {
        HttpRequester.getInstance().get2(fileUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFinish(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // On a successful status a new FileDownloadTask is created for each call. It
                    // gets the listener and then reads the response into a file under
                    // FileUtils.getApkPath(context).
                    FileDownloadTask downloadTask = new FileDownloadTask();
                    downloadTask.setOnDownFileListener(listener);
                    downloadTask.execute(new File(FileUtils.getApkPath(context)), response);
                } else {
                    // The body is closed here because no task will consume it on this branch.
                    response.close();
                    listener.onDownloadFinish(null);
                }
            }
        });
    }

    /**
     * Both the current user and the fetched entity must be non-null, or nothing is saved.
     * is_complete and token are copied from the current user onto the fetched entity first. If the
     * local user holds is_complete 1 and a token, the saved account keeps both, whatever the
     * fetched entity carried.
     */
    private void saveLocalUser(UserEntity userInfoEntity) {
        if (AppGlobalState.getCurrentUser() != null && userInfoEntity != null) {
            userInfoEntity.setIs_complete(AppGlobalState.getCurrentUser().getIs_complete());
            userInfoEntity.setToken(AppGlobalState.getCurrentUser().getToken());
            AppGlobalState.saveAccountData(userInfoEntity);
        }
    }

    /**
     * Delivers the app version info twice: as an event on eventKey and, when httpCallback is
     * non-null, through its onSuccess or onFailure. The event is always posted before the callback
     * runs.
     */
    public void fetchAppInfo(final String eventKey, final HttpCallback<AppInfoEntity> httpCallback) {
        addDisposable(userService.fetchAppVersion().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<AppInfoEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<AppInfoEntity> result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                    if (httpCallback != null) {
                        httpCallback.onSuccess(result.getData());
                    }
                } else {
                    postEvent(eventKey, null);
                    if (httpCallback != null) {
                        // A non-200 reply gives the callback a fixed message instead of a server
                        // message, while the event still carries null.
                        httpCallback.onFailure("服务器数据异常！");
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorMsg);
                }
            }
        }));
    }

    /**
     * On code 200 it posts the DynamicPraiseEntity on eventKey and then broadcasts the change for
     * the dynamic. A failure shows any message and then posts null.
     */
    public void praiseDynamic(final long dynamicId, int praiseType, final String eventKey) {
        addDisposable(userService.likeFeed(dynamicId,praiseType).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<DynamicPraiseEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<DynamicPraiseEntity> result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                    // dynamicId+"" turns the long into its decimal text, so 42 becomes "42".
                    // followNum is always 1 here, whatever praiseType was sent.
                    notifyDynamicFollow(1,dynamicId+"");
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Builds an InformUpdateDataEntity with the dynamic id and the follow number, and posts it
     * through EventBus on eventKey17. It does not go through postEvent. String.valueOf on a String
     * returns the same text.
     */
    private void notifyDynamicFollow(int followNum, String dynamicId) {
        InformUpdateDataEntity event = new InformUpdateDataEntity();
        event.setDynamicId(String.valueOf(dynamicId));
        event.setIsFollow(followNum);
        EventBus.getInstance().post(EventKeys.eventKey17, event);
    }
    /**
     * Calls stickyFeed with uId and targetUid. On code 200 the full response is posted, and any
     * other code or a failure posts null.
     */
    public void fetchFollowStatus(final long uId, final long targetUid, final String eventKey) {
        addDisposable(userService.stickyFeed(uId,targetUid).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(eventKey, result);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Calls cancelDynamicSticky with targetUid. It posts the full response on code 200 and null
     * otherwise.
     */
    public void fetchBlockStatus(long targetUid, final String eventKey) {
        addDisposable(userService.cancelDynamicSticky(targetUid).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(eventKey, result);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));
    }


    /**
     * Calls deleteFeed with targetUid. It posts the full response on code 200 and null on any
     * other code or a failure.
     */
    public void fetchFriendStatus(long targetUid, final String eventKey) {
        addDisposable(userService.deleteFeed(targetUid).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(eventKey, result);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * page is passed to fetchBlacklist. Only the inner list is posted, and only when the reply has
     * code 200 and non-null data; otherwise null is posted.
     */
    public void fetchBlackList(final String eventKey,int page) {
        addDisposable(userService.fetchBlacklist(page).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<BlackLisEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
                Logger.logError("onNoNetWork---");
            }

            public void handleResponse(BaseResponse<BlackLisEntity> result) {
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    postEvent(eventKey, result.getData().getList());
                } else {
                    postEvent(eventKey, null);
                }
                // Logged after either branch, so it marks every handled reply, including the ones
                // that posted null.
                Logger.logError("onSuccess---");
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Only code 200 posts data. Other codes post nothing, and a failure message goes to
     * ToastUtils.showShort.
     */
    public void fetchMutualFollow(final int type, final String eventKey) {
        // type is passed unchanged to fetchMutualFollows. The handler reads getCode() without a
        // null check on result.
        addDisposable(userService.fetchMutualFollows(type).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<MutualFollowEntity>) result);
            }

            public void handleResponse(BaseResponse<MutualFollowEntity> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Sends mDressId and toId to buyDress. A non-200 reply posts nothing on eventKey, so listeners
     * hear only about successes and the two error keys described below.
     */
    public void buyOrGiftDress(final long mDressId, final long toId, final String eventKey) {
        addDisposable(userService.buyDress(mDressId, toId).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<DressBuyEntity>) result);
            }

            public void handleResponse(BaseResponse<DressBuyEntity> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, true);
                    // A toId of 0 marks a purchase for the current user. Any other toId marks a
                    // gift, and only a gift also posts the returned DressBuyEntity on eventKey34.
                    // The caller's eventKey gets true in both cases before the message goes to
                    // ToastUtils.showShort.
                    if(toId==0){
                        ToastUtils.showShort("购买成功");
                    }else{
                        ToastUtils.showShort("赠送成功");
                        DressBuyEntity dressBuyEntity = result.getData();
                        postEvent(EventKeys.eventKey34, dressBuyEntity);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // Error code 4001306 is routed to a fixed key instead of being passed to
                // ToastUtils.showShort. Gifts (toId != 0) use eventKey33 and purchases use eventKey32. The
                // errorCode itself is the event value.
                if(errorCode==4001306){
                    if(toId!=0){
                        postEvent(EventKeys.eventKey33,errorCode);
                    }else{
                        postEvent(EventKeys.eventKey32,errorCode);
                    }
                }else{
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showShort(errorMsg);
                    }
                }
            }
        }));
    }

    /**
     * Only code 200 posts the categories. Any failure goes to ToastUtils.showShort with no event.
     */
    public void fetchDressCategory(final String eventKey) {
        addDisposable(userService.fetchDressMall().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<DressCategory>) result);
            }

            public void handleResponse(BaseResponse<DressCategory> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Calls checkNewDress with an empty string argument. The HaveNewDressEntity is posted only on
     * code 200, and other codes are silent.
     */
    public void fetchNewDresses(final String eventKey) {
        addDisposable(userService.checkNewDress("").compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<HaveNewDressEntity>) result);
            }

            public void handleResponse(BaseResponse<HaveNewDressEntity> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * Reads from fetchDressMallBadges. The result has the same DressCategory type as
     * fetchDressCategory, so listeners tell the two apart only by the key they pass.
     */
    public void fetchDressTypes(final String eventKey) {
        addDisposable(userService.fetchDressMallBadges().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<DressCategory>) result);
            }

            public void handleResponse(BaseResponse<DressCategory> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }
    /**
     * Reads from fetchDressMallFrames and posts the DressCategory only on code 200. A failure only
     * shows its message.
     */
    public void fetchDressSubCategory(final String eventKey) {
        addDisposable(userService.fetchDressMallFrames().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<DressCategory>) result);
            }

            public void handleResponse(BaseResponse<DressCategory> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }
    /**
     * Reads the user's own frames through fetchMyFrames. The MineDressCategory is posted only on
     * code 200.
     */
    public void fetchMineDressTypes(final String eventKey) {
        addDisposable(userService.fetchMyFrames().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<MineDressCategory>) result);
            }

            public void handleResponse(BaseResponse<MineDressCategory> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }
    /**
     * Reads the user's own badges through fetchMyBadges. It shares MineDressCategory with
     * fetchMineDressTypes, so the event key is what separates the two.
     */
    public void fetchMineDressSubCategories(final String eventKey){
        addDisposable(userService.fetchMyBadges().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<MineDressCategory>) result);
            }

            public void handleResponse(BaseResponse<MineDressCategory> result) {
                if (result.getCode() == 200) {
                    postEvent(eventKey, result.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }
    /**
     * The map is sent as-is to toDressing. The posted value is wearType itself, so one listener
     * can serve several wear types.
     */
    public void wearDresses(final int wearType, final Map<String, String> dresses, final String eventKey) {
        addDisposable(userService.toDressing(wearType, dresses).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            public void handleResponse(BaseResponse result) {
                if (result.getCode() == 200) {
                    // Only wearType 1 changes the avatar frame. With at least one entry, the frame
                    // becomes the fixed prefix plus the "dress_ids[0]" value plus "_art", so an
                    // entry "9" gives the prefix followed by "9_art". If that key is missing, get
                    // returns null and the concatenation yields the text "null".
                    if(wearType==1&&dresses.size()>0){
                        AppGlobalState.isFirstLaunch=true;
                        AppGlobalState.getCurrentUser().setAvatar_frame("http://file1.cdn.example/frame/"+dresses.get("dress_ids[0]")+"_art");
                    }
                    // An empty map with wearType 1 clears the frame to "". isFirstLaunch is set to
                    // true only in the non-empty case above.
                    if(dresses.size()==0&&wearType==1){
                        AppGlobalState.getCurrentUser().setAvatar_frame("");
                    }
                    // The server message is shown before the event is posted. Failures show only
                    // their own message and post nothing.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showShort(result.getMessage());
                    }
                    postEvent(eventKey, wearType);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    public void submitRecordInfo(final String eventKey, String target,
                                       String sound_journey, String real_clarity,
                                       String score, long live_session) {
        // reportUser sends live_session second, ahead of sound_journey, real_clarity and
        // score. This differs from this method's parameter order.
        addDisposable(userService.reportUser(target,live_session,sound_journey,real_clarity,score).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((BaseResponse) result);
                    }

                    // Posts the raw response for any code, not only 200, so the listener must
                    // check the code itself. A failure only shows its message.
                    public void handleResponse(BaseResponse result) {
                        postEvent(eventKey, result);
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }

    /**
     * The final step of the voice upload. It stores the URL and duration under the bracketed form
     * keys "sound[url]" and "sound[duration]" through updateUserInfoFields.
     */
    public void saveVoiceSound(final String url,final String duration){
        Map<String,String> map=new HashMap<>();
        map.put("sound[url]",url);
        map.put("sound[duration]", duration);
        addDisposable((Disposable) userService.updateUserInfoFields(map).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            // The code is not checked. Any reply posts true on chatKey1 and then an
            // IuUserInfoSoundEntity built from the local url and duration on eventName24.
            public void handleResponse(BaseResponse result) {
                postEvent(ChatEventKeys.chatKey1, true);
                IuUserInfoSoundEntity entity=new IuUserInfoSoundEntity();
                entity.setDuration(duration);
                entity.setUrl(url);
                postEvent(EventNames.eventName24,entity);
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // Only chatKey1 hears about a failure. eventName24 is not posted in that case.
                postEvent(ChatEventKeys.chatKey1, false);
            }
        }));

    }

    /**
     * Requests one voice upload token for the extension and uploads the recording at filePath
     * with it; the result comes on chatKey1.
     */
    public void fetchQiniuToken(final String filePath,String mime,String ext) {
        addDisposable(userService.uploadAudioToken(mime,ext).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<QiniuTokenEntity>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            // A 200 reply goes straight to the upload. Any other code ends the flow with false on
            // chatKey1, the same key the final save step reports on.
            public void handleResponse(BaseResponse<QiniuTokenEntity> result) {
                if (result != null && result.getCode() == 200) {
                    QiniuTokenEntity data=result.getData();
                    // A log line with the current time in milliseconds, written just before the
                    // upload starts.
                    Logger.logError("FriendRepository","onSuccess: 2020/3/31开始七牛上传===>"+System.currentTimeMillis());
                    uploadVoiceToQiniu(filePath, data);
                } else {
                    postEvent(ChatEventKeys.chatKey1, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(ChatEventKeys.chatKey1, false);
            }
        }));
    }

    /**
     * Uploads the recording with the entity's key and token. The onResult callback has an empty
     * body, so only onResponse moves the flow on: a successful result calls saveVoiceSound, and
     * every outcome of the chain ends on chatKey1.
     */
    private void uploadVoiceToQiniu(String filePath,QiniuTokenEntity entity) {
        Logger.logError("七牛上传文件", "" + filePath);
        ImageUploader.uploadFile(new File(filePath), entity.getKey(), entity.getToken(), new UploadListener() {
            @Override
            public void onResult(boolean success) {

            }

            @Override
            public void onResponse(ResponseInfo info, JSONObject object) {
                Logger.logError("qiNiuResult = " + object.toString());
                // The JSONObject is turned back into text and parsed with Gson into
                // QiniuResultBean. Its url and duration are the values later saved for the user.
                QiniuResultBean mQiniuResultBean = new Gson().fromJson(object.toString(), QiniuResultBean.class);
                if(mQiniuResultBean.getSuccess()){
                    saveVoiceSound(mQiniuResultBean.getUrl(),mQiniuResultBean.getDuration());
                }else{
                    postEvent(ChatEventKeys.chatKey1, false);
                }
            }
        });
    }


    /**
     * Posts the voice records on chatKey2. A failure posts null there and passes any message to
     * ToastUtils.showShort.
     */
    public void fetchVoiceRecords(){
        addDisposable(userService.fetchOfficialVoices().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<RecordVoiceReposData>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<RecordVoiceReposData> result) {
                // Posts getData() for any code on chatKey2, so a non-200 reply can still deliver
                // whatever data it carries.
                postEvent(ChatEventKeys.chatKey2, result.getData());
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(ChatEventKeys.chatKey2, null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }));
    }

    /**
     * getData() is a map here, and only its "params" entry is read. The is_apply value of that
     * entry is posted on the literal key "v1/family/anchor/check". A missing entry, a non-200 code
     * or a failure posts false.
     */
    public void checkAnchorApply() {
        addDisposable(userService.checkFamilyAnchor().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {

                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((BaseMapResponse<ApplyStatusData>) result);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseMapResponse<ApplyStatusData> result) {
                        if (result.getCode() == 200) {
                            ApplyStatusData data = result.getData().get("params");
                            if (data != null) {
                                // The event key is the endpoint path text itself, so listeners
                                // must subscribe with exactly this string.
                                postEvent("v1/family/anchor/check", data.is_apply);
                            } else {postEvent("v1/family/anchor/check", false);}
                        } else {
                            postEvent("v1/family/anchor/check", false);
                        }
                    }

                    @Override
                    public void onFailure(String mp, int code) {
                        postEvent("v1/family/anchor/check", false);
                    }
                }));
    }

    /**
     * The same pattern as checkAnchorApply, but through checkFamily and the literal key
     * "v1/family/check". False stands for a missing "params" entry, a non-200 code or a failure
     * alike.
     */
    public void checkFamilyApply() {
        addDisposable(userService.checkFamily().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {

                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((BaseMapResponse<ApplyStatusData>) result);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseMapResponse<ApplyStatusData> result) {
                        if (result.getCode() == 200) {
                            ApplyStatusData data = result.getData().get("params");
                            if (data != null) {
                                postEvent("v1/family/check", data.is_apply);
                            } else {postEvent("v1/family/check", false);}
                        } else {
                            postEvent("v1/family/check", false);
                        }
                    }

                    @Override
                    public void onFailure(String mp, int code) {
                        postEvent("v1/family/check", false);
                    }
                }));
    }

    /**
     * Sends user_ids and type to uploadLog. On code 200 the caller's own status flag is echoed
     * back on key, so passing true yields true. Any other code posts null, and a failure posts
     * null and also passes errorMsg to showToast.
     */
    public void updateBatchStatus(final List<String> user_ids, final String type, final String key, final boolean status) {
        addDisposable(userService.uploadLog(user_ids, type).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse result) {
                if (result.getCode() == 200) {
                    postEvent(key, status);
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(key, null);
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Posts the OnlineServiceData on code 200 and null on other codes. A failure posts nothing on
     * key and only passes errorMsg to showToast.
     */
    public void fetchOnlineService(final String key) {
        addDisposable(userService.fetchOnlineService().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<OnlineServiceData>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<OnlineServiceData> result) {
                if (result.getCode() == 200) {
                    postEvent(key, result.getData());
                } else {
                    postEvent(key, null);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                showToast(errorMsg);
            }
        }));
    }

    public void fetchUserDetail(long uid,String fields,String key) {
        addDisposable(userService.fetchUserDetails(uid,fields,key).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse<IuUserInfoRespData>) result);
            }

            protected void onNoNetWork() {
                super.onNoNetWork();
            }

            public void handleResponse(BaseResponse<IuUserInfoRespData> result) {

            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {

            }
        }));
    }

    public void prefetchData() {
        addDisposable(userService.fetchRegisterSuccess().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            public void handleResponse(BaseResponse result) {

            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {

            }
        }));
    }

    /**
     * Calls fetchRegisterProgress and reduces the reply to a boolean: true only for code 200, and
     * false for other codes or a failure. This observer does not override onNoNetWork.
     */
    public void fetchUserStatus(final String key) {
        addDisposable(userService.fetchRegisterProgress().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpObserver() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }


            public void handleResponse(BaseResponse result) {
                if (result != null && result.getCode() == 200) {
                    postEvent(key, true);
                } else {
                    postEvent(key, false);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                postEvent(key,false);
            }
        }));
    }
}
