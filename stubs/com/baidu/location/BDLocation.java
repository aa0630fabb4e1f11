// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: a fix (degrees, accuracy radius in
// metres) and, when the address was asked for and the Geocoder knew it, its city and district (else null).
package com.baidu.location;

/**
 * There is no getLocType or getAddrStr here, unlike the real class.
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String city;
    String district;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
