/*
 * Passes a language region string through unchanged to a track change event builder.
 */
package app.core4;

import android.media.metrics.TrackChangeEvent;

public final class LanguageRegionApplier {

    public static void applyLanguageRegion(TrackChangeEvent.Builder receiver, String param) {
        receiver.setLanguageRegion(param);
    }
}
