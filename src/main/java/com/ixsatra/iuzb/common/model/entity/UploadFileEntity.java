/*
 * Holds one src string with a getter and no setter.
 */
package com.ixsatra.iuzb.common.model.entity;

public class UploadFileEntity extends BaseEntity {
    private String src;

    public String getSrc() {
        return src;
    }
}
