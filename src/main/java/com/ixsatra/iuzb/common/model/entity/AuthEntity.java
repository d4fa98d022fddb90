package com.ixsatra.iuzb.common.model.entity;

/**
 * Login credentials: the IM signature and the account token.
 */
public class AuthEntity extends BaseEntity {
    public String im_sign;
    private String token;

    public String getIm_sign() {
        return im_sign;
    }

    public String getToken() {
        return token;
    }
}
