/*
 * Runs a bottom sheet for editing a search filter: location (picked through Places autocomplete,
 * or taken from a GPS fix reverse-geocoded to a city), distance, age range and an online switch.
 * The saved filter comes from an activity-scoped FilterViewModel and is written into the views,
 * and on apply the views are read back into viewModel.applyFilter. The chosen coordinates are kept
 * in lat and lon, which the GPS callback, the place picker, the saved filter and the clear button
 * all write and applyFilter reads. When the view model reports the filter saved, the sheet
 * dismisses itself and notifies a FilterListener.
 */
package sk.bradedor.btrfly.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.coroutineScope

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.IOException
import java.util.Locale

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.core.toEditable
import sk.bradedor.btrfly.core.ui.seekbar.DynamicRangeBarView
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.presentation.FilterViewModel

/**
 * Listener is a constructor argument; made again by the fragment manager (no listener), the sheet
 * tells the fragment or activity that shows it.
 */
class BottomFilterFragment(private val listener: FilterListener? = null) : BottomSheetDialogFragment() {

    /**
     * AUTOCOMPLETE_REQUEST_CODE is matched again in onActivityResult to recognise the place
     * picker's result.
     */
    companion object {
        val AUTOCOMPLETE_REQUEST_CODE = 1
        /**
         * True only when each permission in PERMISSIONS_REQUIRED is granted; because both fine and
         * coarse location are listed, coarse alone gives false.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Coordinates of the chosen place, always set or cleared as a pair; applyFilter sends a LatLng
     * only when both are non-null.
     */
    internal var lat : Double? = null
    internal var lon : Double? = null

    /**
     * Created in onViewCreated, so getCityFromLatLong must not run before the view exists or the
     * lateinit access throws.
     */
    private lateinit var geocoder: Geocoder

    /**
     * Applied in the constructor so the dialog created later uses the rounded-corner sheet theme.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogRoundCorner)
    }

    /**
     * Scoped to the activity rather than the fragment, so the filter state is shared with other
     * users of the same activity; first access needs the fragment attached.
     */
    val viewModel: FilterViewModel by lazy {
        val factory = FilterViewModel.Factory(requireActivity().application)
        ViewModelProviders.of(requireActivity(), factory).get(FilterViewModel::class.java)
    }

    /**
     * For each location in the batch, writes the city (when one is found) into the location field
     * and stores its coordinates, so the last location wins; then unregisters itself.
     */
    val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            if (locationResult == null) {
                return
            }
            for (location in locationResult!!.getLocations()) {
                if (location != null) {
                    val city = getCityFromLatLong(location.latitude, location.longitude)
                    if (city != null)
                        view?.let { it.findViewById<EditText>(R.id.locationEt)?.setText(city.toEditable()) }
                    lat = location.latitude
                    lon = location.longitude
                }
            }
            // Removing the callback after the first result turns the repeating request into a
            // single update.
            LocationServices.getFusedLocationProviderClient(requireActivity()).removeLocationUpdates(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.filter_dialog, container, false)

    /**
     * Stops any pending location updates before the view is torn down.
     */
    override fun onDestroyView() {
        LocationServices.getFusedLocationProviderClient(requireActivity()).removeLocationUpdates(mLocationCallback)
        super.onDestroyView()
    }

    /**
     * The show listener, geocoder and both observers are set up before viewModel.getFilter() asks
     * for the stored filter, so its result reaches setFilter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFullContent(view)
        geocoder = Geocoder(requireContext(), Locale.getDefault())
        viewModel.filter.reobserve(viewLifecycleOwner) {
            setFilter(it)
        }
        viewModel.filterSaved.reobserve(viewLifecycleOwner) {
            filterSaved()
        }
        view.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            dismiss()
        }
        view.findViewById<EditText>(R.id.locationEt).setOnClickListener {
            startPlacePicker()
        }
        view.findViewById<ImageButton>(R.id.apply_button).setOnClickListener {
            applyFilter()
        }
        view.findViewById<ImageButton>(R.id.actualLocation).setOnClickListener {
            setActualGPSLocation()
        }
        view.findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            clearGPSLocation()
        }

        viewModel.getFilter()
    }

    /**
     * After this, applyFilter sends a null LatLng together with an empty location text.
     */
    private fun clearGPSLocation() {
        lat = null
        lon = null
        view?.findViewById<EditText>(R.id.locationEt)?.text = null
    }

    /**
     * Reads every control at apply time; distance and ages may be null if their views are missing,
     * while the online flag falls back to false.
     */
    private fun applyFilter() {
        val latlng = if (lat != null && lon != null) {
            LatLng(lat!!, lon!!)
        } else {
            null
        }
        val text = view?.findViewById<EditText>(R.id.locationEt)?.text.toString()
        val range = view?.findViewById<DynamicSeekBarView>(R.id.distance)?.seekBar?.progress
        val rangeAge = view?.findViewById<DynamicRangeBarView>(R.id.age)?.seekBar
        val ageStart = rangeAge?.leftSeekBar?.progress
        val ageEnd = rangeAge?.rightSeekBar?.progress
        val isOnline = view?.findViewById<SwitchCompat>(R.id.radioButton)?.isChecked
        viewModel.applyFilter(
            latlng,
            text,
            range,
            ageStart,
            ageEnd,
            isOnline ?: false
        );
    }

    /**
     * The selected place comes back through onActivityResult under AUTOCOMPLETE_REQUEST_CODE;
     * LAT_LNG and NAME are the fields changePlace uses.
     */
    private fun startPlacePicker() {
        val fields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.TYPES
        )
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY, fields
        ).build(requireContext())
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    /**
     * Closes the sheet, then notifies the constructor listener, or else the parent fragment, or
     * else the activity, which must implement FilterListener or the cast throws.
     */
    private fun filterSaved() {
        dismiss()
        (listener ?: (parentFragment ?: activity) as FilterListener).onFilterApply()
    }

