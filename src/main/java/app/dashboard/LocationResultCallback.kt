/*
 * Handles the result by its code: RESULT_OK reads the Place from the intent, RESULT_ERROR reads
 * the Status only for logging, and any other code, such as a cancel, matches no branch.
 */
package app.dashboard

import android.app.Activity
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import sk.bradedor.btrfly.core.toEditable
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

/**
 * Receives the place search result of the filter sheet: a picked place with coordinates becomes
 * the sheet's location; a failed search is logged; a cancelled one changes nothing.
 */
class LocationResultCallback(private val sheet: FilterBottomSheet) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A result without a data Intent is dropped before its code is checked, whatever that code
        // is.
        val data = result.data ?: return
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // getPlaceFromIntent returns only the fields requested when the search was
                // launched.
                val place = Autocomplete.getPlaceFromIntent(data)
                // A place without coordinates changes nothing, neither the text nor the
                // coordinates.
                place.latLng?.let {
                    sheet.selectedLatitude = it.latitude
                    sheet.selectedLongitude = it.longitude
                    // The text changes only together with the coordinates; a place with no name
                    // shows an empty field while its coordinates are still kept.
                    sheet.findCachedView<EditText>(R.id.locationEt)?.text = (place.name ?: "").toEditable()
                }
            }
            AutocompleteActivity.RESULT_ERROR -> {
                Timber.w("Place search failed: %s", Autocomplete.getStatusFromIntent(data).statusMessage)
            }
        }
    }
}
