/* Stand-in for the Baidu location SDK's LocationClient. There is no location service or device: start() reports a
 * GPS fix on the main thread to the registered listeners, at the position set by the system properties
 * kkshop.location.lat and kkshop.location.lng (a point in Beijing when unset), and repeats it every scan span
 * (when that is 1000 ms or more) until stop(). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    static final double DEFAULT_LATITUDE = 39.915;
    static final double DEFAULT_LONGITUDE = 116.404;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                if (!started) {
                    return;
                }
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.latitude = setting("kkshop.location.lat", DEFAULT_LATITUDE);
        location.longitude = setting("kkshop.location.lng", DEFAULT_LONGITUDE);
        location.locType = BDLocation.TypeGpsLocation;
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return location;
    }

    private static double setting(String key, double fallback) {
        String value = System.getProperty(key);
        return value == null || value.trim().isEmpty() ? fallback : Double.parseDouble(value.trim());
    }
}
