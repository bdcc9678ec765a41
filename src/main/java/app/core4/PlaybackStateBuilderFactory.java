/*
 * Returns a new, separate playback state event builder on every call.
 */
package app.core4;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateBuilderFactory {

    public static PlaybackStateEvent.Builder newBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
