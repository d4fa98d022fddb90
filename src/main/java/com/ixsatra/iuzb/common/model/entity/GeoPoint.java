/*
 * Holds one location as a latitude and longitude in plain doubles plus a free-text address; the
 * setters store whatever they are given, with no range check, so any double or a null address can
 * be kept.
 */
package com.ixsatra.iuzb.common.model.entity;

public class GeoPoint {

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 地址
     */
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
