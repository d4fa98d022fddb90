/*
 * Carries one content string, read back through getContent.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class RecordVoiceEntity extends BaseEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
