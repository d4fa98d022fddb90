/*
 * Builds one shared Retrofit instance and creates API interfaces from it. init runs the Builder
 * steps in the order they need. buildClient sets up the OkHttpClient.Builder with cache,
 * interceptors and timeouts. setBaseUrl builds the client and Retrofit from it, and build2 stores
 * that Retrofit in the static field through the singleton's apply. create works only after init,
 * because it requires the stored Retrofit to be non-null.
 */
package com.ixsatra.iuzb.common.network;

import android.content.Context;

import com.ixsatra.iuzb.common.network.converter.JsonConverterFactory;

import java.io.File;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {

    private volatile static RetrofitManager mInstance;

    private static Retrofit retrofit;

    private static final long TIMEOUT_SECONDS = 10L;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null){
            // Double-checked locking on the ApiRequestHelper class object, the same lock
            // Builder.buildClient takes; the volatile field lets other threads see a fully built
            // instance.
            synchronized(ApiRequestHelper.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    public static void init(Context context, String baseUrl) {
        // Calling init again replaces the stored Retrofit with one built on a new client.
        new Builder(context)
                .buildClient()
                .setBaseUrl(baseUrl)
                .build2();
    }

    /**
     * Throws NullPointerException if any builder step was skipped, so the stored Retrofit is never
     * replaced by a half-built one.
     */
    private void apply(Builder builder) {
        checkNotNull(builder);
        checkNotNull(builder.clientBuilder);
        checkNotNull(builder.client);
        checkNotNull(builder.retrofit);
        retrofit = builder.retrofit;
    }

    /**
     * Fails with NullPointerException when init has not run yet.
     */
    public <T> T create(Class<T> tClass) {
        checkNotNull(tClass);
        checkNotNull(retrofit);
        return retrofit.create(tClass);
    }

    /**
     * 空类判断
     */
    public static <T> T checkNotNull(T t) {
        Objects.requireNonNull(t);
        return t;
    }

    public static class Builder {
        private final Context context;
        private OkHttpClient.Builder clientBuilder;
        /**
         * Assigned only inside setBaseUrl, when the client is built.
         */
        private OkHttpClient client;
        private Retrofit retrofit;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * OkHttpClient builder
         */
        public Builder buildClient() {
            // 日志拦截器（日志级别为body，详情：显示请求头、请求方法等）
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new UnicodeLogger());
            // 将日志拦截器的级别设置为BODY
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // 缓存设置
            if (clientBuilder == null) {
                // The null check and lock guard only this Builder's own field; each new Builder
                // creates a fresh OkHttpClient.Builder.
                synchronized(ApiRequestHelper.class) {
                    if (clientBuilder == null) {
                        // Application interceptors run in the order added, so the logging
                        // interceptor sees each request before HeaderInterceptor rewrites the body
                        // and adds headers, and those headers do not appear in its log. The cache
                        // holds 10 * 1024 * 1024 = 10,485,760 bytes in the HttpCache folder, and
                        // each timeout is 10 seconds.
                        clientBuilder = new OkHttpClient.Builder()
                                .cache(new Cache(new File(context.getCacheDir(), "HttpCache"), 10 * 1024 * 1024))
                                .addInterceptor(new CommonInterceptor())
                                .addInterceptor(httpLoggingInterceptor)
                                .addInterceptor(new HeaderInterceptor())
                                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    }
                }
            }
            // Connections go direct and ignore any system proxy setting.
            clientBuilder.proxy(Proxy.NO_PROXY);
            return this;
        }

        /**
         * Builds an SSL socket factory from the platform's default trust managers and rethrows any
         * failure wrapped in a RuntimeException.
         */
        public static SSLSocketFactory createSslSocketFactory() {
            try {
                // 使用系统默认的信任管理器校验证书链
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, createTrustManagers(), new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }

        /**
         * Returns the first X509TrustManager found, or throws IllegalStateException when there is
         * none.
         */
        private static X509TrustManager createDefaultTrustManager() throws GeneralSecurityException {
            for (TrustManager trustManager : createTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        }


        /**
         * Must be called after buildClient, which creates clientBuilder, and before setBaseUrl,
         * which builds the client; interceptors added later do not reach a client that is already
         * built.
         */
        public Builder addNetworkInterceptor(Interceptor interceptor) {
            checkNotNull(interceptor);
            // Add interceptor
            clientBuilder.addNetworkInterceptor(interceptor);
            return this;
        }

        /**
         * base url
         */
        public Builder setBaseUrl(String baseUrl) {
            // Needs buildClient first. The client is built here and kept in both the client field
            // and Retrofit, and calls go through the RxJava2 call adapter and
            // JsonConverterFactory.
            checkNotNull(baseUrl);
            // base url
            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .client(client = clientBuilder.build())
                    .build();
            return this;
        }

        /**
         * Hands the finished builder to the singleton, and apply rejects it unless setBaseUrl has
         * run.
         */
        public void build2() {
            RetrofitManager.getInstance().apply(this);
        }
    }
}
