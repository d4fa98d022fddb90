// Stand-in for Baidu location (BDLocation): one location fix, with its address when asked for.
package com.baidu.location;

public class BDLocation {
    /**
     * Baidu's location SDK reports fixes with other codes, such as 61 for GPS and 161 for network.
     */
    public static final int TYPE_FIX = 1;
    public static final int TYPE_NO_PERMISSION = 3;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String province, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
