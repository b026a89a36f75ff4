// Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation): Android's Location
// plus city, district and address ("" when unknown) and an error code (0 = a fix; 12 = no
// location permission; 13 = no last known position, latitude/longitude then 0).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    String city = "";
    String district = "";
    String address = "";

    AMapLocation(Location fix, int errorCode, String errorInfo) {
        super(fix);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
