/*
 * Static helpers that create a new WindowInsets.Builder and clear a notification builder's bubble
 * metadata by setting it to null.
 */
package app.compat;

import android.app.Notification;
import android.view.WindowInsets;

public final class BuilderFactoryCompat {

  public static WindowInsets.Builder newWindowInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  public static void clearBubbleMetadata(final Notification.Builder target) {
    target.setBubbleMetadata(null);
  }
}
