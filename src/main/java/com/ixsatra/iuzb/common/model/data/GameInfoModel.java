/*
 * Loads the game list for an event key that the caller supplies and posts the results through
 * EventDispatcher. loadGameList first posts any list cached in AppSettings, then requests a fresh
 * list through ApiService. A response with code 200 and a list overwrites the cache. Once a cached
 * list has been posted, notifyEnabled becomes false and stays false for this instance, so later
 * network results only refresh the cache without posting. Subscriptions collect in a
 * CompositeDisposable that dispose clears.
 */
package com.ixsatra.iuzb.common.model.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.iuzb.arch.mvvm.event.EventDispatcher;
import com.ixsatra.iuzb.common.model.config.ApiService;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.GameInfoEntity;
import com.ixsatra.iuzb.common.model.entity.GameInfoRespData;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class GameInfoModel {

    /**
     * Retrofit implementation shared by every request this model makes.
     */
    protected ApiService api;
    private CompositeDisposable disposables;
    /**
     * Starts true; loadCachedGameList sets it to false, and nothing here sets it back.
     */
    private boolean notifyEnabled = true;

    public GameInfoModel() {
        if (api == null) {
            api = RetrofitManager.getInstance().create(ApiService.class);
        }
    }


    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (disposables != null && !disposables.isDisposed()) {
            // clear() disposes the current subscriptions but keeps the container usable, so later
            // loadGameList calls can still add new ones.
            disposables.clear();
        }
    }

    public void loadGameList(final String eventKey) {
        // Runs synchronously before the request, so a cached list reaches listeners first.
        // Example: with three games cached, listeners get those three at once; if the server then
        // returns five, the five are cached but not posted.
        loadCachedGameList(eventKey);
        addDisposable(api.getHwdList()
                .compose(RxSchedulers.schedulers())
                .subscribeWith(new HttpObserver<BaseResponse<GameInfoRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<GameInfoRespData> result) {
                        // A non-200 code or a missing list posts null, if posting is enabled, and
                        // leaves the old cache in place.
                        if (result.getCode() != 200 || result.getData().list == null) {
                            if (notifyEnabled) {
                                EventDispatcher.getInstance().post(eventKey, (Object) null);
                            }
                            return;
                        }

                        // Cached with Gson, so GameInfoEntity's @SerializedName keys "name" and
                        // "url" are written here and read back the same way.
                        AppSettings.getInstance().setGameList(new Gson().toJson(result.getData().list));

                        if (notifyEnabled) {
                            EventDispatcher.getInstance().post(eventKey, result.getData().list);
                        }
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // With a cached list already posted, a failure posts nothing and listeners
                        // keep the cached list.
                        if (notifyEnabled) {
                            EventDispatcher.getInstance().post(eventKey, (Object) null);
                        }
                    }
                })
        );
    }

    private void loadCachedGameList(final String eventKey) {
        String saved = AppSettings.getInstance().getGameList();
        // An empty or missing cache posts nothing and leaves notifyEnabled true, so the network
        // result is posted later.
        if (!TextUtils.isEmpty(saved)) {
            // 已发送缓存列表，网络结果只更新缓存
            notifyEnabled = false;
            // The anonymous TypeToken subclass keeps the List element type, so Gson builds
            // GameInfoEntity objects instead of generic maps.
            Type type = new TypeToken<List<GameInfoEntity>>() {
            }.getType();
            List<GameInfoEntity> data = new Gson().fromJson(saved, type);
            EventDispatcher.getInstance().post(eventKey, data);
        }
    }
}
