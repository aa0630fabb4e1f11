// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: fixes come from
// android.location.LocationManager (GPS provider when the option opens GPS and it is on, else network).
// start() reports the last known fix, then each new one (every scanSpan ms or more when scanSpan >= 1000,
// else one single fix); with isNeedAddress the city and district come from android.location.Geocoder
// (see com.baidu.mapapi.GeocoderBridge). Listeners are called on the main thread until stop().
// Without a provider or location permission nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.GeocoderBridge;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                report(last);
            }
            if (option.scanSpan >= 1000) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0, fixListener, Looper.getMainLooper());
            } else if (last == null) {
                manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no location permission: Baidu reports no fix either
        }
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixListener);
    }

    private void report(Location fix) {
        final BDLocation location = new BDLocation();
        // The provider's coordinates are passed on as they come and coorType is never applied,
        // whereas the real client converts them to the requested coordinate system.
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        if (!option.isNeedAddress) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(location);
                }
            });
            return;
        }
        GeocoderBridge.fromLocation(location.latitude, location.longitude, 1, new GeocoderBridge.Callback() {
            @Override
            public void onResult(List<Address> addresses) {
                if (addresses != null) {
                    location.city = addresses.get(0).getLocality();
                    location.district = addresses.get(0).getSubLocality();
                }
                deliver(location);
            }
        });
    }

    private void deliver(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
