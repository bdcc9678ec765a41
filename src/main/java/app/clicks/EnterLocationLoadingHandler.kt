/*
 * Shows the fragment's loading dialog on true and dismisses it on false.
 */
package app.clicks

import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment

/**
 * Shows or hides the loading indicator.
 */
class EnterLocationLoadingHandler(
    private val fragment: EnterLocationFragment
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.loadingDialog.show()
        } else {
            fragment.loadingDialog.dismiss()
        }
    }
}
