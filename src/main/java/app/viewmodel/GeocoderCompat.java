/*
 * Starts an asynchronous reverse geocode of the coordinates; the Geocoder passes the resulting
 * addresses to the listener.
 */
package app.viewmodel;

import android.location.Geocoder;

public final class GeocoderCompat {
    public static void reverseGeocode(Geocoder receiver, double latitude, double longitude, Geocoder.GeocodeListener callback) {
        // Asks for at most 100 addresses.
        receiver.getFromLocation(latitude, longitude, 100, callback);
    }
}
