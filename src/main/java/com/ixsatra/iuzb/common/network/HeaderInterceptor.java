package com.ixsatra.iuzb.common.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.log.ParamsEncoder;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.device.DeviceInfo;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * @Description 自定义拦截器
 */
public class HeaderInterceptor implements Interceptor {

    private static final String tag = "a";
    /**
     * Holds the last 60 nonces so generateNonce can detect a repeat; the Integer value only marks
     * presence.
     */
    public static final LruCache<Long, Integer> nonceCache = new LruCache<>(60);
    /**
     * Supplies the random part of each nonce; one shared instance serves all calls.
     */
    private static final Random random = new SecureRandom();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // Rebuilding with the request's own scheme and host leaves the URL unchanged; it is set
        // back on the builder just before proceeding.
        HttpUrl url = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .build();

        String method = request.method();

        Request.Builder builder = request.newBuilder();
        // Only POST bodies are touched; other methods, and POST bodies that are neither FormBody
        // nor MultipartBody, pass through unchanged.
        if ("POST".equals(method)) {
            RequestBody oldBody = request.body();
            if (oldBody instanceof FormBody) {
                FormBody paramsBody = new FormBody.Builder().build();

                String oldParamsStr = bodyToString(request.body());
                // The old body is flattened to a string and an empty FormBody serializes to an
                // empty string, so "a=1" becomes "a=1&" and an empty body stays empty.
                String newParamsStr = oldParamsStr + (oldParamsStr.length() > 0 ? "&" : "") + bodyToString(paramsBody);
                // The replacement is raw url-encoded UTF-8 text, no longer a FormBody object.
                RequestBody newBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newParamsStr);
                builder.post(newBody);
            } else if (oldBody instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) oldBody;
                List<MultipartBody.Part> oldParts = multipartBody.parts();
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                // The rebuilt body keeps every original part in order, then appends three
                // text/plain parts.
                multipartBuilder.setType(MultipartBody.FORM);

                String body = "";

                for (MultipartBody.Part part : oldParts) {
                    multipartBuilder.addPart(part);
                    body += (bodyToString(part.body()) + "\n");
                }
                RequestBody paramsBody = RequestBody.create(MediaType.parse("text/plain"), "xx1");
                body += (bodyToString(paramsBody) + "\n");

                paramsBody = RequestBody.create(MediaType.parse("text/plain"), "xx2");
                body += (bodyToString(paramsBody) + "\n");

                paramsBody = RequestBody.create(MediaType.parse("text/plain"), "xx3");
                body += (bodyToString(paramsBody) + "\n");

