/*
 * Forwards every click on its view to the sheet's resetFilters, whichever view was clicked.
 */
package app.dashboard

import android.view.View

/**
 * Reset button of the filter sheet: puts location, distance, age range and online switch back to
 * their defaults; nothing is saved until the filter is applied.
 */
class ResetFilterClickListener(private val sheet: FilterBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.resetFilters()
    }
}
