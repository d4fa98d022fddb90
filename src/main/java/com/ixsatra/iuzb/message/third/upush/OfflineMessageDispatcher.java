/*
 * Turns the extras of a vendor push into an OfflineMessageBean. parseOfflineMessage tries three
 * sources in order: a JSON string under "ext" in the Bundle; then, on Xiaomi, the "ext" extra of a
 * MiPushMessage stored under "key_message"; then, on OPPO, a JSON string under "entity". Both ext
 * paths go through parseContainer and return the container's entity unchecked. The entity path
 * goes through parseMessageBean and filterValid, which keep only version 1 beans with action 1 or
 * 2. A null Bundle, empty input and an unparsable container all end in null.
 */
package com.ixsatra.iuzb.message.third.upush;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.ixsatra.iuzb.message.utils.DeviceVendorUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Set;

/**
 * 离线（厂商通道）消息解析入口。
 */
public class OfflineMessageDispatcher {

    private static final String TAG = "OfflineMessageDispatcher";

    /**
     * 解析离线消息，返回 {@link OfflineMessageBean}。无法解析、字段非法等异常时返回 {@code null}。
     */
    public static OfflineMessageBean parseOfflineMessage(Bundle bundle) {
        if (null == bundle) {
            return null;
        }
        String ext = bundle.getString("ext");
        // A non-empty "ext" wins even on Xiaomi or OPPO devices, because the vendor checks below
        // run only when it is missing or empty.
        if (!TextUtils.isEmpty(ext)) {
            // Bundle 中直接带有 ext 字段
            return parseContainer(ext);
        }
        if (DeviceVendorUtils.isXiaomi()) {
            // 小米的 ext 字段放在 MiPushMessage 的 extra 中
            return parseContainer(extractMiPushExt(bundle));
        }

        if (DeviceVendorUtils.isOppo()) {
            // 没有 ext 字段时从 entity 字段中解析
            return parseMessageBean(extractEntity(bundle));
        }
        // A device that is neither Xiaomi nor OPPO and carries no "ext" gets null.
        return null;
    }

    private static String extractMiPushExt(Bundle bundle) {
        MiPushMessage miPushMessage = (MiPushMessage) bundle.getSerializable(
                "key_message");
        if (null == miPushMessage) {
            return null;
        }
        return miPushMessage.getExtra().get("ext").toString();
    }

    /**
     * Scans every key and returns the toString of the value whose key equals "entity". With no
     * such key, or a null key set, the result is null.
     */
    private static String extractEntity(Bundle bundle) {
        Set<String> keySet = bundle.keySet();
        if (null != keySet) {
            for (String key : keySet) {
                Object value = bundle.get(key);
                if (TextUtils.equals("entity", key)) {
                    return value.toString();
                }
            }
        }
        return null;
    }

    private static OfflineMessageBean parseContainer(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        // 可能抛异常
        OfflineMessageContainerBean containerBean = null;
        // Any exception from Gson is swallowed, leaving containerBean null so the method returns
        // null instead of failing.
        try {
            containerBean = new Gson().fromJson(ext, OfflineMessageContainerBean.class);
        } catch (Exception e) {
        }
        if (null == containerBean) {
            return null;
        }
        // The entity is returned as parsed, without the version and action check that the entity
        // path applies.
        return containerBean.entity;
    }

    private static OfflineMessageBean parseMessageBean(String entity) {
        if (TextUtils.isEmpty(entity)) {
            return null;
        }
        OfflineMessageBean messageBean = new Gson()
                .fromJson(entity, OfflineMessageBean.class);
        messageBean = filterValid(messageBean);
        return messageBean;
    }

    private static OfflineMessageBean filterValid(OfflineMessageBean messageBean) {
        if (null == messageBean) {
            return null;
        }
        // Example: version 1 with action 2 is kept. Version 1 with action 3, or version 2 with
        // action 1, yields null.
        if (messageBean.version == 1
                && (messageBean.action == 1 || messageBean.action == 2)) {
            return messageBean;
        }
        return null;
    }
}
