// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder: reverse geocoding through
// android.location.Geocoder (see GeocoderBridge); the result reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.GeocoderBridge;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        // The poi list holds the device Geocoder's addresses for the point, at most 10, not the
        // nearby places the real search returns. An address without coordinates gets the queried
        // point.
        GeocoderBridge.fromLocation(option.location.latitude, option.location.longitude, 10,
                new GeocoderBridge.Callback() {
                    @Override
                    public void onResult(List<Address> addresses) {
                        if (listener == null) {
                            return;
                        }
                        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                        result.location = option.location;
                        if (addresses == null) {
                            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                        } else {
                            result.error = SearchResult.ERRORNO.NO_ERROR;
                            result.address = addresses.get(0).getAddressLine(0);
                            result.poiList = new ArrayList<>();
                            for (Address address : addresses) {
                                PoiInfo poi = new PoiInfo();
                                poi.name = GeocoderBridge.name(address);
                                poi.address = address.getAddressLine(0);
                                poi.location = GeocoderBridge.position(address);
                                if (poi.location == null) {
                                    poi.location = option.location;
                                }
                                result.poiList.add(poi);
                            }
                        }
                        listener.onGetReverseGeoCodeResult(result);
                    }
                });
    }

    public void destroy() {
        listener = null;
    }
}
