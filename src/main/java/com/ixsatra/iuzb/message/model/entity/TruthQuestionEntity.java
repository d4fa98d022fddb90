/*
 * Holds a question body with a title, content and head image, plus an optional nested TruthPhrase
 * with its own title and content. headimage can only be set from this class, never read, while the
 * other fields can only be read.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.custom.BaseCustomMsgBodyEntity;

/**
 * A truth question, sent as a custom IM message body. Title and content may instead come in truth_phrase.
 */
public class TruthQuestionEntity extends BaseCustomMsgBodyEntity {
    private String title;
    private String content;
    private String headimage;
    /**
     * This stays null when it is not set, so callers must check it before reading the title or
     * content from it.
     */
    private TruthPhrase truth_phrase;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public TruthPhrase getTruth_phrase() {
        return truth_phrase;
    }

    public static class TruthPhrase extends BaseEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
