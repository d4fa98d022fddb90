/*
 * Holds one content string, readable through getContent only.
 */
package com.ixsatra.iuzb.common.model.entity;

public class SendFailEntity extends BaseEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
