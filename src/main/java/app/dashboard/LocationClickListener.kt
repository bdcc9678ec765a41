/*
 * Builds a Places Autocomplete intent in overlay mode and launches it through the sheet's
 * launcher, so the result arrives in the callback registered with that launcher.
 */
package app.dashboard

import android.view.View
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

/**
 * Location field of the filter sheet: opens the place search over the sheet. The picked place
 * comes back through the sheet's resultLauncher ([LocationResultCallback]).
 */
class LocationClickListener(private val sheet: FilterBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only id, name, coordinates and types are asked for.
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.TYPES)
        // requireContext throws if the sheet is not attached when the field is tapped.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .build(sheet.requireContext())
        sheet.resultLauncher.launch(intent)
    }
}
