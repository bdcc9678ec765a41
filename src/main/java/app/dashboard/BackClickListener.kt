/*
 * Calls dismiss on the sheet for any click; no filter values are read or saved.
 */
package app.dashboard

import android.view.View

/**
 * Back button of the filter sheet: closes the sheet without applying anything.
 */
class BackClickListener(private val sheet: FilterBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
    }
}
