/*
 * Wraps the room screen's server calls in one repository: most methods build a request on the
 * inherited apiService, pass it through RxSchedulers.applySchedulers(), and subscribe an anonymous
 * HttpObserver. Each Disposable goes to addDisposable. No method returns a result. Outcomes leave
 * through postData or EventBus.get().post under a key, which is either a fixed EventKeys constant
 * or a string the caller supplies, so results can only be observed through those keys. A response
 * counts as success only when its code is 200. Most failure callbacks show a toast, and only some
 * also post, so each method's listener contract differs. unDisposable releases the subscriptions
 * and the lazily created GameInfoModel together.
 */
package com.ixsatra.iuzb.room.model.source;

import android.text.TextUtils;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeyFactory;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseMapResponse;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveInfoEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.IuWalletEntity;
import com.ixsatra.iuzb.common.model.entity.RoomManageInfoEntity;
import com.ixsatra.iuzb.common.model.data.GameInfoModel;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.BaseRoomRepository;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.model.entity.BeckoningListEntity;
import com.ixsatra.iuzb.room.model.entity.CharmListEntity;
import com.ixsatra.iuzb.room.model.entity.EssenceSelectRoomEntity;
import com.ixsatra.iuzb.room.model.entity.FensListEntity;
import com.ixsatra.iuzb.room.model.entity.GiftFlowerEntity;
import com.ixsatra.iuzb.room.model.entity.GiftWallListEntity;
import com.ixsatra.iuzb.room.model.entity.HeartRankEntity;
import com.ixsatra.iuzb.room.model.entity.IuFollowStateEntity;
import com.ixsatra.iuzb.room.model.entity.IuTrueLoveTaskListEntity;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;
import com.ixsatra.iuzb.room.model.entity.MicListEntity;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.MusicHaveEntity;
import com.ixsatra.iuzb.room.model.entity.MyManagerEntity;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.PromptEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackDetailEntity;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomManagerInvateEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.model.entity.RoomRedPackEntity;
import com.ixsatra.iuzb.room.model.entity.RoomUserInfoEntity;
import com.ixsatra.iuzb.room.model.entity.StorageFerruleEntity;
import com.ixsatra.iuzb.room.model.entity.TrueLoveRedPackMinConf;
import com.ixsatra.iuzb.room.model.entity.VideoPKApplyEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKEndEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKForceTimeEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKRandomConfig;
import com.ixsatra.iuzb.room.model.entity.VideoPKRecommendEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKRecordEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPrepareEntity;
import com.ixsatra.iuzb.room.model.entity.VideoRandTopicEntity;
import com.ixsatra.iuzb.room.model.entity.VideoRoomStrideChannelToken;
import com.ixsatra.iuzb.room.model.entity.WelfareRedPackResult;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.model.entity.response.EnterRoomRespData;
import com.ixsatra.iuzb.room.model.entity.response.GiftListRespData;
import com.ixsatra.iuzb.room.model.entity.response.LiveRoomTopicRespData;
import com.ixsatra.iuzb.room.model.entity.response.RoomManagerRespData;
import com.ixsatra.iuzb.room.model.entity.response.StockGiftListRespData;
import com.ixsatra.iuzb.room.model.entity.response.UserAssetsRespData;
import com.ixsatra.iuzb.room.model.event.MicMuteEvent;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomMsgUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RoomRepository extends BaseRoomRepository {

    /**
     * Static, so every RoomRepository instance shares one key. It stays null until the first
     * instance is constructed, and later constructions find it non-null and keep it.
     */
    public static String eventKey;
    {
        // 只在首次创建时生成
        if (eventKey == null) {
            eventKey = EventKeyFactory.createKey();
        }
    }

    /**
     * Package-private and null until loadGames creates it. unDisposable disposes it only when it
     * exists, so a repository that never loaded games skips that step.
     */
    GameInfoModel socketManager;


    /**
     * 进入房间请求
     */
    public void enterRoomWithBuild(String roomId, String liveType, int type, boolean isBroadcaster, int position, boolean build, String password, String fromPlatForm, int enterSource) {
        // Sends roomId, liveType, password and fromPlatForm to the server. The other parameters
        // (type, isBroadcaster, position, build, enterSource) are captured by the observer and
        // used only once the answer arrives. Success opens the room instead of posting data. The
        // failure path may open a dialog instead.
        Disposable disposable = apiService.enterRoomWithPassword(roomId, liveType, password, fromPlatForm)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast is unchecked because generics are erased at runtime, so a
                        // payload of a different shape only fails later, when getData or a getter
                        // on it runs. The same pattern repeats in every observer below.
                        handleResponse((BaseResponse<EnterRoomRespData>) response);
                    }

                    // Only calls super, so the superclass behaviour on a missing network is kept
                    // unchanged. Most observers below repeat this override with the same effect.
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<EnterRoomRespData> resonseResult) {
                        if (resonseResult != null) {
                            if (resonseResult.getCode() == 200) {
                                // getDialog is null-checked because no dialog may be showing. Any
                                // dialog RoomEnterUtils holds is closed before the room screen
                                // opens.
                                if (RoomEnterUtils.getDialog() != null) {
                                    RoomEnterUtils.getDialog().dismiss();
                                }
                                // synchronyChargeState runs on the response data before the room
                                // entity is read and serialized, so any change it makes to that
                                // data is already in place when the JSON is built.
                                resonseResult.getData().synchronyChargeState();
                                RoomInfoEntity entity = resonseResult.getData().getIuRoomInfo();
                                // The build flag is written into the entity before
                                // JsonUtils.toJson on the next line, so the serialized room info
                                // handed to CcRouter.openRoom carries the caller's value.
                                entity.setBuild(build);
                                // Integer.parseInt requires roomId to be a decimal int. For
                                // example "1024" works, but "abc" or "2147483648" throws
                                // NumberFormatException inside this callback.
                                CcRouter.openRoom(Integer.parseInt(roomId), type, isBroadcaster, JsonUtils.toJson(entity), position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // TextUtils.isEmpty treats null and "" alike, so the toast appears only
                        // when the failure carries real text. Most onFailure bodies below use the
                        // same guard.
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);

                        // Error code 900 hands the room arguments and enterSource to
                        // RoomEnterUtils.showDialog. password and fromPlatForm are not passed on.
                        // Every other code ends with the toast alone.
                        if (errorCode == 900) {
                            RoomEnterUtils.showDialog(roomId, type, isBroadcaster, position, build, enterSource);
                        }
                    }
                });
        // The subscription is handed to the base class here. unDisposable further down calls
        // super.unDisposable before its own cleanup.
        addDisposable(disposable);
    }


    /**
     * 进入房间
     */
    public void enterRoom(String roomId, int type, boolean isAnchor, int position, boolean build) {
        // Follows the same success path as enterRoomWithBuild, but the request carries only roomId
        // and there is no 900 branch. A failure only toasts, and a non-200 answer does nothing
        // visible.
        Disposable disposable = apiService.enterRoom(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<EnterRoomRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<EnterRoomRespData> resonseResult) {
                        if (resonseResult != null) {
                            if (resonseResult.getCode() == 200) {
                                if (RoomEnterUtils.getDialog() != null) {
                                    RoomEnterUtils.getDialog().dismiss();
                                }
                                resonseResult.getData().synchronyChargeState();
                                RoomInfoEntity entity = resonseResult.getData().getIuRoomInfo();
                                entity.setBuild(build);
                                // isAnchor fills the same argument slot that isBroadcaster fills
                                // in enterRoomWithBuild, so both entry paths open the room the
                                // same way.
                                CcRouter.openRoom(Integer.parseInt(roomId), type, isAnchor, JsonUtils.toJson(entity), position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Requests one page of online users, for example page 1 with size 20, and reports it under the
     * caller's event key. Because the key is a parameter, several screens can load the same list
     * without hearing each other.
     */
    public void loadOnlineUsers(String event, int page, int size) {
        Disposable disposable = apiService.getOnlineUsers(page, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<OnLineUserEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                    public void handleResponse(BaseResponse<OnLineUserEntity> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            // A 200 posts the OnLineUserEntity. A null response or any other code
                            // posts null, so the listener is told "no data" rather than left
                            // waiting. onFailure only toasts and posts nothing.
                            postData(event, resonseResult.getData());
                        } else {
                            postData(event, null);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Uses getInviteUserList, which takes just a page, yet reports the same OnLineUserEntity type
     * as loadOnlineUsers. One listener shape therefore fits both.
     */
    public void loadOnlineUsersByPage(String message, int page) {
        Disposable disposable = apiService.getInviteUserList(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<OnLineUserEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                    public void handleResponse(BaseResponse<OnLineUserEntity> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            postData(message, resonseResult.getData());
                        } else {
                            postData(message, null);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Same request as loadOnlineUsers, but the answer always goes to the fixed ONLINE_USERS key,
     * so every listener of that key receives it.
     */
    public void loadOnlineUsersByType(int page, int size) {
        Disposable disposable = apiService.getOnlineUsers(page, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<OnLineUserEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                    public void handleResponse(BaseResponse<OnLineUserEntity> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            postData(EventKeys.ONLINE_USERS, resonseResult.getData());
                        } else {
                            postData(EventKeys.ONLINE_USERS, null);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Loads the gift list for anchorUid and posts GiftListRespData, or null for a non-200 answer,
     * to GIFT_LIST. A failure only toasts.
     */
    public void loadGiftList(int anchorUid) {
        Disposable disposable = apiService.getGiftList(anchorUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<GiftListRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                    public void handleResponse(BaseResponse<GiftListRespData> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            // Writes a log line under a fixed tag on every 200 answer. The data
                            // that gets posted is not affected.
                            Logger.logError("EVENT_UI_SHOW_ROOM_GIFT_LIST", "能可以");
                            postData(EventKeys.GIFT_LIST, resonseResult.getData());
                        } else {
                            postData(EventKeys.GIFT_LIST, null);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Calls getRoseGifts and posts GiftFlowerEntity, or null for a non-200 answer, to GIFT_FLOWER.
     * It logs under the same tag as loadGiftList.
     */
    public void loadGiftFlowers() {
        Disposable disposable = apiService.getRoseGifts()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<GiftFlowerEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                    public void handleResponse(BaseResponse<GiftFlowerEntity> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            Logger.logError("EVENT_UI_SHOW_ROOM_GIFT_LIST", "能可以");
                            postData(EventKeys.GIFT_FLOWER, resonseResult.getData());
                        } else {
                            postData(EventKeys.GIFT_FLOWER, null);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Unlike most loaders, posts getGifts() taken from the response data, not the wrapper.
     * STOCK_GIFTS listeners therefore receive the inner gift collection, or null for a non-200
     * answer.
     */
    public void loadStockGifts() {
        Disposable disposable = apiService.getStockGifts()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<StockGiftListRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                    public void handleResponse(BaseResponse<StockGiftListRespData> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            postData(EventKeys.STOCK_GIFTS, resonseResult.getData().getGifts());
                        } else {
                            postData(EventKeys.STOCK_GIFTS, null);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Posts only when the code is 200 and the data is non-null. Every other outcome, failures
     * included, is silent, because onFailure is empty.
     */
    public void loadWallet() {
        Disposable disposable = apiService.getWallet()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<IuWalletEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                    }

                    public void handleResponse(BaseResponse<IuWalletEntity> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200 && resonseResult.getData() != null) {
                            postData(EventKeys.WALLET, resonseResult.getData());
                            IuWalletEntity entity = resonseResult.getData();
                            // Money and tokencoin are read from entity.getWallet() and pushed into
                            // AppGlobalState. Each successful wallet load therefore updates the
                            // app-wide balance as well as the WALLET listeners.
                            AppGlobalState.updateAccountMoney(entity.getWallet().getMoney(), entity.getWallet().getTokencoin());
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Despite its name, this method calls sendGift with the sender, the target ids, the asset,
     * showMinite, giftId, coline and type. All outcomes are reported on USER_ASSETS.
     */
    public void loadUserAssets(final int fromUserId, List<String> toUserIds, int asset, int showMinite,
                               int giftId,int num,final int coline,int type) {
        // 第六个整型参数不参与请求
        Disposable disposable = apiService.sendGift(fromUserId, toUserIds, asset, showMinite, giftId, coline, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<UserAssetsRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<UserAssetsRespData> resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            // Posts the whole BaseResponse, not getData(). Listeners read the code
                            // and the payload themselves, and so can handle the synthetic failure
                            // response from onFailure the same way.
                            EventBus.get().post(EventKeys.USER_ASSETS, resonseResult);
                        } else {
                            EventBus.get().post(EventKeys.USER_ASSETS, (Object) null);
                        }
                        // Logs the current time after either branch of a completed response. The
                        // failure path below does not log.
                        Logger.logError("AAAAAAAAA", "接口请求成功 ： time = " + System.currentTimeMillis());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Builds a BaseResponse holding the failure code and message and posts it
                        // on USER_ASSETS. Listeners can see three payloads: the real response with
                        // code 200, null for a non-200 answer, or a built one such as code 500
                        // with its message.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setCode(errorCode);
                        baseResponse.setMessage(errorMsg);
                        EventBus.get().post(EventKeys.USER_ASSETS, baseResponse);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls updateRoomInfo with the five values in order. The caller's key gets the full response
     * on 200 and null otherwise. A failure only toasts.
     */
    public void postApiResult(String key, int fromuid, String toUid, String roomid, String value,String type) {
        Disposable disposable = apiService.updateRoomInfo(fromuid, toUid, roomid, value,type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse resonseResult) {
                        if (resonseResult != null && resonseResult.getCode() == 200) {
                            EventBus.get().post(key, resonseResult);
                        } else {
                            EventBus.get().post(key, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * 加载房间话题列表
     */
    public void loadLiveRoomTopic(String message, int roomId, boolean isShowErrorMsg) {
        // Posts getTopic() from the data to the caller's key only on 200, and a non-200 answer is
        // silent. When isShowErrorMsg is false, a failure produces neither a toast nor a post.
        Disposable disposable = apiService.getRoomTopic(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<LiveRoomTopicRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<LiveRoomTopicRespData> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult.getData().getTopic());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (isShowErrorMsg && !TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Has no onNoNetWork override, so the superclass handles a missing network.
     */
    public void loadMicEmojis() {
        Disposable disposable = apiService.getMicEmojList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseMapResponse<List<MicEmojEntity>>) response);
                    }

                    public void handleResponse(BaseMapResponse<List<MicEmojEntity>> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            // BaseMapResponse is read by name. getData("list") takes the entry
                            // stored under "list" and posts it, or null for a non-200 answer, to
                            // MIC_EMOJIS.
                            postData(EventKeys.MIC_EMOJIS, reponseResult.getData("list"));
                        } else {
                            postData(EventKeys.MIC_EMOJIS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls performUserActionInRoom with fromuid, the fixed action value 1 and targetUid.
     */
    public void checkMicPermission(long fromuid, long targetUid) {
        Disposable disposable = apiService.performUserActionInRoom(fromuid, 1, targetUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            // Posts Boolean true on 200 and null otherwise, never false.
                            // MIC_PERMISSION listeners must therefore test for null, not for a
                            // false value.
                            postData(EventKeys.MIC_PERMISSION, true);
                        } else {
                            postData(EventKeys.MIC_PERMISSION, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Posts the IuFollowStateEntity to the caller's key only on 200. followUser posts a locally
     * built entity of the same type, so one listener can handle both.
     */
    public void loadFollowState(String event, long anchorId) {
        Disposable disposable = apiService.getFollowState(anchorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<IuFollowStateEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuFollowStateEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls sendRoomHeart and ignores every outcome: both callbacks are empty, so nothing is
     * posted or toasted. The subscription is still registered so that unDisposable can release it.
     */
    public void reportSilently(int type) {
        Disposable disposable = apiService.sendRoomHeart(type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Same silent pattern as reportSilently, but with sendLiveHeart.
     */
    public void reportSilentlyAlt(int type) {
        Disposable disposable = apiService.sendLiveHeart(type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getMicTime with action and type. It ignores the answer and every failure, like the
     * other silent reporters.
     */
    public void reportSilentlyPair(int action,int type) {
        Disposable disposable = apiService.getMicTime(action, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls changeMic with actionType and roomType. ROOM_STATE receives the full response on 200
     * and null otherwise.
     */
    public void loadRoomState(int actionType,int roomType) {
        Disposable disposable = apiService.changeMic(actionType,roomType)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ROOM_STATE, reponseResult);
                        } else {
                            postData(EventKeys.ROOM_STATE, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Calls deleteRoomBg with code. On 200, ROOM_CODE receives the caller's type, which is
     * captured as final. Any other code posts -1. With type 3, for example, the listener sees 3 or
     * -1, so a caller passing -1 as type cannot tell the two apart.
     */
    public void loadRoomCode(String code, final int type) {
        Disposable disposable = apiService.deleteRoomBg(code)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ROOM_CODE, type);
                        } else {
                            postData(EventKeys.ROOM_CODE, -1);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getSendDayRank with page. The FensListEntity, or null for a non-200 answer, goes out
     * through EventBus.get().post directly rather than postData.
     */
    public void loadFensList(int page,int pagecount,int type) {
        Disposable disposable = apiService.getSendDayRank(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<FensListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<FensListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.FENS_LIST, reponseResult.getData());
                        } else {
                            // The (Object) cast fixes which post overload a null argument resolves
                            // to. The same cast appears wherever null is posted through
                            // EventBus.get().
                            EventBus.get().post(EventKeys.FENS_LIST, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getSendMonthRank and posts to FOLLOWERS_LIST. loadFollowersPage posts to that key too,
     * so a listener cannot tell which request a list came from.
     */
    public void loadFollowersList(int page,int pagecount,int type) {
        Disposable disposable = apiService.getSendMonthRank(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<FensListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<FensListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.FOLLOWERS_LIST, reponseResult.getData());
                        } else {
                            EventBus.get().post(EventKeys.FOLLOWERS_LIST, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRecvDayRank with roomId and posts CharmListEntity to CHARM_LIST only on 200. Unlike
     * the fans lists, a non-200 answer posts no null.
     */
    public void loadCharmList(int roomId,int pagecount,int type) {
        Disposable disposable = apiService.getRecvDayRank(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<CharmListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<CharmListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.CHARM_LIST, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRecvMonthRank and posts to CHARM_RANK only on 200, following the same rule as
     * loadCharmList.
     */
    public void loadCharmRank(int roomId,int pagecount,int type) {
        Disposable disposable = apiService.getRecvMonthRank(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<CharmListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<CharmListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.CHARM_RANK, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getSendDatingList with roomId and posts BeckoningListEntity, or null for a non-200
     * answer, to BECKONING_LIST.
     */
    public void loadBeckoningList(int roomId) {
        Disposable disposable = apiService.getSendDatingList(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<BeckoningListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<BeckoningListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.BECKONING_LIST, reponseResult.getData());
                        } else {
                            postData(EventKeys.BECKONING_LIST, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getMicList and posts MicListEntity, or null for a non-200 answer, to the caller's key.
     * A failure only toasts.
     */
    public void loadMicList(String message, long roomId) {
        Disposable disposable = apiService.getMicList(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<MicListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<MicListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(message, reponseResult.getData());
                        } else {
                            postData(message, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls upUserMic with roomId and status. The handler is empty, so success posts nothing, and
     * only a failure with text shows a toast.
     */
    public void reportAction(int roomId,  int status) {
        Disposable disposable = apiService.upUserMic(roomId, status)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls handleMicApply with id, page and pageCount. The caller's key gets the full response on
     * 200 and null otherwise.
     */
    public void loadUserPage(String message, int id, int page, int pageCount) {
        Disposable disposable = apiService.handleMicApply(id,page, pageCount)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(message, reponseResult);
                        } else {
                            postData(message, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                        // onFailure posts null as well. Every completed callback therefore posts
                        // exactly once to the key, whether the request succeeded or failed.
                        postData(message, null);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls updateRoomBg with uid and roomId. ROOM_BG receives the full response on 200 and null
     * otherwise.
     */
    public void loadRoomBg(int uid, int roomId) {
        Disposable disposable = apiService.updateRoomBg(uid,roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ROOM_BG, reponseResult);
                        } else {
                            postData(EventKeys.ROOM_BG,null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getMicApplyList and posts ApplyMicEntity, or null for a non-200 answer, to the
     * caller's key.
     */
    public void loadApplyMic(String message, long roomId) {
        Disposable disposable = apiService.getMicApplyList(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<ApplyMicEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<ApplyMicEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(message, reponseResult.getData());
                        } else {
                            postData(message,null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Passes the caller's type as the action, no gift list, and toUid. Both the response path and
     * the failure path post one MicMuteEvent to the caller's key.
     */
    public void muteMic(String message,int roomId, int type, long toUid) {
        Disposable disposable = apiService.doMicAction(roomId, type, null, toUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        // The event is built before the code is checked, so a null or non-200
                        // response still yields an event carrying eventType and uid. reqCode is
                        // set only on 200 and otherwise keeps whatever default MicMuteEvent gives
                        // it.
                        MicMuteEvent muteEvent = new MicMuteEvent();
                        muteEvent.eventType =type;
                        muteEvent.uid = toUid;
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            ToastUtils.showShort(R.string.opt_exe_success);
                            muteEvent.reqCode = reponseResult.getCode();
                        }
                        postData(message, muteEvent);
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                        // Mirrors the response path but puts errorCode in reqCode. For example,
                        // type 2, toUid 42 and errorCode 403 post an event with eventType 2, uid
                        // 42 and reqCode 403, so listeners branch on reqCode.
                        MicMuteEvent muteEvent = new MicMuteEvent();
                        muteEvent.eventType = type;
                        muteEvent.uid = toUid;
                        muteEvent.reqCode = errorCode;
                        postData(message, muteEvent);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Calls doMicAction with the fixed action 2. Both branches post the same response object, null
     * included, so listeners must check its code. A failure only toasts.
     */
    public void updateMicState(String message, int roomId, long toUid) {
        Disposable disposable = apiService.doMicAction(roomId, 2, null, toUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(message, reponseResult);
                        } else {
                            postData(message, reponseResult);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Uses action 1. The (int) cast keeps the low 32 bits of roomId, so 2147483648L becomes
     * -2147483648. A 200 answer posts nothing.
     */
    public void setMicPermission(String message, long roomId, long toUid) {
        Disposable disposable = apiService.doMicAction((int) roomId, 1, null, toUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult == null || reponseResult.getCode() != 200) {
                            // A non-200 answer posts the boxed toUid and toasts the server
                            // message. onFailure posts toUid too, so receiving the user id on this
                            // key means the action did not succeed.
                            postData(message, toUid);
                            if (!TextUtils.isEmpty(reponseResult.getMessage()))
                                ToastUtils.showShort(reponseResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        postData(message, toUid);
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Uses action 3, with the same int narrowing of roomId as setMicPermission. Listeners can
     * receive two payload types: a BaseResponse with toUid as its data, or a bare Long toUid.
     */
    public void setMicBlock(String message, long roomId, long toUid) {
        Disposable disposable = apiService.doMicAction((int) roomId, 3, null, toUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        // The copy takes the code and message from the server, with toUid as its
                        // data. It is built before the code test so that the 200 branch posts
                        // toUid in place of whatever data the server returned.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setCode(reponseResult.getCode());
                        baseResponse.setMessage(reponseResult.getMessage());
                        baseResponse.setData(toUid);
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(message, baseResponse);
                        } else {
                            postData(message, toUid);
                            if (!TextUtils.isEmpty(reponseResult.getMessage()))
                                ToastUtils.showShort(reponseResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        BaseResponse baseResponse = new BaseResponse();
                        // A failure posts a BaseResponse with code -1 and data toUid. The three
                        // outcomes are therefore: 200 gives a BaseResponse with code 200, another
                        // code gives a Long, and a failure gives a BaseResponse with code -1.
                        baseResponse.setCode(-1);
                        baseResponse.setData(toUid);
                        postData(message, baseResponse);
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls performUserActionWithType with the string "1", userid and roomId.
     */
    public void followUser(String message, long userid, int roomId) {
        Disposable disposable = apiService.performUserActionWithType("1", userid, roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            // Instead of reading server data, builds an IuFollowStateEntity
                            // wrapping RelationEntity(1). This is the type loadFollowState posts,
                            // so one follow-state listener fits both.
                            IuFollowStateEntity stateEntity = new IuFollowStateEntity(new IuFollowStateEntity.RelationEntity(1));
                            EventBus.get().post(message, stateEntity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls performUserAction with userid and action 2. The response is posted in both branches,
     * null included. A listener sharing this key with followUser receives a BaseResponse here but
     * an IuFollowStateEntity there.
     */
    public void unfollowUser(String message, long userid) {
        Disposable disposable = apiService.performUserAction(userid, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult);
                        } else {
                            EventBus.get().post(message, reponseResult);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }



    /**
     * Calls reportUser with type, reqMethod, classId, url and data. ROOM_REQUEST receives the full
     * response on 200 and null otherwise.
     */
    public void loadRoomRequest(int type, final String reqMethod, String classId, String url, String data) {
        Disposable disposable = apiService.reportUser(type, reqMethod, classId, url, data)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ROOM_REQUEST, reponseResult);
                        } else {
                            postData(EventKeys.ROOM_REQUEST, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Posts getIuTrueLoveInfo() taken from the data, not the data itself, on 200, and null
     * otherwise.
     */
    public void loadTrueLoveInfo(String message, long anchorId) {
        Disposable disposable = apiService.getTrueLoveInfo(anchorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<IuTrueLoveInfoEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuTrueLoveInfoEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult.getData().getIuTrueLoveInfo());
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * On 200, any non-empty server message is toasted before BuyTrueLoveEntity is posted to the
     * caller's key. Any other code posts null.
     */
    public void buyTrueLove(String message, long anchorId, String url) {
        Disposable disposable = apiService.buyTrueLove(anchorId, url)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<BuyTrueLoveEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<BuyTrueLoveEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            if (!TextUtils.isEmpty(reponseResult.getMessage())) {
                                ToastUtils.showShort(reponseResult.getMessage());
                            }
                            EventBus.get().post(message, reponseResult.getData());
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getTrueLoveFansList with anchorId and type. The caller's key receives
     * IuTrueLoveListEntity on 200 and null otherwise.
     */
    public void loadTrueLoveList(String message, long anchorId, int type) {
        Disposable disposable = apiService.getTrueLoveFansList(anchorId, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<IuTrueLoveListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuTrueLoveListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult.getData());
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls updateTrueLove with anchorId and url. The caller's key gets the full response on 200
     * and null otherwise.
     */
    public void loadTrueLoveAction(String message, long anchorId, String url) {
        Disposable disposable = apiService.updateTrueLove(anchorId, url)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult);
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Calls setTrueLoveRepresent with anchorId and type. It posts the full response on 200 and
     * null otherwise.
     */
    public void loadTrueLoveRecord(String message, long anchorId, int type) {
        Disposable disposable = apiService.setTrueLoveRepresent(anchorId, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult);
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getTrueLoveTasks and posts IuTrueLoveTaskListEntity, or null for a non-200 answer, to
     * the caller's key.
     */
    public void loadTrueLoveTasks(String message, long anchorId) {
        Disposable disposable = apiService.getTrueLoveTasks(anchorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<IuTrueLoveTaskListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuTrueLoveTaskListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult.getData());
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    // 加载房间TAG
    public void loadRoomTag(String message, String topic) {
        // Sends topic through shareRoom. The caller's key gets the full response on 200 and null
        // otherwise.
        Disposable disposable = apiService.shareRoom(topic)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult);
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls setRoomPassword with roomId, tagClassId and type. On 200 the caller's own type is
     * posted as an Integer. Any other code posts null.
     */
    public void loadRoomMode(String message, String roomId, String tagClassId, int type) {
        Disposable disposable = apiService.setRoomPassword(roomId, tagClassId, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, type);
                        } else {
                            EventBus.get().post(message, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);

    }


    /**
     * Calls setModHeart. On 200 the requested mode is posted; otherwise -1 is posted and the
     * server message is toasted without an emptiness check. With mode 2, for example, the listener
     * sees 2 or -1.
     */
    public void setRoomMode(String message, long roomId, int mode) {
        Disposable disposable = apiService.setModHeart(roomId, mode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, mode);
                        } else {
                            EventBus.get().post(message, -1);
                            ToastUtils.showShort(reponseResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls setModHeartChoose and posts the response from both branches. onFailure toasts errorMsg
     * without the isEmpty guard and posts nothing.
     */
    public void setRoomState(String message, long roomId, int state) {
        Disposable disposable = apiService.setModHeartChoose(roomId, state)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult);
                        } else {
                            EventBus.get().post(message, reponseResult);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls updateModPk with roomId, pkid, status and koi. All three response outcomes post to the
     * caller's key.
     */
    public void loadRoomPkState(String message, long roomId, int pkid, int status, String koi) {
        Disposable disposable = apiService.updateModPk(roomId, pkid, status, koi)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        // A null response is still posted, as null, with a fixed toast. The return
                        // keeps getCode below from running on it.
                        if (reponseResult == null) {
                            EventBus.get().post(message, reponseResult);
                            ToastUtils.showShort("数据异常！");
                            return;
                        }

                        // Both 200 and other codes post the same response, and only the non-200
                        // case toasts. Listeners therefore read the code to learn the result.
                        if (reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult);
                        } else {
                            ToastUtils.showShort(reponseResult.getMessage());
                            EventBus.get().post(message, reponseResult);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Calls getRoomManagers. Because onFailure is empty, a failure neither posts nor toasts.
     */
    public void loadRoomManagers(int roomId) {
        Disposable disposable = apiService.getRoomManagers(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomManagerRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomManagerRespData> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            RoomManagerRespData entity = reponseResult.getData();
                            // Posts the manager list taken from the data, not the wrapper, to
                            // ROOM_MANAGERS.
                            List<MyManagerEntity> list = entity.getManager();
                            EventBus.get().post(EventKeys.ROOM_MANAGERS, list);
                        } else {
                            EventBus.get().post(EventKeys.ROOM_MANAGERS, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRoomManagersV2 but handles the result exactly as loadRoomManagers does, posting to
     * the same ROOM_MANAGERS key. A listener cannot tell the two requests apart.
     */
    public void loadRoomManagersAlt(int roomId) {
        Disposable disposable = apiService.getRoomManagersV2(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomManagerRespData>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomManagerRespData> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            RoomManagerRespData entity = reponseResult.getData();
                            List<MyManagerEntity> list = entity.getManager();
                            EventBus.get().post(EventKeys.ROOM_MANAGERS, list);
                        } else {
                            EventBus.get().post(EventKeys.ROOM_MANAGERS, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }
                });
        addDisposable(disposable);
    }

    /**
     * SET_MANAGER gets the requested stauts on 200 and null for other codes, except 400. Code 400
     * posts nothing; its message goes to ToastUtils.showShort instead.
     */
    public void setManager(final int stauts, int roomId, long touid) {
        // stauts is final and captured, so the value posted on 200 is the one the caller asked
        // for, not one read from the server.
        Disposable disposable = apiService.manageRoomManager(stauts, roomId, touid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            ToastUtils.showShort("操作成功");
                            EventBus.get().post(EventKeys.SET_MANAGER, stauts);
                        } else if (reponseResult.getCode() == 400) {
                            ToastUtils.showShort(reponseResult.getMessage());
                        } else {
                            EventBus.get().post(EventKeys.SET_MANAGER, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Only error code 400 shows its message. Every other failure neither
                        // toasts nor posts.
                        if (errorCode == 400) {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addDisposable(disposable);
    }



    /**
     * Calls getRoomBgList and posts RoomBgEntity, or null for a non-200 answer, to
     * DEFAULT_ROOM_BG.
     */
    public void loadDefaultRoomBg() {
        Disposable disposable = apiService.getRoomBgList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomBgEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomBgEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.DEFAULT_ROOM_BG, reponseResult.getData());
                        } else {
                            postData(EventKeys.DEFAULT_ROOM_BG, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRoomBgListByType with roomId and posts EssenceSelectRoomEntity, or null for a
     * non-200 answer, to ESSENCE_ROOM.
     */
    public void loadEssenceRoom(int roomId) {
        Disposable disposable = apiService.getRoomBgListByType(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<EssenceSelectRoomEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<EssenceSelectRoomEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ESSENCE_ROOM, reponseResult.getData());
                        } else {
                            postData(EventKeys.ESSENCE_ROOM, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls buyRoomBg with itemId. On 200, BUY_ITEM receives the caller's itemType and a toast
     * appears. Any other code posts -1.
     */
    public void buyItem(int itemId, int itemType) {
        Disposable disposable = apiService.buyRoomBg(itemId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.BUY_ITEM, itemType);
                            ToastUtils.showShort("购买成功");
                        } else {
                            postData(EventKeys.BUY_ITEM, -1);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setCode(errorCode);
                        baseResponse.setMessage(errorMsg);
                        // Only error code 400990 posts -1. Other failures post nothing and show no
                        // toast.
                        if (400990 == errorCode) {
                            postData(EventKeys.BUY_ITEM, -1);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Calls getRoomInfo with roomId and posts RoomManageInfoEntity, or null for a non-200 answer,
     * to ROOM_MANAGE_INFO.
     */
    public void loadRoomManageInfo(int roomId) {
        Disposable disposable = apiService.getRoomInfo(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomManageInfoEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomManageInfoEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ROOM_MANAGE_INFO, reponseResult.getData());
                        } else {
                            postData(EventKeys.ROOM_MANAGE_INFO, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * A video room's title and covers go to the caller's key on 200; other answers toast their message.
     */
    public void loadVideoRoomManageInfo(int roomId, String key) {
        Disposable disposable = apiService.getVideoRoomManageInfo(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        // Whatever response reaches onSuccess has its data posted directly, with
                        // no handleResponse step and no onNoNetWork override. The wildcard cast
                        // leaves listeners an untyped Object.
                        postData(key, ((BaseResponse<?>) response).getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The caller's key hears true once saved and false otherwise (with the server's message).
     */
    public void saveVideoRoomManageInfo(int roomId, String title, String cover, String coverErect, String key) {
        Disposable disposable = apiService.saveVideoRoomManageInfo(roomId, title, cover, coverErect)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        // Posts Boolean true without reading the response body.
                        postData(key, true);
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                        postData(key, false);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getFollowFans with roomId and posts RoomManagerInvateEntity, or null for a non-200
     * answer, to ROOM_MANAGER_INVITE.
     */
    public void loadRoomManagerInvate(int roomId) {
        Disposable disposable = apiService.getFollowFans(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomManagerInvateEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomManagerInvateEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.ROOM_MANAGER_INVITE, reponseResult.getData());
                        } else {
                            postData(EventKeys.ROOM_MANAGER_INVITE, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    public void setRoomManageState(final int roomId, final int state) {
        // The service takes state first and roomId second, the reverse of this method's parameter
        // order.
        Disposable disposable = apiService.updateRoomAllowMic(state, roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.ROOM_MANAGE_STATE, true);
                        } else {
                            EventBus.get().post(EventKeys.ROOM_MANAGE_STATE, false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                        // A failure posts false after the toast. Together with the true/false
                        // branches above, each completed callback leaves exactly one Boolean on
                        // ROOM_MANAGE_STATE.
                        EventBus.get().post(EventKeys.ROOM_MANAGE_STATE, false);
                    }
                });
        addDisposable(disposable);
    }

    public void sendGiftToUser(int roomId, int touid, int giftId) {
        // giftId is wrapped in a one-element list because the service takes a list of ids.
        final List<Integer> gifts = new ArrayList();
        gifts.add(giftId);
        Disposable disposable = apiService.doMicAction(roomId, touid, gifts, 1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            // GIFT_SEND_RESULT receives the response in both branches, and
                            // onFailure posts null. The non-200 branch toasts the server message
                            // without an emptiness check.
                            postData(EventKeys.GIFT_SEND_RESULT, reponseResult);
                            ToastUtils.showShort(R.string.opt_exe_success);
                        } else {
                            postData(EventKeys.GIFT_SEND_RESULT, reponseResult);
                            ToastUtils.showShort(reponseResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        postData(EventKeys.GIFT_SEND_RESULT, null);
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Passes the caller's list through unchanged. A 200 answer only toasts, and a failure posts
     * null to GIFT_SEND_RESULT, the key sendGiftToUser also uses.
     */
    public void batchManage(int roomId, int touid, List<Integer> gifts) {
        Disposable disposable = apiService.doMicAction(touid, roomId, gifts, 1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            ToastUtils.showShort(R.string.opt_exe_success);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                        EventBus.get().post(EventKeys.GIFT_SEND_RESULT, (Object) null);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Local only. It builds a message with RoomMsgUtils.createSystemMsg and posts it to
     * CHAT_MESSAGE, and nothing is sent to the server. -99 and -13 are passed as given.
     */
    public void postChatMsg(String msg) {
        EventBus.get().post(EventKeys.CHAT_MESSAGE, RoomMsgUtils.createSystemMsg(-99, msg, -13));
    }

    /**
     * Local only, like postChatMsg, but built with createTopicMsg.
     */
    public void postChatMsgAlt(String msg) {
        EventBus.get().post(EventKeys.CHAT_MESSAGE, RoomMsgUtils.createTopicMsg(msg));
    }


    @Override
    public void unDisposable() {
        // The base class cleanup runs first, then the game model is disposed if loadGames ever
        // created it.
        super.unDisposable();
        if (socketManager != null) {
            socketManager.dispose();
        }
    }


    /**
     * Creates the GameInfoModel on first use and reuses it on later calls, so only one exists per
     * repository until unDisposable disposes it. message is passed straight to loadGameList.
     */
    public void loadGames(String message) {
        if (socketManager == null) {
            socketManager = new GameInfoModel();
        }
        socketManager.loadGameList(message);
    }

    /**
     * Calls getGiftWall and posts the data to GIFT_WALL without checking the code. A failure is
     * silent.
     */
    public void loadGiftWall(long fromUid) {
        Disposable disposable = apiService.getGiftWall(fromUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<GiftWallListEntity>) response);
                    }

                    public void handleResponse(BaseResponse<GiftWallListEntity> reponseResult) {
                        EventBus.get().post(EventKeys.GIFT_WALL, reponseResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }
                });
        addDisposable(disposable);
    }

    /**
     * Same as loadGiftWall, but it calls getBadgeWall and posts to GIFT_WALL_DETAIL.
     */
    public void loadGiftWallAlt(long fromUid) {
        Disposable disposable = apiService.getBadgeWall(fromUid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<GiftWallListEntity>) response);
                    }

                    public void handleResponse(BaseResponse<GiftWallListEntity> reponseResult) {
                        EventBus.get().post(EventKeys.GIFT_WALL_DETAIL, reponseResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }
                });
        addDisposable(disposable);
    }

    /**
     * Wraps giftId in a one-element list and calls doMicAction with the fixed action 8 and touid.
     */
    public void sendPresentToUser(String message, int roomId, long touid, int giftId) {
        final List<Integer> gifts = new ArrayList();
        gifts.add(giftId);
        Disposable disposable = apiService.doMicAction(roomId, 8, gifts, touid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            ToastUtils.showShort(R.string.opt_exe_success);
                            // The caller's key receives the response in both branches. On the
                            // non-200 branch, the toast is guarded by null and empty checks on the
                            // message.
                            postData(message, reponseResult);
                        } else {
                            if (reponseResult != null && !TextUtils.isEmpty(reponseResult.getMessage()))
                                ToastUtils.showShort(reponseResult.getMessage());
                            postData(message, reponseResult);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls updateRoomMod with logo and actionId. On 200 any non-empty server message is toasted,
     * then ROOM_ACTION receives the response. Any other code posts null.
     */
    public void loadRoomAction(String logo, int actionId) {
        Disposable disposable = apiService.updateRoomMod(logo, actionId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            if (!TextUtils.isEmpty(reponseResult.getMessage())) {
                                ToastUtils.showShort(reponseResult.getMessage());
                            }
                            postData(EventKeys.ROOM_ACTION, reponseResult);
                        } else {
                            postData(EventKeys.ROOM_ACTION, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * touids is a comma-separated id string and must not be null. split(",") turns "12,34" into
     * {"12","34"} and turns "" into {""}, so an empty string still sends one empty element. The
     * array is passed through ArrayUtils.asList and the list it returns goes to the service.
     */
    public void sendRedPack(String touids, int roomid, final int price, int num, int enveloppetype, int type, int redtype) {
        List<String> list = ArrayUtils.asList(touids.split(","));
        Disposable disposable = apiService.sendRedPack(list, roomid, price, num, enveloppetype, type, redtype)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            // On 200 a toast appears and RED_PACK_SENT receives true. A non-200
                            // answer posts nothing.
                            ToastUtils.showShort("红包发送成功");
                            postData(EventKeys.RED_PACK_SENT, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                        // Only error code 400990 posts false, so RED_PACK_SENT hears true, false,
                        // or nothing.
                        if (errorCode == 400990) {
                            postData(EventKeys.RED_PACK_SENT, false);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRedPackList with the position and posts RoomRedPackEntity to ROOM_RED_PACK only on
     * 200.
     */
    public void loadRedPack(int postion) {
        Disposable disposable = apiService.getRedPackList(postion)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomRedPackEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomRedPackEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            RoomRedPackEntity entity = reponseResult.getData();
                            postData(EventKeys.ROOM_RED_PACK, entity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    public void loadWelfareRedPack(String packId, int roomId, final boolean isgold) {

        // Calls grabRedPack with packId and roomId. isgold is captured and decides which of two
        // keys receives every outcome.
        Disposable disposable = apiService.grabRedPack( packId, roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<WelfareRedPackResult>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<WelfareRedPackResult> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            // On 200, WelfareRedPackResult goes to WELFARE_RED_PACK_GOLD when
                            // isgold is true, and to WELFARE_RED_PACK otherwise.
                            if (isgold) {
                                EventBus.get().post(EventKeys.WELFARE_RED_PACK_GOLD, reponseResult.getData());
                            } else {
                                EventBus.get().post(EventKeys.WELFARE_RED_PACK, reponseResult.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Error code 401 suppresses the toast but the code is still posted.
                        // Listeners receive either a WelfareRedPackResult or an Integer. For
                        // example, isgold true with code 401 delivers 401 to WELFARE_RED_PACK_GOLD
                        // silently.
                        if (!TextUtils.isEmpty(errorMsg) && errorCode != 401)
                            ToastUtils.showShort(errorMsg);
                        if (isgold) {
                            EventBus.get().post(EventKeys.WELFARE_RED_PACK_GOLD, errorCode);
                        } else {
                            EventBus.get().post(EventKeys.WELFARE_RED_PACK, errorCode);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRedPackInfo with packId and serviceType and posts RedPackDetailEntity to the
     * caller's key only on 200.
     */
    public void loadRedPackDetail(String packId, int serviceType, String message) {
        Disposable disposable = apiService.getRedPackInfo(packId, serviceType)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RedPackDetailEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RedPackDetailEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getRedPackMinConf and posts TrueLoveRedPackMinConf to RED_PACK_MIN_CONF only on 200.
     */
    public void loadMinRedPackConf() {
        Disposable disposable = apiService.getRedPackMinConf()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<TrueLoveRedPackMinConf>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<TrueLoveRedPackMinConf> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.RED_PACK_MIN_CONF, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getPrompt and posts PromptEntity to the caller's key on 200.
     */
    public void loadPrompt(String message) {
        Disposable disposable = apiService.getPrompt()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<PromptEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // After the superclass runs, null is posted, so the listener is told when
                        // there is no network.
                        EventBus.get().post(message, (Object) null);
                    }

                    public void handleResponse(BaseResponse<PromptEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(message, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // onFailure also posts null, before the toast. A non-200 response is
                        // therefore the only outcome that leaves the key silent.
                        EventBus.get().post(message, (Object) null);
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getUserInRoom with fromuid and touid. RoomUserInfoEntity, or null for a non-200
     * answer, goes to the caller's key.
     */
    public void loadRoomUserInfo(long fromuid, int touid, String message) {
        Disposable disposable = apiService.getUserInRoom(fromuid, touid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<RoomUserInfoEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RoomUserInfoEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            Logger.logError("EVENT_UI_SHOW_ROOM_GIFT_LIST", "能可以");
                            postData(message, reponseResult.getData());
                        } else {
                            postData(message, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * musicEntity is captured and attached to the server answer before posting to MUSIC_DETAIL, so
     * the listener receives the result together with the entry it asked about.
     */
    public void loadMusicDetail(String musicId, final MusicEntity musicEntity) {
        Disposable disposable = apiService.hasMusic(musicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<MusicHaveEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<MusicHaveEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            MusicHaveEntity entity = reponseResult.getData();
                            entity.setMusicEntity(musicEntity);
                            EventBus.get().post(EventKeys.MUSIC_DETAIL, entity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls setRoomMusic with type and pkRoomId. No response is posted, and only a failure with
     * text shows a toast.
     */
    public void reportUserState(String message, int type, String pkRoomId) {
        Disposable disposable = apiService.setRoomMusic(type, pkRoomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null) {
                            reponseResult.getCode();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getSendDatingLeftRank and reads the "users" entry of the map data. That entry goes to
     * the caller's event key only on 200.
     */
    public void loadHeartRank(String event, long roomId) {
        Disposable disposable = apiService.getSendDatingLeftRank(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseMapResponse<List<HeartRankEntity>>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseMapResponse<List<HeartRankEntity>> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData().get("users"));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Mirrors loadHeartRank with getSendDatingRightRank, reading the same "users" entry.
     */
    public void loadHeartRankAlt(String event, long roomId) {
        Disposable disposable = apiService.getSendDatingRightRank(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseMapResponse<List<HeartRankEntity>>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseMapResponse<List<HeartRankEntity>> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData().get("users"));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Calls getRoomModInfo and posts the map entry stored under "mod" to the caller's key on 200.
     * Because onFailure is empty, a failure is silent.
     */
    public void loadRoomMod(String message, long roomId) {
        Disposable disposable = apiService.getRoomModInfo(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseMapResponse<RoomModEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseMapResponse<RoomModEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            RoomModEntity entity = reponseResult.getData().get("mod");
                            postData(message, entity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Calls heartLive with uid and ignores every outcome, like the other silent reporters.
     */
    public void reportSilentlyRaw(int uid) {
        Disposable disposable = apiService.heartLive(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Chooses one of the two groups, great and noob, in the response and posts it. It also posts
     * whether either group has a nonzero lucktime. onFailure is empty.
     */
    public void loadStorageFerrule(long roomId) {
        Disposable disposable = apiService.getStorageFerrule(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<StorageFerruleEntity>) response);
                    }

                    public void handleResponse(BaseResponse<StorageFerruleEntity> reponseResult) {
                        StorageFerruleEntity entity = reponseResult.getData();
                        long miniteTime = 0;
                        StorageFerruleEntity.StorageFerrule storageFerrule = null;
                        // great is tested first and noob second. When both have a nonzero
                        // lucktime, noob wins both the group and miniteTime.
                        if (entity.getGreat().getLucktime() != 0) {
                            storageFerrule = entity.getGreat();
                            miniteTime = entity.getGreat().getLucktime();
                        }
                        if (entity.getNoob().getLucktime() != 0) {
                            storageFerrule = entity.getNoob();
                            miniteTime = entity.getNoob().getLucktime();
                        }

                        // 分数为400的一组优先
                        if (entity.getGreat().getScore() == 400) {
                            storageFerrule = entity.getGreat();
                        }

                        // noob is checked after great, so if both score 400, noob wins. The score
                        // rule overrides only the chosen group, not miniteTime. For example, great
                        // with lucktime 30 and score 0, and noob with lucktime 0 and score 400,
                        // posts noob with the luck flag true.
                        if (entity.getNoob().getScore() == 400) {
                            storageFerrule = entity.getNoob();
                        }

                        // If both lucktimes are zero and neither score is 400, storageFerrule is
                        // still null and null is posted.
                        EventBus.get().post(EventKeys.STORAGE_FERRULE, storageFerrule);
                        // The luck flag depends only on miniteTime, not on which group was chosen.
                        // With both lucktimes zero, false is posted.
                        if (miniteTime == 0) {
                            EventBus.get().post(EventKeys.STORAGE_FERRULE_LUCK, false);
                        } else {
                            EventBus.get().post(EventKeys.STORAGE_FERRULE_LUCK, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }

                });
        addDisposable(disposable);
    }

    /**
     * Calls getVideoLive and posts VideoPrepareEntity to the caller's event only on 200.
     */
    public void loadVideoPrepare(final String event) {
        Disposable disposable = apiService.getVideoLive()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPrepareEntity>) response);
                    }

                    // Empty and without a super call, so the superclass behaviour on a missing
                    // network is suppressed. The video, PK and charge-bag loaders below override
                    // it the same way.
                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPrepareEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls openLive with roomId, yt_token, method and url. Boolean true is posted to the event
     * only on 200.
     */
    public void submitRequest(final String event,long roomId, String yt_token,String method,final String url) {
        Disposable disposable = apiService.openLive(roomId, yt_token,method,url)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls getRandTopic and posts VideoRandTopicEntity to the caller's event only on 200.
     */
    public void loadVideoRandTopic(final String event) {
        Disposable disposable = apiService.getRandTopic()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoRandTopicEntity>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoRandTopicEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls getStrideChannelToken with roomId and posts VideoRoomStrideChannelToken to the event
     * only on 200.
     */
    public void loadVideoChannelToken(final String event,long roomId) {
        Disposable disposable = apiService.getStrideChannelToken(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoRoomStrideChannelToken>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoRoomStrideChannelToken> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls applyPk with pkType, type, roomuid and touid, and posts the resulting
     * VideoPKApplyEntity on 200.
     */
    public void loadVideoPKApply(final String event, int pkType, String type, String roomuid, int touid) {
        Disposable disposable = apiService.applyPk(pkType,type,roomuid,touid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPKApplyEntity>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPKApplyEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            VideoPKApplyEntity pkEntity = reponseResult.getData();
                            // The caller's pkType is written into pk_info before posting, so the
                            // listener learns which kind of PK was requested alongside the server
                            // data.
                            pkEntity.getPk_info().setPkType(pkType);
                            postData(event, pkEntity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls actionPk with roomuid and clear. On 200 the caller's clear value, not server data,
     * goes to VIDEO_PK_END.
     */
    public void loadVideoPKEnd(long roomuid, int clear) {
        Disposable disposable = apiService.actionPk(roomuid,clear)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(EventKeys.VIDEO_PK_END, clear);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Calls getPkList with pkid and posts VideoPKRecordEntity to the event only on 200.
     */
    public void loadVideoPKRecord(final String event,int pkid) {
        Disposable disposable = apiService.getPkList(pkid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPKRecordEntity>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPKRecordEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls getRecAnchorList with logo and pkid and posts VideoPKRecommendEntity to the event only
     * on 200.
     */
    public void loadVideoPKRecommend(final String event,String logo,int pkid) {
        Disposable disposable = apiService.getRecAnchorList(logo,pkid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPKRecommendEntity>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPKRecommendEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Posts getTimes() taken from the data, not the wrapper, to the event on 200.
     */
    public void loadVideoPKForceTime(final String event) {
        Disposable disposable = apiService.getForceTimes()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPKForceTimeEntity>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPKForceTimeEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData().getTimes());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    public void loadVideoPKEndByUid(final String event, int uid) {
        // Widening the int uid to long is lossless, so 42 is sent as 42L.
        Disposable disposable = apiService.endLivePk((long) uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPKEndEntity>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPKEndEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    public void loadVideoPKRandomConfig(final String event) {
        Disposable disposable = apiService.getPkConf()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<VideoPKRandomConfig>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<VideoPKRandomConfig> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }


    /**
     * Calls getLuxuryBag and posts ChargeBagRespData to the event only on 200. Other codes and
     * failures post nothing.
     */
    public void loadChargeBag(final String event) {
        Disposable disposable = apiService.getLuxuryBag()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<ChargeBagRespData>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<ChargeBagRespData> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            ChargeBagRespData entity = reponseResult.getData();
                            entity.getBag_list();
                            postData(event, reponseResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Calls openLuxuryBag with uid. Unlike loadChargeBag, a non-200 answer and a failure both post
     * null, so each completed callback posts once to the event.
     */
    public void loadChargeBagByUid(final String event,long uid) {
        Disposable disposable = apiService.openLuxuryBag(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<ChargeBagRespData>) response);
                    }

                    protected void onNoNetWork() {
                    }

                    public void handleResponse(BaseResponse<ChargeBagRespData> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            ChargeBagRespData entity = reponseResult.getData();
                            entity.getBag_list();
                            postData(event, reponseResult.getData());
                        } else {
                            postData(event, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        postData(event, null);
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }

                });
        addDisposable(disposable);
    }

    /**
     * Calls getOwnerFansDayRank with roomId but posts to FOLLOWERS_LIST, the key loadFollowersList
     * uses. FensListEntity goes out on 200 and null otherwise.
     */
    public void loadFollowersPage(int roomId,int pagecount,int type) {
        Disposable disposable = apiService.getOwnerFansDayRank(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<FensListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<FensListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.FOLLOWERS_LIST, reponseResult.getData());
                        } else {
                            EventBus.get().post(EventKeys.FOLLOWERS_LIST, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls getOwnerFansMonthRank with roomId and posts FensListEntity, or null for a non-200
     * answer, to FANS_PAGE.
     */
    public void loadFensPage(int roomId,int pagecount,int type) {
        Disposable disposable = apiService.getOwnerFansMonthRank(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((BaseResponse<FensListEntity>) response);
                    }

                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<FensListEntity> reponseResult) {
                        if (reponseResult != null && reponseResult.getCode() == 200) {
                            EventBus.get().post(EventKeys.FANS_PAGE, reponseResult.getData());
                        } else {
                            EventBus.get().post(EventKeys.FANS_PAGE, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.showShort(errorMsg);
                    }
                });
        addDisposable(disposable);
    }


    public void onStateChanged(String key, boolean b) {
    }

}
