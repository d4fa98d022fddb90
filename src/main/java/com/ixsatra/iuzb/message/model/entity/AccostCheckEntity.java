/*
 * Holds one boolean, is_can_send, which reads as false through isIs_can_send until setIs_can_send
 * stores true.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class AccostCheckEntity extends BaseEntity {

    private boolean is_can_send;

    public boolean isIs_can_send() {
        return is_can_send;
    }

    public void setIs_can_send(boolean is_can_send) {
        this.is_can_send = is_can_send;
    }
}