                multipartBuilder.addPart(RequestBody.create(MediaType.parse("text/plain"), "xx1"));
                multipartBuilder.addPart(RequestBody.create(MediaType.parse("text/plain"), "xx2"));
                multipartBuilder.addPart(RequestBody.create(MediaType.parse("text/plain"), "xx3"));
                // 重新设置请求体
                builder = request.newBuilder();
                builder.post(multipartBuilder.build());

            }
        }

        // The nonce, as a string, serves both as the X-time header value and as the input to sign.
        String timestamp = generateNonce() + "";
        Map<String, String> headers = buildHeaders(timestamp);
        if (!headers.isEmpty()) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request stays alongside. Keys are trimmed, and escaping turns a null value
                // into an empty string.
                builder.addHeader(key.trim(), escapeHeaderValue(headers.get(key)));
            }
        }
        builder.url(url);
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    /**
     * Concatenates the account token (only when non-empty), the device imei, the fixed OS value
     * "1" and the given time, then encodes the whole string with ParamsEncoder. Changing any part
     * or its order changes the X-unique value.
     */
    public static String sign(String time) {
        StringBuilder temp = new StringBuilder();
        if (!TextUtils.isEmpty(AppGlobalState.getAccountToken())) {
            temp.append(AppGlobalState.getAccountToken());
        }
        temp.append(DeviceInfo.getInstance().header.imei)
                .append(HttpHeader.OS)
                .append(time);
        return ParamsEncoder.INSTANCE.encode(AppGlobalState.appContext, temp.toString());
    }

    /**
     * Headers added with put are always present, even with a null value. Those added through
     * putIfNotEmpty are left out when null or empty. One timestamp feeds both X-time and the
     * X-unique signature, so the two always match.
     */
    public static Map<String, String> buildHeaders(String timestamp) {
        Map<String, String> headers = new HashMap<>();

        headers.put(HttpHeader.HEADER_OS, HttpHeader.OS);
        headers.put(HttpHeader.HEADER_MODEL, Build.MODEL);
        headers.put(HttpHeader.HEADER_DEVICE_VENDOR, Build.MANUFACTURER);
        headers.put(HttpHeader.HEADER_DEVICEVERSION, DeviceInfo.getInstance().header.getSdkVersion());
        headers.put(HttpHeader.HEADER_NET_MARKET, DeviceInfo.getInstance().header.getChannel());
        headers.put(HttpHeader.HEADER_NET_WORKTYPE, DeviceInfo.getInstance().header.getNetwork());
        // Width and height come from different ScreenUtils calls (app width, full screen height),
        // giving a value such as "1080x2340".
        headers.put(HttpHeader.HEADER_SCREEN_PX, ScreenUtils.getAppScreenWidth() + "x" + ScreenUtils.getScreenHeight());

        putIfNotEmpty(headers, HttpHeader.HEADER_ANDROID_ID, DeviceInfo.getInstance().header.getDeviceId());
        putIfNotEmpty(headers, HttpHeader.HEADER_IMEI, DeviceInfo.getInstance().header.imei);
        putIfNotEmpty(headers, HttpHeader.HEADER_SHUMEIID, AppGlobalState.deviceId);
        putIfNotEmpty(headers, HttpHeader.HEADER_MAC, DeviceInfo.getInstance().header.mac);
        putIfNotEmpty(headers, HttpHeader.HEADER_OAID, DeviceInfo.getInstance().header.getOaid());
        putIfNotEmpty(headers, HttpHeader.HEADER_VAID, DeviceInfo.getInstance().header.vaid);
        putIfNotEmpty(headers, HttpHeader.HEADER_AAID, DeviceInfo.getInstance().header.aaid);
        putIfNotEmpty(headers, HttpHeader.HEADER_UE_SEX, AppGlobalState.getAccountSex());
        putIfNotEmpty(headers, HttpHeader.HEADER_UID, AppGlobalState.getAccountUid() + "");
        // 如果已经登陆 传递token
        putIfNotEmpty(headers, HttpHeader.HEADER_X_TOKEN, AppGlobalState.getAccountToken());
        headers.put(HttpHeader.HEADER_APP_VERSION, DeviceInfo.getInstance().header.getAppVersion());
        // X-msu repeats the network type already sent as X-networktype.
        headers.put(HttpHeader.HEADER_MSU, getMsu());
        headers.put(HttpHeader.HEADER_APPID, DeviceInfo.getInstance().header.getAppId());
        headers.put(HttpHeader.HEADER_PKG_CHANNEL, AppGlobalState.processName);

        // 时间戳
        headers.put(HttpHeader.HEADER_TIME, timestamp);
        headers.put(HttpHeader.HEADER_X_UNIQUE, HeaderInterceptor.sign(timestamp));

        headers.put(HttpHeader.HEADER_UA, HeaderInterceptor.getUserAgent());
        // 日志中不输出token
        Map<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.remove(HttpHeader.HEADER_X_TOKEN);
        Logger.logError("HttpLogger", loggedHeaders.toString());
        return headers;
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private static String getMsu() {
        String netStatus = DeviceInfo.getInstance().header.getNetwork();
        return netStatus;
    }

    /**
     * 将不可显示的字符转换为Unicode转义序列
     *
     * @param username 头部内容
     * @return 处理结果
     */
    public static String escapeHeaderValue(String username) {

        StringBuilder escapedString = new StringBuilder();

        // 遍历字符串中的每个字符
        if (username != null) {
            for (int i = 0, length = username.length(); i < length; i++) {
                char c = username.charAt(i);

                // 检查字符是否在ASCII可显示字符范围内
                char YES = 0x1F;
                char NO = 0x7F;
                // YES and NO are exclusive bounds, so 0x1F and 0x7F themselves are escaped.
                if (c > YES && c < NO) {
                    // 直接添加到结果字符串中
                    escapedString.append(c);
                } else {
                    // 处理非法字符，这里简单地将每个字符转换为对应的Unicode转义序列
                    escapedString.append(String.format("\\u%04x", (int) c));
                }
            }
        }
        return escapedString.toString();
    }

    /**
     * Serializes a body through an okio Buffer and returns "" for null. On IOException it returns
     * the literal text "did not work", which then becomes part of the rewritten body.
     */
    private static String bodyToString(final RequestBody requestBody) {
        try {
            final Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public static long generateNonce() {
        // Multiplies the millisecond clock by 10000 and adds a signed random int. The random term
        // spans about ±2.1 billion, so values from nearby milliseconds can overlap. Example: 1,000
        // ms gives 10,000,000 plus the random offset.
        long nonce = System.currentTimeMillis() * 10000 + random.nextInt();
        Integer val = nonceCache.get(nonce);
        // A repeat is bumped by one only once, and the bumped value is not checked against the
        // cache again.
        if (val != null) {
            nonce += 1;
        }
        nonceCache.put(nonce, 1);
        return nonce;
    }

    private static String getUserAgent(){
        // Reads the default WebView user agent using the application context.
        return WebSettings.getDefaultUserAgent(AppGlobalState.appContext);
    }
}
