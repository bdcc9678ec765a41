/*
 * On any click, dismisses the held dialog; neither the clicked view nor kind is read.
 */
package app.ui.listeners

import android.app.Dialog
import android.view.View

/**
 * Click listener that dismisses the given dialog. kind names the screen that built it; every kind
 * only dismisses.
 */
class DismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
