/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient): no AMap
 * service. startLocation reads Android's LocationManager last known fix (GPS, else network, else
 * passive) and, when android.location.Geocoder is present, its city, district and address, on a
 * background thread; the listener gets the result on the main looper, then again every
 * option interval until stopLocation or onDestroy. Without a fix the result carries a non-zero
 * error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private int run;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        locate(++run);
    }

    public void stopLocation() {
        run++;
    }

    /** Stops locating and lets go of the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate(int r) {
        new Thread(() -> {
            AMapLocation l = read();
            main.post(() -> {
                if (r != run) return;
                if (listener != null) listener.onLocationChanged(l);
                if (r == run && option.getInterval() > 0) main.postDelayed(() -> { if (r == run) locate(r); }, option.getInterval());
            });
        }).start();
    }

    private AMapLocation read() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        boolean denied = false;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                if (fix == null && lm != null) fix = lm.getLastKnownLocation(p);
            } catch (SecurityException | IllegalArgumentException e) {
                denied |= e instanceof SecurityException;
            }
        }
        if (fix == null) return new AMapLocation(new Location("amap"), denied ? 12 : 13, denied ? "no location permission" : "no last known position");
        AMapLocation l = new AMapLocation(fix, 0, "success");
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    if (a.getLocality() != null) l.city = a.getLocality();
                    if (a.getSubLocality() != null) l.district = a.getSubLocality();
                    if (a.getAddressLine(0) != null) l.address = a.getAddressLine(0);
                }
            } catch (Exception ignored) {
                // no address: city, district and address stay ""
            }
        }
        return l;
    }
}
