/*
 * Static factory returning a new NetworkEvent.Builder on each call.
 */
package app.compat;

import android.media.metrics.NetworkEvent;

public final class NetworkEventCompat {

  public static NetworkEvent.Builder newNetworkEventBuilder() {
    return new NetworkEvent.Builder();
  }
}
