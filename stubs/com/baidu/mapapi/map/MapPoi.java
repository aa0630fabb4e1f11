// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi: a labelled place on the base map.
// The stand-in MapView draws no base map labels, so it never reports one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * There is no getName here, unlike the real class.
 */
public class MapPoi {
    private LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
