package com.ixsatra.iuzb.common.model.entity.custom;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * Envelope of a custom IM message: its type and its body.
 */
public class CustomMsgEntity extends BaseEntity {
    public int type;
    private BaseCustomMsgBodyEntity data;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(BaseCustomMsgBodyEntity data) {
        this.data = data;
    }
}
