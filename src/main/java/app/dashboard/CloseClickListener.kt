/*
 * Nulls both coordinates and the location field's text; when findCachedView gives null, only the
 * coordinates are cleared.
 */
package app.dashboard

import android.widget.EditText
import android.view.View
import sk.simpleoffice.btrfly.app.R

/**
 * Clear button beside the location field: forgets the picked place, coordinates and text together,
 * so the filter goes out without a location.
 */
class CloseClickListener(private val sheet: FilterBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.selectedLatitude = null
        sheet.selectedLongitude = null
        sheet.findCachedView<EditText>(R.id.locationEt)?.text = null
    }
}
