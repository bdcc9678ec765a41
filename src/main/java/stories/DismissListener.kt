/*
 * Writes one fixed set of system UI flags onto PhotoFragment's root view when a dialog closes.
 */
package stories

import android.content.DialogInterface
import android.view.View
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

/**
 * Closing the story settings sheet brings back the photo screen's full-screen mode, which the
 * sheet's window may have dropped.
 */
class DismissListener(private val fragment: PhotoFragment) : DialogInterface.OnDismissListener {
    @Suppress("DEPRECATION")
    override fun onDismiss(dialog: DialogInterface?) {
        // Nothing happens when the fragment's view is already gone. The flags replace the view's
        // whole value: stable and hide-navigation layout, low profile, hidden navigation,
        // fullscreen and sticky immersive.
        fragment.view?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
