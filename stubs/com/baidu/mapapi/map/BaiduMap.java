// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the overlays, map status and
// my-location data it is given and hands map taps from MapView to the OnMapClickListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener onMapClickListener;

    BaiduMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void clear() {
        overlays.clear();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applied at once, without animation, as in setMapStatus.
        status = update.apply(status);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
    }

    /** A tap dx, dy pixels right of and above the centre; 256 px span 360 degrees at zoom 0. */
    void tap(float dx, float dy) {
        if (onMapClickListener == null) {
            return;
        }
        // One linear scale serves both axes, unlike the real map's Mercator projection, so points
        // far from the centre land elsewhere.
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, status.zoom));
        onMapClickListener.onMapClick(new LatLng(status.target.latitude + dy * degreesPerPixel,
                status.target.longitude + dx * degreesPerPixel));
    }
}
