package com.ixsatra.iuzb.common.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call whose raw body is read into clazz, and hands the result to the callback on the main
 * thread: onSuccess for code ApiConfig.HTTP_OK, onFailure with the server's message for any other
 * code or with the cause when the request fails.
 */
public class ApiRequestHelper {

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void request(Call<ResponseBody> call, final Class<T> clazz, final HttpCallback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try (ResponseBody body = response.body()) {
                    if (body == null) {
                        fail(response.code() + " " + response.message());
                        return;
                    }
                    final T result = GSON.fromJson(body.string(), clazz);
                    if (result instanceof BaseResponse && ((BaseResponse<?>) result).getCode() != ApiConfig.HTTP_OK) {
                        fail(((BaseResponse<?>) result).getMessage());
                    } else {
                        MAIN.post(() -> callback.onSuccess(result));
                    }
                } catch (IOException | JsonParseException e) {
                    fail(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(t.getMessage());
            }

            private void fail(String msg) {
                MAIN.post(() -> callback.onFailure(msg));
            }
        });
    }
}
