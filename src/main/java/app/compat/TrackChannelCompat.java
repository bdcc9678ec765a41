/*
 * Static helper forwarding a channel count unchanged to TrackChangeEvent.Builder.setChannelCount.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackChannelCompat {

  public static void applyChannelCount(final TrackChangeEvent.Builder target, final int value) {
    target.setChannelCount(value);
  }
}
