/*
 * Keeps the app's font scale at or below 1.1 by resetting a Resources configuration to defaults
 * when it goes above that. It remembers the reciprocal of the first font scale it sees in a static
 * field shared across the process.
 */
package com.ixsatra.iuzb.arch.mvvm.log;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 用户修改字体大小之后, 会导致app界面重新绘制
 * 字体比例超过1.1时恢复为默认配置
 */
public class FontScaleUtils {
    public static final String TAG = "FontCompatUtils";
    public static final float MAX_FONT_SCALE = 1.1f;

    private static Float originalFontScale;

    /**
     * 字体比例过大时重置配置，并返回传入的resources
     */
    public static Resources normalizeFontScale(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (originalFontScale == null) {
            // Set once per process, on the first call; a font scale of 1.25 stores 0.8.
            originalFontScale = 1.f / configuration.fontScale;
        }
        if (isFontScaleTooLarge(configuration)) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * fontScale超过1.1
     */
    public static boolean isFontScaleTooLarge(Configuration configuration) {
        return configuration.fontScale > MAX_FONT_SCALE;
    }

    /**
     * 首次读取时字体比例的倒数，未读取时为1
     */
    public static Float getOriginalFontScale() {
        return originalFontScale == null ? 1.f : originalFontScale;
    }
}
