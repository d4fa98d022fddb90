/*
 * Repository for start-up network work: device activation and info update, loading the hall and
 * home navigation tabs, and loading the advertisement list. Each public method sends one
 * ApiService request, passes the subscription to addDisposable, and handles the result in an
 * anonymous HttpObserver whose onSuccess casts the payload and calls a local handleResponse. Tab
 * results are stored in the sp_iu_tab_key preferences file rather than returned. Hard-coded
 * default tabs are written whenever the request does not succeed, so readers of those keys find a
 * list after either outcome. Advertisement results go out as EventBus events instead.
 */
package com.ixsatra.iuzb.model.repository;

import android.util.Log;

import com.blankj.utilcode.util.ArrayUtils;
import com.google.gson.Gson;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuTabEntity;
import com.ixsatra.iuzb.common.network.NetworkUtils.HttpObserver;
import com.ixsatra.iuzb.common.network.NetworkUtils.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder.AppSettings;
import com.ixsatra.app.common.utils.PrefsHolder.SharedPreferencesUtils;
import com.ixsatra.iuzb.model.BaseModel;
import com.ixsatra.iuzb.model.entity.AdvertiseEntity;
import com.ixsatra.iuzb.model.entity.response.AdRespData;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel {


    /**
     * first decides whether a success is recorded: only a 200 reply with first false stores the
     * activation channel value. Failures are logged and change nothing.
     */
    public void activateDevice(boolean first) {
        addDisposable(apiService.activateDevice().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse) data);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    // A plain helper, reached only from onSuccess. With first true, even a 200
                    // reply leaves AppSettings unchanged.
                    public void handleResponse(BaseResponse responseBody) {
                        Logger.logError("----激活成功----");
                        if (responseBody != null) {
                            int code = responseBody.getCode();
                            if (code == 200 && !first) {
                                AppSettings.getInstance().setActivateChannel("active");
                                Logger.logError("----激活成功----");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        Logger.logError("----激活失败----" + errorMsg);
                    }
                }));
    }
    /**
     * Follows the same flow as activateDevice against the update endpoint; a 200 reply with first
     * false writes the same activation channel setting.
     */
    public void updateDeviceInfo(boolean first) {
        addDisposable(apiService.updateDeviceInfo().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse) data);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse responseBody) {
                        Logger.logError("--deviceUpdate--激活成功----");
                        if (responseBody != null) {
                            int code = responseBody.getCode();
                            if (code == 200 && !first) {
                                AppSettings.getInstance().setActivateChannel("active");
                                Logger.logError("--deviceUpdate--激活成功----");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        Logger.logError("--deviceUpdate--激活失败----" + errorMsg);
                    }
                }));
    }
    /**
     * Always asks for page 1. A success stores the server's tabs under sp_hall_tab_key. A non-200
     * code, a null reply, a failure or no network each store the default hall tabs under that same
     * key instead.
     */
    public void loadHallTabs() {
        addDisposable(apiService.getRoomTabs(1).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse) data);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // Writes the defaults so that the hall key is filled even without a
                        // network.
                        useDefaultHallTabs();
                    }

                    public void handleResponse(BaseResponse<IuTabEntity> responseBody) {
                        if (responseBody != null) {
                            int code = responseBody.getCode();
                            if (code == 200) {

                                Log.e("--tab--", ArrayUtils.toString((Object) responseBody.getData().getTabs().toArray()));
                                // Overwrites any tabs saved earlier under this key; the home tabs
                                // use a different key in the same file.
                                SharedPreferencesUtils.getInstance("sp_iu_tab_key")
                                        .saveTabList("sp_hall_tab_key", (ArrayList<IuTabEntity.TabsDTO>) responseBody.getData().getTabs());
                            } else {
                                useDefaultHallTabs();
                            }
                        } else {
                            useDefaultHallTabs();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Logs the message and the code together, then falls back to the defaults
                        // like the other failure paths.
                        Logger.logError("-----dddd---44-" + errorMsg + errorCode);
                        useDefaultHallTabs();
                    }
                }));
    }
    /**
     * Mirrors loadHallTabs for the home page: it asks for page 1, saves under sp_home_tab_key, and
     * stores the single default home tab on any path that is not a success.
     */
    public void loadHomeTabs() {
        addDisposable(apiService.getIndexTabs(1).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse) data);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        useDefaultHomeTabs();
                    }

                    public void handleResponse(BaseResponse<IuTabEntity> responseBody) {
                        if (responseBody != null) {
                            int code = responseBody.getCode();
                            if (code == 200) {

                                // data is only logged as JSON; the save below reads the tabs from
                                // the response again.
                                List<IuTabEntity.TabsDTO> data = responseBody.getData().getTabs();
                                Log.e("--tab--1", new Gson().toJson(data));
                                SharedPreferencesUtils.getInstance("sp_iu_tab_key")
                                        .saveTabList("sp_home_tab_key", (ArrayList<IuTabEntity.TabsDTO>) responseBody.getData().getTabs());
                            } else {
                                useDefaultHomeTabs();
                            }
                        } else {
                            useDefaultHomeTabs();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Unlike loadHallTabs, this failure path does not log before it falls
                        // back.
                        useDefaultHomeTabs();
                    }
                }));
    }

    /**
     * Builds two tabs that set only a title, saved in the order tab3 then tab1, and writes them
     * where a successful loadHallTabs would.
     */
    private void useDefaultHallTabs() {
        IuTabEntity.TabsDTO tab3 = new IuTabEntity.TabsDTO();
        IuTabEntity.TabsDTO tab1 = new IuTabEntity.TabsDTO();
        tab3.setTitle("关注");
        tab1.setTitle("推荐");
        ArrayList<IuTabEntity.TabsDTO> hall = new ArrayList<>();
        hall.add(tab3);
        hall.add(tab1);
        SharedPreferencesUtils.getInstance("sp_iu_tab_key")
                .saveTabList("sp_hall_tab_key", hall);
    }

    /**
     * Writes a one-entry list, with only a title set, under the home key that loadHomeTabs uses.
     */
    private void useDefaultHomeTabs() {
        IuTabEntity.TabsDTO home = new IuTabEntity.TabsDTO();
        home.setTitle("推荐");

        ArrayList<IuTabEntity.TabsDTO> homeList = new ArrayList<>();

        homeList.add(home);

        SharedPreferencesUtils.getInstance("sp_iu_tab_key")
                .saveTabList("sp_home_tab_key", homeList);
    }

    /**
     * A 200 reply posts the ad list under advertiseList, while a failure or no network posts false
     * under advertiseFailed. A reply with any other code posts neither event, so listeners hear
     * nothing in that case.
     */
    public void loadAdvertise() {
        // The argument fills the one form field that getAdvertise declares.
        addDisposable(apiService.getAdvertise("").compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse)data);
                    }
                    public void handleResponse(BaseResponse<AdRespData> responseBody) {
                        if (responseBody.getCode()==200) {
                            List<AdvertiseEntity> ads = responseBody.getData().getAd_list();
                            // Posts the list taken straight from the response data, so listeners
                            // of advertiseList receive a List of AdvertiseEntity.
                            EventBus.getInstance().postEvent(EventNames.advertiseList,ads);
                        }

                    }
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Both failure paths send false as the payload, so listeners cannot tell a
                        // failure from no network by the value.
                        EventBus.getInstance().postEvent(EventNames.advertiseFailed,false);
                    }
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        EventBus.getInstance().postEvent(EventNames.advertiseFailed,false);
                    }
                }));
    }
}
