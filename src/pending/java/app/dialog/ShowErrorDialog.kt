/*
 * Shows an error dialog on the host fragment's context, titled with the error string given an
 * empty argument and filled with the generic error text.
 */
package app.dialog

import a5.e_2
import app.image.isoFormatter
import sk.simpleoffice.btrfly.app.R

class ShowErrorDialog(private val fragment: HostFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        isoFormatter
        val dialog = e_2(fragment.requireContext())

        dialog.e(null, fragment.getString(R.string.error, ""))

        dialog.b(null, fragment.getString(R.string.generic_error))

        dialog.show()
    }
}
