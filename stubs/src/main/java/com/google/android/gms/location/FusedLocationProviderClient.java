// Stand-in for Play services location (FusedLocationProviderClient): the served play-services-location fails every call without the Google Play services app (SERVICE_INVALID).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Hands out the device location set through {@link LocationServices#setDeviceLocation}; registrations are shared by all clients, as on a device. */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Handler> registered = new LinkedHashMap<>();
    /** Update intents registered, with the context of the client that registered each. */
    private static final Map<PendingIntent, Context> registeredIntents = new LinkedHashMap<>();
    private static Location deviceLocation;
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    static void setDeviceLocation(Location location) {
        List<Map.Entry<LocationCallback, Handler>> targets;
        List<Map.Entry<PendingIntent, Context>> intents;
        boolean availabilityChanged;
        synchronized (registered) {
            availabilityChanged = (deviceLocation == null) != (location == null);
            deviceLocation = location == null ? null : new Location(location);
            targets = new ArrayList<>(registered.entrySet());
            intents = new ArrayList<>(registeredIntents.entrySet());
        }
        for (Map.Entry<LocationCallback, Handler> e : targets) deliver(e.getKey(), e.getValue(), location, availabilityChanged);
        if (location != null) for (Map.Entry<PendingIntent, Context> e : intents) send(e.getKey(), e.getValue(), location);
    }

    /** Each known location is sent through the intent as a result of one (from the main looper); registering the same intent again replaces it. */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        // The request's priority and intervals are ignored here: the intent gets every location
        // that is set, however soon after the last one, while the real client paces updates by the
        // request.
        Location now;
        synchronized (registered) {
            registeredIntents.put(callbackIntent, context);
            now = deviceLocation;
        }
        if (now != null) send(callbackIntent, context, now);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        synchronized (registered) {
            registeredIntents.remove(callbackIntent);
        }
        return Tasks.forResult(null);
    }

    /** A null looper means the calling thread's (the main looper if it has none). Registering a callback again replaces its registration. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // As with intents, the request is ignored here, so callbacks get a location whenever one
        // is set, not at the requested interval.
        if (looper == null) looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        Location now;
        synchronized (registered) {
            registered.put(callback, handler);
            now = deviceLocation;
        }
        deliver(callback, handler, now, true);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (registered) {
            registered.remove(callback);
        }
        return Tasks.forResult(null);
    }

    /** Completed at once with the device location, or null when none is known; canceled if the token already is. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        // The priority is ignored and no fresh fix is sought here: the stored location comes back
        // at once, while the real client may wait to get a new one.
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) return Tasks.forCanceled();
        synchronized (registered) {
            return Tasks.forResult(deviceLocation == null ? null : new Location(deviceLocation));
        }
    }

    private static void send(PendingIntent callbackIntent, Context context, Location location) {
        Intent fillIn = new Intent();
        LocationResult.create(Collections.singletonList(new Location(location))).putInto(fillIn);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callbackIntent.send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                synchronized (registered) {
                    registeredIntents.remove(callbackIntent);
                }
            }
        });
    }

    /** Availability goes out on registering and when it changes; each known location as a result of one. */
    private static void deliver(LocationCallback callback, Handler handler, Location location, boolean availability) {
        handler.post(() -> {
            synchronized (registered) {
                if (registered.get(callback) != handler) return; // removed or registered again since
            }
            if (availability) callback.onLocationAvailability(new LocationAvailability(location != null));
            if (location != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(new Location(location))));
        });
    }
}
