/*
 * Routes the outcome of an asynchronous Geocoder lookup: found addresses go to the caller's
 * mapper, and an error updates SignUpViewModel's live data.
 */
package app.viewmodel

import android.location.Address
import android.location.Geocoder

/**
 * The answer of a listener-based reverse geocoding: the addresses go to the mapper; an error clears
 * the uploading flag and shows the shared error, as the blocking lookup does.
 */
class GeocodeCallback(
    private val mapper: (MutableList<Address>) -> Unit,
    private val viewModel: SignUpViewModel
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) = mapper(addresses)

    override fun onError(errorMessage: String?) {
        // postValue works from any thread, so the thread the geocoder answers on does not matter.
        viewModel.isUploadingData.postValue(false)
        viewModel.events.postValue(null)
    }
}
