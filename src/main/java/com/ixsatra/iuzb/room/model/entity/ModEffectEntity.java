/*
 * Describes one effect to play: effectType takes one of the ET_ constants, resType takes one of
 * the TYPE_RES_ constants and tells how resPath is read, and micInfo names the seat involved. The
 * fields are public with no accessors, so callers set them directly.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.room.pb.RoomHeartModHeartResult;

// 特效数据
public class ModEffectEntity extends BaseEntity {
    // 资源类型
    public static final int TYPE_RES_ASSERT = 0;
    public static final int TYPE_RES_HTTP = 1;
    public static final int TYPE_RES_FILE = 2;
    // 心语结果
    public static final int ET_HEART_GET_HAT_LEFT = 1;
    public static final int ET_HEART_GET_HAT_RIGHT = 2;
    public static final int ET_HEART_RESULT_SUCCESS = 3;
    public static final int ET_HEART_RESULT_NONE = 4;
    // PK帽子
    public static final int ET_PK_GET_MVP = 5;
    public static final int ET_PK_MVP_UPGRADE = 6;

    // 效果类型
    public int effectType;
    // 麦位信息
    public MicInfoEntity micInfo;
    // 资源数据 assert路径 或者 http url
    public String resPath;
    public int resType;
    // 心语特有
    public RoomHeartModHeartResult heartResult;
}
