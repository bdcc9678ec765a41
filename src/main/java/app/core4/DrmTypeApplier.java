/*
 * Passes a DRM type code through unchanged to a playback metrics builder.
 */
package app.core4;

import android.media.metrics.PlaybackMetrics;

public final class DrmTypeApplier {

    public static void applyDrmType(PlaybackMetrics.Builder receiver, int param) {
        receiver.setDrmType(param);
    }
}
