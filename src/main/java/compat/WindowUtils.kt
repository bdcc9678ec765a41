/*
 * Thin wrapper over WindowCompat for the edge-to-edge setting.
 */
package compat

import android.view.Window
import androidx.core.view.WindowCompat

/** Window helpers of the full-screen screens. */
object WindowUtils {

    /** With false the content is laid out under the system bars; insets listeners keep it clear. */
    @JvmStatic
    fun disableFitSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        // WindowCompat applies this across API levels, so callers need no version check.
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
