package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.custom.BaseCustomMsgBodyEntity;

/**
 * Answer to a truth question, sent as a custom IM message body.
 */
public class TruthAnswerEntity extends BaseCustomMsgBodyEntity {
    private String answer;
    private String headimage;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
