/*
 * Static helpers for local SVGA files. They build a directory path under the app's first external
 * media directory, take a file name from a URL, pick a screen-ratio variant of an .svga path, and
 * open a local file as a stream, returning null when it cannot be opened.
 */
package com.ixsatra.app.room.util;

import android.content.Context;

import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SvgaResourceUtil {
    /**
     * Svga目录
     */
    public static String getSvgaDir(Context context) {
        // Uses the first entry of getExternalMediaDirs; the returned path always ends with a
        // slash.
        return context.getExternalMediaDirs()[0].getAbsolutePath() + "/svgaResource/";
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String url) {
        // Example: "a/b/c.svga" gives "c.svga". A string with no slash gives lastIndexOf -1, so
        // the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 使用动画大小缩放
     */
    public static String getScaledSvgaPath(Context context, String svgaPath) {
        // The stored ratio is used when positive; otherwise the screen width/height ratio is used.
        // The last 5 characters (".svga") are replaced by a bucket suffix. Example: a 1080x1920
        // screen gives 0.5625, which is above 0.56 but at most 0.62, so "x.svga" becomes
        // "x_62.svga".
        double svgaRadio = 0;
        double radio = AppSettings.getInstance().getFindFriendSvgaRadio();
        if (radio <= 0) {
            // The cast applies to the width before dividing, so the division is floating-point
            // rather than integer.
            svgaRadio = (float) DisplayUtils.Companion.getScreenWidth(context) / DisplayUtils.Companion.getScreenHeight(context);
        } else {
            svgaRadio = radio;
        }
        if (svgaRadio > 0) {
            //获取
            StringBuilder svgaPathScaled = new StringBuilder(svgaPath.substring(0, svgaPath.length() - 5));
            if (svgaRadio <= 0.5) {
                svgaPathScaled.append("_50");
            } else if (svgaRadio <= 0.56f) {
                svgaPathScaled.append("_56");
            } else if (svgaRadio <= 0.62f) {
                svgaPathScaled.append("_62");
            } else if (svgaRadio <= 0.68f) {
                svgaPathScaled.append("_68");
            } else if (svgaRadio > 0.68f) {
                svgaPathScaled.append("_72");
            }
            svgaPathScaled.append(".svga");
            return svgaPathScaled.toString();
        } else {
            return svgaPath;
        }
    }

    /**
     * Returns null when the file does not exist or cannot be opened. The caller owns the returned
     * stream.
     */
    public static InputStream openFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                return fileInputStream;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
