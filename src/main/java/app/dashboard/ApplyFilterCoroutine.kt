package app.dashboard

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import sk.bradedor.btrfly.core.toEditable
import kotlinx.coroutines.delay
import sk.bradedor.btrfly.core.ui.seekbar.DynamicRangeBarView
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.simpleoffice.btrfly.app.R

/**
 * After a short delay, applies the specified filter configurations to the UI elements, updating
 * location, distance, age range and online status with values derived from the provided
 * [FilterModel], then replaces the progress indicator with the filter views.
 *
 * @param filterModel The model containing filter parameters, such as location,
 * radius, age range, and online status, to be applied to the UI.
 * @param fragment The filter bottom sheet whose views are updated.
 */
suspend fun applyFilter(filterModel: FilterModel?, fragment: FilterBottomSheet) {
    // Runs only after the delay, so the views must still exist; the !! lookups throw if the sheet
    // was closed meanwhile.
    delay(500)
    // A null model leaves the progress bar showing and the filter views hidden.
    filterModel?.let { model ->
        fragment.findCachedView<EditText>(R.id.locationEt)!!
            .setText((model.locationStr ?: "").toEditable())
        // Coordinates are only overwritten when the model carries a location, so a prior selection
        // survives a model without one.
        model.location?.let {
            fragment.selectedLongitude = it.longitude
            fragment.selectedLatitude = it.latitude
        }
        fragment.findCachedView<DynamicSeekBarView>(R.id.distance)!!.seekBar
            ?.setProgress(model.getRadiusArg() ?: 300)
        // Any exception from the range bar is swallowed and the previous age range remains.
        try {
            // Apply the age range only if both start and end values are present
            if (model.ageEnd != null && model.ageStart != null) {
                val ageStart = model.ageStart!!.toFloat()
                val ageEnd = model.ageEnd!!.toFloat()

                fragment.findCachedView<DynamicRangeBarView?>(R.id.age)?.seekBar
                    ?.setProgress(ageStart, ageEnd)
            }
        } catch (e: Exception) {
            // Keep the current age range
        }
        // Set the online switch from the filter
        model.online?.let {
            fragment.findCachedView<SwitchCompat>(R.id.radioButton)!!.isChecked = it
        }

        // Swapping visibility last keeps half-filled inputs hidden until every field is set.
        fragment.findCachedView<ProgressBar>(R.id.progress)!!.visibility = View.GONE
        fragment.findCachedView<Group>(R.id.groupOfViews)!!.visibility = View.VISIBLE
    }
}
