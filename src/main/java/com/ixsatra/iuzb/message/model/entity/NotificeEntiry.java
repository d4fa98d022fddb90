/*
 * Holds a push message whose BodyBean carries the title, text, ticker, a play_sound flag and
 * custom, a raw string. The class is read-only, with getters and no setters.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A push message as the push service delivers it.
 */
public class NotificeEntiry extends BaseEntity {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends BaseEntity {
        private String title;
        private String text;
        private String ticker;
        private String custom;
        private boolean play_sound;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getCustom() {
            return custom;
        }

        public boolean getPlay_sound() {
            return play_sound;
        }
    }
}
