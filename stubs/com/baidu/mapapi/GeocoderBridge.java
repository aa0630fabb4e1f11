// Part of the Baidu SDK stand-in (no Baidu class of this name): the one android.location.Geocoder
// behind LocationClient, GeoCoder and SuggestionSearch, made for the running application (Baidu keeps a
// global context too). Lookups answer on the main thread with the addresses, or null when there are none.
// Tests reach the Geocoder with shadowOf(GeocoderBridge.geocoder()).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.List;

public final class GeocoderBridge {

    public interface Callback {
        void onResult(List<Address> addresses);
    }

    private static Context context;
    private static Geocoder geocoder;

    private GeocoderBridge() {
    }

    public static synchronized Geocoder geocoder() {
        Context app = application();
        if (geocoder == null || context != app) {
            context = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    public static void fromLocation(final double latitude, final double longitude, final int max,
            final Callback callback) {
        if (!Geocoder.isPresent()) {
            deliver(callback, null);
            return;
        }
        final Geocoder g = geocoder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.getFromLocation(latitude, longitude, max, listener(callback));
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = g.getFromLocation(latitude, longitude, max);
                } catch (IOException e) {
                    // no answer, as when nothing is found
                }
                deliver(callback, addresses);
            }
        }.start();
    }

    public static void fromLocationName(final String name, final int max, final Callback callback) {
        if (!Geocoder.isPresent()) {
            deliver(callback, null);
            return;
        }
        final Geocoder g = geocoder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.getFromLocationName(name, max, listener(callback));
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = g.getFromLocationName(name, max);
                } catch (IOException e) {
                    // no answer, as when nothing is found
                }
                deliver(callback, addresses);
            }
        }.start();
    }

    /** The place name of an address: its feature name, else its first address line. */
    public static String name(Address address) {
        return address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
    }

    /** The point of an address, or null when it has none. */
    public static LatLng position(Address address) {
        if (!address.hasLatitude() || !address.hasLongitude()) {
            return null;
        }
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    private static Geocoder.GeocodeListener listener(final Callback callback) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                deliver(callback, addresses);
            }

            @Override
            public void onError(String errorMessage) {
                deliver(callback, null);
            }
        };
    }

    private static void deliver(final Callback callback, final List<Address> addresses) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(addresses == null || addresses.isEmpty() ? null : addresses);
            }
        });
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
