package com.ixsatra.iuzb.common.network;

import com.ixsatra.app.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the header that HeaderInterceptor leaves out: the app's package name.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(HttpHeader.HEADER_BUNDLE_ID, BuildConfig.APPLICATION_ID)
                .build());
    }
}
