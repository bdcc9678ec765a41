// Stand-in for Play services location (LocationCallback): the served play-services-location fails every call without the Google Play services app (SERVICE_INVALID).
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {}

    public void onLocationAvailability(LocationAvailability availability) {}
}
