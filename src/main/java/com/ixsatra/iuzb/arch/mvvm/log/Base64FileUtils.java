/*
 * Converts between files, byte arrays and Base64 text using Android's Base64 with NO_WRAP, so
 * encoded strings carry no line breaks. Reading goes file to bytes to Base64, and writing goes
 * Base64 to bytes to file, both in 1024-byte chunks.
 */
package com.ixsatra.iuzb.arch.mvvm.log;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能：base64 转换 文件转换
 */
public class Base64FileUtils {

    private static final int BUFFER_SIZE = 1024;

    public static byte[] decodeBase64(String base64) throws Exception {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] bytes) throws Exception {
        return new String(Base64.encode(bytes, Base64.NO_WRAP));
    }

    /**
     * 读取文件转换base64
     */
    public static String readFileAsBase64(String file) throws Exception {
        // A missing file reads as zero bytes, so this returns an empty string rather than
        // throwing.
        return encodeBase64(readFileBytes(file));
    }

    /**
     * base64转换文件
     */
    public static void writeBase64ToFile(String file, String base64Content) throws Exception {
        writeBytesToFile(decodeBase64(base64Content), file);
    }


    /**
     * 读取文件流
     */
    public static byte[] readFileBytes(String filePath) throws Exception {
        // Stays empty when the path does not exist. An existing directory or an unreadable file
        // throws from the stream instead.
        byte[] resultByteArray = new byte[0];
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads of
            // 1024, 1024 and 452.
            while ((count = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, count);
                byteArrayOutputStream.flush();
            }
            byteArrayOutputStream.close();
            fileInputStream.close();
            resultByteArray = byteArrayOutputStream.toByteArray();
        }
        return resultByteArray;
    }

    /**
     * 根据byte数组，生成文件
     */
    public static void writeBytesToFile(byte[] buf, String filePath) throws Exception {
        InputStream sourceFileInputStream = new ByteArrayInputStream(buf);
        File file = new File(filePath);
        // Missing parent directories are created first so that the output stream can open.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // If the file already exists, createNewFile does nothing and FileOutputStream then
        // truncates it, so the old content is replaced.
        file.createNewFile();
        OutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = sourceFileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, read);
                fileOutputStream.flush();
            }
        } finally {
            fileOutputStream.close();
        }
        sourceFileInputStream.close();
    }
}
