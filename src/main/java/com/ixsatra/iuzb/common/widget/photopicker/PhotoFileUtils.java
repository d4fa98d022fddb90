package com.ixsatra.iuzb.common.widget.photopicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names and files for picked, taken and cropped photos.
 */
public class PhotoFileUtils {

    private static final AtomicInteger sequence = new AtomicInteger();

    /**
     * A new file name with that extension, e.g. "IMG_20240501_120000_1.jpg"; the sequence number
     * keeps names made in the same second apart.
     */
    public static String createFileName(String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "IMG_" + time + "_" + sequence.incrementAndGet() + "." + extension;
    }

    /**
     * Same as createFileName.
     */
    public static String generateFileName(String extension) {
        return createFileName(extension);
    }

    /**
     * Creates the file, and its folders, at that path; null when it can't be created.
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
