/*
 * Passes a video frame rate through unchanged to a track change event builder.
 */
package app.core4;

import android.media.metrics.TrackChangeEvent;

public final class VideoFrameRateApplier {

    public static void applyVideoFrameRate(TrackChangeEvent.Builder receiver, float param) {
        receiver.setVideoFrameRate(param);
    }
}
