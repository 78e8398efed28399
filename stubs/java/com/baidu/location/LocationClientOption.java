/* Stand-in for the Baidu location SDK's LocationClientOption: keeps the request settings. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Device_Sensors
    }

    LocationMode locationMode;
    String coorType;
    boolean needAddress;
    boolean openGps;
    int timeOut;
    int scanSpan;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /** Interval between fixes in ms; below 1000 the client reports a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
