/*
 * Holds a single int GPS status value, read and written through one getter and setter without
 * checks.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class CheckCleanLocationEntity extends BaseEntity {
    private int gps_status;

    public int getGps_status() {
        return gps_status;
    }

    public void setGps_status(int gps_status) {
        this.gps_status = gps_status;
    }

}
