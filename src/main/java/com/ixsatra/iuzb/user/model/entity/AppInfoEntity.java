/*
 * Holds app version data taken from a response: an int version_code and a nested Version with the
 * version string, release notes text, download address and a force-update flag. Callers reach the
 * version details through getVersion and setVersion on the outer entity.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.io.Serializable;

public class AppInfoEntity extends BaseEntity {

    private int version_code;
    private Version version;


    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Non-static inner class, so creating one directly in code needs an enclosing AppInfoEntity
     * instance. is_force_update is kept as a raw int, and no helper here reads it as a flag.
     */
    public class Version implements  Serializable{

        private String app_version;

        private String version_info;

        private String app_download_url;

        private int is_force_update;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getVersion_info() {
            return version_info;
        }

        public void setVersion_info(String version_info) {
            this.version_info = version_info;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public int getIs_force_update() {
            return is_force_update;
        }

        public void setIs_force_update(int is_force_update) {
            this.is_force_update = is_force_update;
        }
    }
}
