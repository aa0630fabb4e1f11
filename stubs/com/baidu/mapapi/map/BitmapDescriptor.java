// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: names a marker image (a
// drawable resource id).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    /**
     * Only the id is kept; no bitmap is decoded.
     */
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
