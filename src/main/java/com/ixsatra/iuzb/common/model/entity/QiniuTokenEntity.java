/*
 * Read-only pair of token and key strings, with getters only.
 */
package com.ixsatra.iuzb.common.model.entity;

public class QiniuTokenEntity extends BaseEntity {
    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
