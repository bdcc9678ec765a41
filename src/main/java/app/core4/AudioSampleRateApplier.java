/*
 * Passes an audio sample rate through unchanged to a track change event builder.
 */
package app.core4;

import android.media.metrics.TrackChangeEvent;

public final class AudioSampleRateApplier {

    public static void applyAudioSampleRate(TrackChangeEvent.Builder receiver, int param) {
        receiver.setAudioSampleRate(param);
    }
}
