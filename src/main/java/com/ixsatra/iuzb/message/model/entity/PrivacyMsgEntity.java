/*
 * Holds one content string, readable only through its getter; there is no setter.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class PrivacyMsgEntity extends BaseEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
