/*
 * The outer class has no fields of its own. The nested SwiftMessage holds a message text and a
 * photo string, both read-only.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class SwiftMessageEntity extends BaseEntity {

    public static class SwiftMessage extends BaseEntity {
        private String message;
        private String photo;

        public String getMessage() {
            return message;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
