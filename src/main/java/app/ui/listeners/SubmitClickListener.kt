/*
 * Handles the submit tap: a short click vibration, then a verification code request through the
 * fragment's view model, given the activity and false.
 */
package app.ui.listeners

import android.os.Vibrator
import android.view.View
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment
import sk.bradedor.btrfly.ui.auth.fragments.signup.click

/**
 * Submit on the phone-number screen (kind 0): asks Firebase to send the SMS code to the number
 * entered; the view model's codeSent event then opens the code screen.
 */
internal class SubmitClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as LoginWithPhoneFragment
        // Without a Vibrator service the call is skipped and the request still goes out.
        fragment.requireContext().getSystemService(Vibrator::class.java)?.click()
        fragment.viewModel.requestVerificationCode(fragment.requireActivity(), false)
    }
}
