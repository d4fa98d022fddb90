/*
 * Fixes BaseResponse's type parameter to EnterRoomRespData, giving the enter-room reply its own
 * named type.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;

public class EnterRoomResponse extends BaseResponse<EnterRoomRespData>{

}
