/*
 * Sets a window's layout-params cutout mode to 1, changing the passed object in place.
 */
package app.window;

import android.view.WindowManager;

public final class DisplayCutoutCompat {

  public static void enableCutoutAlways(final WindowManager.LayoutParams theme) {
    theme.layoutInDisplayCutoutMode = 1;
  }
}
