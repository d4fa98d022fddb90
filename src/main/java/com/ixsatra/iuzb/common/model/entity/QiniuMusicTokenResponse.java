package com.ixsatra.iuzb.common.model.entity;

/**
 * 获取音乐上传七牛凭证
 */
public class QiniuMusicTokenResponse extends BaseResponse<QiniuTokenEntity> {

}
