/*
 * Copies the country picked on the phone screen into its view model: the calling code with plus
 * sign as phonePrefix, the picker's name code as countryCode.
 */
package app.ui.country

import com.hbb20.CountryCodePicker
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment

/**
 * A country picked on the phone-number screen (kind 3): its calling code becomes the prefix of
 * the number and its ISO code the language Firebase sends the SMS in.
 */
class CountryChangeListener(
    private val target: Any,
    private val kind: Int
) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        // Unchecked cast: any target other than a LoginWithPhoneFragment throws
        // ClassCastException.
        val fragment = target as LoginWithPhoneFragment
        val picker = fragment.binding.countryPicker
        fragment.viewModel.phonePrefix = picker.selectedCountryCodeWithPlus
        fragment.viewModel.countryCode = picker.selectedCountryNameCode
    }
}
