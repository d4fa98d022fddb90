/*
 * Response type whose payload is a list of QiniuTokenEntity objects.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.List;

public class QiniuTokenResponse extends BaseResponse<List<QiniuTokenEntity>> {

}
