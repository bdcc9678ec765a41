package app.dashboard

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.usecase.SetFilterUseCase
import app.viewmodel.ApplyFilterResultHandler
import com.google.android.gms.maps.model.LatLng
import sk.bradedor.btrfly.core.ui.seekbar.DynamicRangeBarView
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.simpleoffice.btrfly.app.R

/**
 * Apply button of the filter sheet: builds a [FilterModel] from the inputs and saves it; the result
 * reaches the view model through [ApplyFilterResultHandler], whose filterAppliedEvent closes the
 * sheet.
 */
class ApplyFilterClickListener(private val sheet: FilterBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        // A position is sent only when both coordinates are set.
        val latitude = sheet.selectedLatitude
        val longitude = sheet.selectedLongitude
        val location = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
        val city = sheet.findCachedView<EditText>(R.id.locationEt)!!.text.toString()
        // The distance fills both the radius and the last FilterModel argument.
        val distance = sheet.findCachedView<DynamicSeekBarView>(R.id.distance)!!.seekBar?.progress
        val ageBar = sheet.findCachedView<DynamicRangeBarView>(R.id.age)!!.seekBar
        // Age bounds are truncated toward zero, so a thumb at 24.9 becomes 24.
        val ageStart = ageBar?.leftSeekBar?.progress?.toInt()
        val ageEnd = ageBar?.rightSeekBar?.progress?.toInt()
        val online = sheet.findCachedView<SwitchCompat>(R.id.radioButton)!!.isChecked
        val filterModel = FilterModel(null, location, city, distance, online, ageStart, ageEnd, distance)
        val viewModel = sheet.viewModel
        viewModel.filterUseCase.execute(SetFilterUseCase.Params(filterModel), ApplyFilterResultHandler(viewModel))
    }
}
