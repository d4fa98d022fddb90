package com.ixsatra.user.utils;

import android.text.TextUtils;

import com.ixsatra.iuzb.user.model.entity.LocalDeployMediaEntity;

import java.util.List;

public class MediaListUtils {

    /**
     * Returns false only for null, for an empty list, or for a list holding just the "add" placeholder.
     */
    public static boolean hasMedia(List<LocalDeployMediaEntity> list){
        if (list == null || list.isEmpty()) return false;
        // 仅剩一个“添加”占位项时视为没有媒体
        return list.size() != 1 || list.get(0).mediaType != LocalDeployMediaEntity.TYPE_ADD;
    }

    /**
     * Only the first item decides: 2 picture, 3 video, 4 any other media type, 1 text only, -1
     * nothing to send.
     */
    public static int getUploadType(String content, List<LocalDeployMediaEntity> list) {

        if (hasMedia(list)) {
            int uploadType = 4;
            int mediaType = list.get(0).mediaType;
            if (mediaType == LocalDeployMediaEntity.TYPE_PIC) {
                uploadType = 2;
            } else if (mediaType == LocalDeployMediaEntity.TYPE_VIDEO) {
                uploadType = 3;
            }
            return uploadType;
        }

        if (!TextUtils.isEmpty(content)) {
            return 1;
        }
        return -1;
    }

    /**
     * Type of the first item, or -1 when the list is null, empty or holds only the placeholder.
     */
    public static int getMediaType(List<LocalDeployMediaEntity> mediaList){
        if (MediaListUtils.hasMedia(mediaList)){
            return mediaList.get(0).mediaType;
        } else {
            return -1;
        }
    }
}
