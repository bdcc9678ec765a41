/*
 * Dialog callback that puts the fragment's view into sticky immersive full screen, hiding the
 * status and navigation bars while content is laid out as if they were absent.
 */
package app.sylevik

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

class HideSystemUiAction(private val fragment: PhotoFragment) : Function1<MaterialDialog, Unit> {
  @Suppress("DEPRECATION")
  override fun invoke(p1: MaterialDialog) {
    // Does nothing when the fragment has no view.
    fragment.view?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
      View.SYSTEM_UI_FLAG_LOW_PROFILE or
      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
      View.SYSTEM_UI_FLAG_FULLSCREEN or
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
  }
}
