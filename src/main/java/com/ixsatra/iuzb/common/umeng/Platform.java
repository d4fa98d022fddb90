package com.ixsatra.iuzb.common.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share target, numbered in the order the share lists show them.
 */
public enum Platform {
    WECHAT(SHARE_MEDIA.WEIXIN),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ(SHARE_MEDIA.QQ),
    QZONE(SHARE_MEDIA.QZONE);

    private final SHARE_MEDIA thirdParty;

    Platform(SHARE_MEDIA thirdParty) {
        this.thirdParty = thirdParty;
    }

    /**
     * The share SDK's name for this platform.
     */
    public SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }

    /**
     * 0 WECHAT, 1 CIRCLE, 2 QQ, 3 QZONE.
     */
    public static Platform buildPlatformFromInt(int index) {
        return values()[index];
    }
}
