package com.ixsatra.iuzb.common.network.rx;

import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.network.ApiConfig;
import com.ixsatra.iuzb.common.network.converter.JsonConverterFactory.ApiException;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands a request's outcome to its caller: the answer to onSuccess; an error code from the server
 * with its message, or an HTTP error status, to onFailure (code -1 for any other failure; the
 * message is never null); a request that reached no server to onNoNetWork. A session the server
 * no longer knows (401101) while logged in also posts EVENT_EXIT_LOGIN, whose observer logs out at
 * once, so the answers that follow post nothing.
 */
public abstract class HttpObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg, int code);

    /**
     * The server could not be reached. Subclasses that call super get nothing more.
     */
    protected void onNoNetWork() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            if (((ApiException) e).code == ApiConfig.ERROR_CODE_401101 && AppGlobalState.isLogin()) {
                EventBus.get().post(EventNames.EVENT_EXIT_LOGIN, true);
            }
            onFailure(e.getMessage(), ((ApiException) e).code);
        } else if (e instanceof HttpException) {
            onFailure(((HttpException) e).message(), ((HttpException) e).code());
        } else if (e instanceof IOException) {
            onNoNetWork();
        } else {
            onFailure(e.getMessage() == null ? "" : e.getMessage(), -1);
        }
    }

    @Override
    public void onComplete() {
    }
}
