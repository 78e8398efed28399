/* Stand-in for the Baidu map SDK's BaiduMap. Nothing is drawn: it keeps the markers added to it and the current
 * map status (a bounds update centres on the bounds and keeps the zoom). */
package com.baidu.mapapi.map;


import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus mapStatus = new MapStatus(null, 12f, null);

    BaiduMap() {
    }

    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.icon);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            mapStatus = update.status;
        } else {
            mapStatus = new MapStatus(update.bounds.getCenter(), mapStatus.zoom, update.bounds);
        }
    }
}
