package app.ui.listeners

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment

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
        val vibrator = fragment.requireContext().getSystemService(Vibrator::class.java)
        if (Build.VERSION.SDK_INT >= 29) {
            vibrator?.vibrate(VibrationEffect.createPredefined(0))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(60L)
        }
        fragment.viewModel.requestVerificationCode(fragment.requireActivity(), false)
    }
}
