/*
 * Declares nothing of its own, so it carries exactly what BaseResponse carries.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;

public class UploadMusicEntity extends BaseResponse {
}
