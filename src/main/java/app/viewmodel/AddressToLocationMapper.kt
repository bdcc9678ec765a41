/*
 * Builds the sign-up location from geocoder results. It clears the uploading flag, then posts a
 * "Point" location value with the city, the country code and the coordinates this mapper was built
 * with.
 */
package app.viewmodel

import android.location.Address
import app.util.AppUtils
import sk.bradedor.btrfly.data.model.LocationDto

class AddressToLocationMapper(private val viewModel: SignUpViewModel, private val latitude: Double, private val longitude: Double): (MutableList<Address>) -> Unit {
    override fun invoke(addresses: MutableList<Address>) {
        viewModel.isUploadingData.postValue(false)
        // City and country code both come from the first address that has a locality. The city is
        // cut to at most 90 characters. If no address has a locality, both are null.
        val city = addresses.find { address -> address.locality != null }?.locality?.take(90)
        val countryCode = addresses.find { address -> address.locality != null }?.countryCode
        viewModel.locationData.postValue(LocationDto(
            "Point",
            city,
            countryCode,
            AppUtils.listOfValues(latitude, longitude) as List<Double>
        ))
    }
}
