// Stand-in for AndroidUtilCode's FileUtils: delete, length and extension of files.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Removes a file, or a directory with everything in it; true if nothing is left. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /** A file's size, or the total size of a directory's files; -1 when it does not exist. */
    public static long getLength(String path) {
        File file = path == null ? null : new File(path);
        return file == null || !file.exists() ? -1 : length(file);
    }

    private static long length(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += length(child);
        }
        return total;
    }

    /** The name's part after its last dot, or "". */
    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }
}
