// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.PoiInfo: a place near a reverse
// geocoded point (name, address line, point).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
