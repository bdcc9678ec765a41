/*
 * Dialog callback that does nothing, for ignored dialog results.
 */
package app.sylevik

import com.afollestad.materialdialogs.MaterialDialog

object IgnoreResultAction : Function1<MaterialDialog, Unit>  {
  override fun invoke(p1: MaterialDialog) {
    /* no-op. */
  }
}
