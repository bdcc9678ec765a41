/*
 * Reverse-geocodes a location fix into address data for the sign-up view model. Results reach
 * AddressToLocationMapper, and failures clear the uploading flag and post a null event.
 */
package app.clicks

import android.location.Location
import android.os.Build
import logging.Logger
import timber.log.Timber
import app.viewmodel.AddressToLocationMapper
import app.viewmodel.GeocodeCallback
import app.viewmodel.GeocoderCompat
import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment

/**
 * Converts a GPS [Location] into address data.
 */
class EnterLocationGeocodeHandler(
    private val fragment: EnterLocationFragment
) : (Location?) -> Unit {
    override fun invoke(p1: Location?) {
        // A null fix only dismisses the loading dialog, and the let below then does nothing.
        if(p1 == null)
            fragment.loadingDialog.dismiss()

            p1?.let { location ->
                val viewModel = fragment.signUpViewModel
                val latitude = location.latitude
                val longitude = location.longitude
                // The same mapper handles the address list on both API paths.
                val mapper = AddressToLocationMapper(viewModel, latitude, longitude)

                with(viewModel) {
                    val events = this.events
                    val isUploadingData = this.isUploadingData
                    // API 33 and above uses the asynchronous geocoder through GeocoderCompat with
                    // a callback. Older versions call the blocking getFromLocation and ask for up
                    // to 100 results.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        GeocoderCompat.reverseGeocode(
                            geocoder,
                            latitude,
                            longitude,
                            GeocodeCallback(mapper, this)
                        )
                    } else {
                        try {
                            geocoder.getFromLocation(latitude, longitude, 100)
                                ?.also(mapper)
                                ?: run {
                                    isUploadingData.postValue(false)
                                    events.postValue(null)
                                }
                        } catch (e: Exception) {
                            // The error is logged only when a Timber tree is planted.
                            if (Timber.treeCount() > 0) Logger.error("Geocoder error: $e", null)
                            isUploadingData.postValue(false)
                            events.postValue(null)
                        }
                    }
                }
            }
    }
}
