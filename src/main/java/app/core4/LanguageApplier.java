/*
 * Passes a language string through unchanged to a track change event builder.
 */
package app.core4;

import android.media.metrics.TrackChangeEvent;

public final class LanguageApplier {

    public static void applyLanguage(TrackChangeEvent.Builder receiver, String param) {
        receiver.setLanguage(param);
    }
}
