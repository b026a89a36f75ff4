package com.app.pheducation.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Host part (Robolectric): every Geocoder answers with the addresses the test gave, as a device's
 * geocoder does for any instance (Robolectric's own keeps them per instance).
 */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {
    public static List<Address> found;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return found;
    }
}
