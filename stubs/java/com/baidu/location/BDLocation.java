/* Stand-in for the Baidu location SDK's BDLocation: one position fix, as LocationClient (also a stand-in) makes it. */
package com.baidu.location;

/**
 * One position fix; only code in this package, such as LocationClient, sets its fields.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    int locType;
    String time;
    String addrStr;
    float radius;
    float speed;
    int satelliteNumber;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public float getRadius() {
        return radius;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTime() {
        return time;
    }
}
