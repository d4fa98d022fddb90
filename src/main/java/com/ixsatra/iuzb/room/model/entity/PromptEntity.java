/*
 * Nests the notice in a prompt_v2 object. That object holds the text and a list of
 * customer-service entries, each a QQ number string with a type code.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * The room notice shown on entering, with the customer-service QQ numbers.
 */
public class PromptEntity extends BaseEntity {
    /**
     * Null unless filled; check it before reading text or csa_list.
     */
    private PromptV2Entity prompt_v2;

    public PromptV2Entity getPrompt_v2() {
        return prompt_v2;
    }

    public static class PromptV2Entity extends BaseEntity {
        private String text;
        private List<CsaListEntity> csa_list;

        public String getText() {
            return text;
        }

        public List<CsaListEntity> getCsa_list() {
            return csa_list;
        }

        public static class CsaListEntity extends BaseEntity {
            /**
             * Kept as a string, not a number.
             */
            private String qq;
            private int type;

            public String getQq() {
                return qq;
            }

            public int getType() {
                return type;
            }
        }
    }
}
