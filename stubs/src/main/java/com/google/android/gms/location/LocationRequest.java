// Stand-in for Play services location (LocationRequest): the served play-services-location fails every call without the Google Play services app (SERVICE_INVALID).
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102;
    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private long maxWaitTime;
    private float smallestDisplacement;

    /** @deprecated as in the SDK; use {@link #create()}. */
    @Deprecated
    public LocationRequest() {}

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105)
            throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant");
        this.priority = priority;
        return this;
    }

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
        // A fastest interval still equal to interval / 6 is taken as unset and follows the new
        // interval. For example, with the default 3600000 and an explicit
        // setFastestInterval(600000), setInterval(60000) still changes it to 10000. The real class
        // remembers whether it was set.
        if (fastestInterval == interval / 6) fastestInterval = millis / 6;
        interval = millis;
        return this;
    }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("minUpdateIntervalMillis must be greater than or equal to 0");
        fastestInterval = millis;
        return this;
    }

    public long getMaxWaitTime() { return maxWaitTime; }

    public LocationRequest setMaxWaitTime(long millis) {
        if (millis < 0) throw new IllegalArgumentException("maxUpdateDelayMillis must be greater than or equal to 0");
        maxWaitTime = millis;
        return this;
    }

    public float getSmallestDisplacement() { return smallestDisplacement; }

    public LocationRequest setSmallestDisplacement(float meters) {
        if (meters < 0) throw new IllegalArgumentException("minUpdateDistanceMeters must be greater than or equal to 0");
        smallestDisplacement = meters;
        return this;
    }
}
