// Stand-in for Baidu location (LocationClientOption): whether a report carries the address.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;
    private String addrType;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    boolean wantsAddress() {
        return needAddress || "all".equals(addrType);
    }
}
