// Stand-in for AndroidUtilCode's ZipUtils: zips a file or a directory tree.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Writes the file, or the directory and all below it, into the zip. */
    public static boolean zipFile(String srcFilePath, String zipFilePath) throws IOException {
        // Only null paths give false in this stub; the library also gives false for blank paths.
        if (srcFilePath == null || zipFilePath == null) {
            return false;
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            add(new File(srcFilePath), "", zos);
        }
        return true;
    }

    private static void add(File file, String parent, ZipOutputStream zos) throws IOException {
        String name = parent + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
            } else {
                for (File child : children) {
                    add(child, name + "/", zos);
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                zos.write(buffer, 0, n);
            }
        }
        zos.closeEntry();
    }
}
