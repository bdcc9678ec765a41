/*
 * Static pass-through helpers that set a track-change event builder's width and a content-info
 * builder's extras, each forwarding its argument unchanged.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public final class BuilderSetterCompat {

  public static void applyWidth(final TrackChangeEvent.Builder target, final int value) {
    target.setWidth(value);
  }

  public static void applyExtras(final ContentInfo.Builder target, final Bundle data) {
    target.setExtras(data);
  }
}
