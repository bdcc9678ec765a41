/*
 * Handles geocoder results: takes the first address that has a locality, saves its country code
 * (null if none) on the profile view model, then calls callback with that locality cut to 90
 * characters, or with null.
 */
package app.profile

import android.location.Address
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment

class LocalityResolver(
    val profileFragment: MyProfileFragment,
    val callback: (lmResult: String?) -> Unit
) :
    Function1<List<Address>, Unit> {
    override fun invoke(addresses: List<Address>) {
        val lmResult2 = addresses.firstOrNull { it.locality != null }
        profileFragment.viewModel.userCountryCodeIso2 = lmResult2?.countryCode
        if (lmResult2 != null) {
            callback.invoke(
                lmResult2.locality.take(
                    90
                )
            )
        } else {
            callback.invoke(null)
        }
    }
}
