// Stand-in for Play services location (LocationServices): the served play-services-location fails every call without the Google Play services app (SERVICE_INVALID).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

public class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    /**
     * Test/start hook, not in the real SDK: the device's position (null: none known). Every
     * registered callback gets it on its own looper.
     */
    public static void setDeviceLocation(Location location) {
        FusedLocationProviderClient.setDeviceLocation(location);
    }
}
