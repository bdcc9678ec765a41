/*
 * Sets the track state on a track change event builder to the fixed value 0.
 */
package app.core4;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateZeroApplier {

    public static void applyTrackStateZero(TrackChangeEvent.Builder receiver) {
        receiver.setTrackState(0);
    }
}
