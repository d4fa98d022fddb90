/*
 * Lazily created singleton that wraps one OkHttpClient for plain GET calls; get2 enqueues the
 * request asynchronously and reports the result only through the given Callback.
 */
package com.ixsatra.iuzb.common.network;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpRequester {

    /**
     * Static but assigned in the constructor, so it is set once the first getInstance call creates
     * the instance.
     */
    private static OkHttpClient client;

    private static HttpRequester instance;

    private HttpRequester(){
        client = 	new OkHttpClient().newBuilder().build();
    }

    public static HttpRequester getInstance(){
        if(instance == null){
            instance = new HttpRequester();
        }
        return instance;
    }

    //获得一个Call对象——参数是一个request
    public  void get2(String url, Callback callback){

        Request request = new Request.Builder().url(url).get().build();

        client.newCall(request).enqueue(callback);
    }
}
