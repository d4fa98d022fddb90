/*
 * Message body with one content string, set through setContent only.
 */
package com.ixsatra.iuzb.common.model.entity.custom;

public class LikeMsgEntity extends BaseCustomMsgBodyEntity {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