    /**
     * When the dialog is shown, the peek height is set to the whole inflated view height so all of
     * the content is visible without dragging.
     */
    private fun showFullContent(view: View) {
        dialog!!.setOnShowListener {
            val design_bottom_sheet =
                (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)

            val behavior = BottomSheetBehavior.from(design_bottom_sheet as FrameLayout)
            behavior.peekHeight = view.height
        }
    }

    /**
     * Runs on the lifecycle scope after a 500 ms delay; a null filter leaves the progress bar
     * showing, otherwise each non-null field is applied and the progress bar is swapped for the
     * group of views.
     */
    private fun setFilter(filter: FilterModel?) {
        lifecycle.coroutineScope.launch {
            delay(500)
            if (filter != null) {
                view?.findViewById<EditText>(R.id.locationEt)
                    ?.setText((filter.locationStr ?: "").toEditable())
                if (filter.location != null) {
                    lon = filter.location!!.longitude
                    lat = filter.location!!.latitude
                }
                if (filter.radius != null)
                    view?.findViewById<DynamicSeekBarView>(R.id.distance)?.seekBar?.progress =
                        filter.radius!!

                // Any exception from setting the age range is ignored, so the online switch and
                // the view visibility are still updated.
                try {
                    if (filter.ageStart != null && filter.ageEnd != null)
                        view?.findViewById<DynamicRangeBarView>(R.id.age)
                            ?.setValues(
                                filter.ageStart!!.toFloat(),
                                filter.ageEnd!!
                            )
                } catch (e: Exception) {
                }
                if (filter.online != null)
                    view?.findViewById<SwitchCompat>(R.id.radioButton)?.isChecked =
                        filter.online!!

                view?.findViewById<ProgressBar>(R.id.progress)?.isVisible = false
                view?.findViewById<Group>(R.id.groupOfViews)?.isVisible = true
            }
        }
    }


    /**
     * Requests high-accuracy updates (60 s interval, 5 s fastest) only when the fragment has an
     * activity and fine or coarse location is granted; otherwise it returns without requesting,
     * and fixes arrive in mLocationCallback.
     */
    private fun setActualGPSLocation() {
        val locationRequest = LocationRequest.create().apply {
            interval = 60000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val activity = this.lifecycleActivity
        if (activity == null)
            return
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(
            locationRequest,
            mLocationCallback, null
        )
    }

    /**
     * Asks for up to 100 addresses and returns the locality of the first that has one; an
     * IOException, a null list or no address with a locality all give null.
     */
    fun getCityFromLatLong(latitude: Double, longitude: Double): String? {
        val addresses: List<Address>? = try {
            geocoder.getFromLocation(latitude, longitude, 100)
        } catch (e: IOException) {
            null
        }
        val address = addresses?.firstOrNull { it.locality != null } ?: return null
        return address!!.locality
    }


    /**
     * Only the autocomplete request is handled here: OK passes the place to changePlace, an error
     * prints the status message, cancel does nothing; other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Get the user's selected place from the Intent.
                    data?.let {
                        val place = Autocomplete.getPlaceFromIntent(it)
                        changePlace(place)
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    data?.let {
                        val status = Autocomplete.getStatusFromIntent(it)
                        print(status.statusMessage)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // The user canceled the operation.
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only a place with coordinates is taken; lat, lon and the field text (name, or empty if none)
     * change together, so a place without a LatLng keeps the current location.
     */
    private fun changePlace(place: Place) {
        print(place)
        place?.latLng?.let {
            lat = it.latitude
            lon = it.longitude
            view?.findViewById<EditText>(R.id.locationEt)?.setText((place.name ?: "").toEditable())
        }
    }

    /**
     * Notified after the filter is saved; implemented by the listener argument or by the hosting
     * fragment or activity.
     */
    interface FilterListener {
        fun onFilterApply()
    }

    /**
     * For PERMISSIONS_REQUEST_CODE only the first grant result is checked: missing or denied shows
     * a toast, granted retries the GPS request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            val result = grantResults.firstOrNull()
            if (result == null || result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    requireContext(),
                    "Permission request denied",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                setActualGPSLocation()
            }
        }
    }
}
