/*
 * Watches the phone screen's country picker dialog: opening does nothing, while dismissing or
 * cancelling posts an EmailFocusRunnable of kind 2 to the picker's view queue.
 */
package app.ui.listeners

import android.content.DialogInterface
import app.ui.runnables.EmailFocusRunnable
import com.hbb20.CountryCodePicker
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment

/**
 * Events of the phone screen's country dialog: once it closes, the number field takes the focus
 * back (after the dialog's window is gone).
 */
class CountryPickerListener(
    private val fragment: LoginWithPhoneFragment,
    private val picker: CountryCodePicker,
    private val index: Int
) : CountryCodePicker.DialogEventsListener {

    override fun onCcpDialogOpen(dialog: android.app.Dialog?) = Unit

    override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {
        // Posting defers the focus request until this dismiss callback has returned.
        picker.post(EmailFocusRunnable(fragment, 2))
    }

    override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {
        picker.post(EmailFocusRunnable(fragment, 2))
    }
}
