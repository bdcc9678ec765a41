/*
 * Sets the track state on a track change event builder to the fixed value 1.
 */
package app.core4;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateOneApplier {

    public static void applyTrackStateOne(TrackChangeEvent.Builder receiver) {
        receiver.setTrackState(1);
    }
}
