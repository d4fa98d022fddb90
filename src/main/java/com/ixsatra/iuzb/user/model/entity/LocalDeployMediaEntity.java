/*
 * Describes one local picture or video to upload, with its path, size and duration text, upload
 * token and outcome. It is Serializable, but the transient uri is dropped when an instance is
 * serialized.
 */
package com.ixsatra.iuzb.user.model.entity;

import android.net.Uri;

import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;

import java.io.Serializable;

public class LocalDeployMediaEntity implements Serializable {

    /**
     * The value -1 matches the default mediaType, marking an entry that is neither a picture nor a
     * video.
     */
    public static int TYPE_ADD = -1;

    public static int TYPE_PIC = 0;
    public static int TYPE_VIDEO = 1;

    public String url;
    public String mediaPath = "";
    public String fileName = "";
    public int mediaType = -1;//媒体类型  0：图片  1:视频
    public transient Uri uri;

    public String image_url;
    public String duration;
    public String width;
    public String height;
    public QiniuTokenEntity mQiniuTokenEntity = null;
    public boolean uploadResult = false;
    public int is_sync;
    public int qnId = -1;
    public Boolean success;
}
