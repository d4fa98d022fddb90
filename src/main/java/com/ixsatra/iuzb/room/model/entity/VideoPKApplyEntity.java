/*
 * Wraps one nested PkInfoEntity holding a PK type and a PK id. That id is a String here, while
 * other PK classes in this package hold it as a long.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class VideoPKApplyEntity extends BaseEntity {

    private PkInfoEntity pk_info;

    public PkInfoEntity getPk_info() {
        return pk_info;
    }

    public void setPk_info(PkInfoEntity pk_info) {
        this.pk_info = pk_info;
    }

    /**
     * Static nested, unlike the inner classes elsewhere in this package, so new
     * VideoPKApplyEntity.PkInfoEntity() works without an outer instance.
     */
    public static class PkInfoEntity {

        /**
         * camelCase, so it maps from the pkType key, not pk_type.
         */
        private int pkType;
        private String pkid;

        public int getPkType() {
            return pkType;
        }

        public void setPkType(int pkType) {
            this.pkType = pkType;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }
    }
}
