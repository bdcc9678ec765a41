package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import livedata.observeWith
import sk.bradedor.btrfly.core.ui.seekbar.DynamicRangeBarView
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView
import sk.simpleoffice.btrfly.app.R
import app.clicks.FilterClickListener
import app.viewmodel.FilterViewModel

/**
 * Bottom sheet for editing the filter: location, distance, age range and online status. Made
 * again by the fragment manager (no listener), it tells the fragment that shows it.
 */
class FilterBottomSheet(
    private val listener: FilterListener? = null
) : BottomSheetDialogFragment() {

    var selectedLatitude: Double? = null
    var selectedLongitude: Double? = null

    /**
     * Cached views belong to one view hierarchy; onDestroyView clears the map so a recreated view
     * is never served stale references.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    init {
        // The style must be set before the dialog is created, which is why it runs in init rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogRoundCorner)
    }

    // ViewModel to observe the screen's state
    val viewModel: FilterViewModel by lazy {
        // The factory needs the application, so this lazy value must first be read only while the
        // fragment is attached to an activity.
        val filterViewModelFactory = FilterViewModel.FilterViewModelFactory(this.requireActivity().application)
        ViewModelProvider(
            this, filterViewModelFactory
        )[FilterViewModel::class.java]
    }


    /**
     * Retrieves a cached view from the view hierarchy if it has been previously accessed,
     * or caches the view for future retrieval if not found in the cache.
     *
     * @param viewId The resource ID of the view to be retrieved.
     * @return The cached or newly retrieved view casted to type [T], or `null` if the view is not found.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(viewId: Int): T? {
        // Check if the view is in the cache and cast it
        val cachedView = viewCache[viewId] as? T
        // A miss or failed cast falls through to a fresh lookup; null results are never stored, so
        // absent views are looked up again each call.
        if (cachedView != null) return cachedView

        // If not in cache, find it in the view hierarchy, cache it, and return it
        return view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        } as? T
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.filter_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    /**
     * Launcher for an activity whose result is handled by [LocationResultCallback].
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationResultCallback(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are installed after inflation; dialog is non-null here because a
        // BottomSheetDialogFragment shown as a dialog has already created it.
        dialog!!.setOnShowListener(BottomSheetShowListener(view))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, matching the
        // cache lifetime.
        viewModel.filterLiveData.observeWith(viewLifecycleOwner, ScreenDataObserver(this, 0))

        viewModel.filterAppliedEvent.observeWith(viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // G() runs before the listener is told the filters changed.
                    dismiss()
                    (listener ?: requireParentFragment() as FilterListener).onFiltersUpdated()
                }
            })

        findCachedView<ImageButton>(R.id.back_button)!!.setOnClickListener(BackClickListener(this))
        findCachedView<EditText>(R.id.locationEt)!!.setOnClickListener(LocationClickListener(this))

        findCachedView<ImageButton>(R.id.reset_button)!!.setOnClickListener(
            ResetFilterClickListener(
                this
            )
        )
        findCachedView<ImageButton>(R.id.apply_button)!!.setOnClickListener(
            FilterClickListener(this, 1)
        )

        findCachedView<ImageButton>(R.id.closeButton)!!.setOnClickListener(CloseClickListener(this))
    }


    /**
     * Resets the filter inputs and the selected location to their defaults.
     */
    fun resetFilters() {
        // Clearing the coordinates together keeps latitude and longitude from holding values from
        // different locations.
        selectedLatitude = null
        selectedLongitude = null
        findCachedView<EditText>(R.id.locationEt)!!.setText(null)
        // 300 is the same distance default that applyFilter uses when the model has no radius.
        findCachedView<DynamicSeekBarView>(R.id.distance)!!.seekBar?.setProgress(300)
        // The age range resets to 17 through 99.
        findCachedView<DynamicRangeBarView>(R.id.age)!!.seekBar?.setProgress(
            17f,
            99f
        )
        findCachedView<SwitchCompat>(R.id.radioButton)!!.isChecked = false
    }


    interface FilterListener {
        fun onFiltersUpdated()
    }

}
