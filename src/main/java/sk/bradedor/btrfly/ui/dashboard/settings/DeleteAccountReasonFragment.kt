package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clicks.MixedActionClickListener
import app.clicks.SecondaryActionClickListener
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Step of the delete-account flow where the user ticks the reasons for leaving.
 */
class DeleteAccountReasonFragment : Fragment() {

    companion object {
        const val INIT_MARKER = 0
        const val NO_VALUE = 0
    }

    val vibrator: Vibrator by lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_delete_account_reason, container, false)
        // Ticking a reason gives haptic feedback
        for (id in intArrayOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5)) {
            root.findViewById<View>(id).setOnClickListener(MixedActionClickListener(this, 4))
        }
        root.findViewById<View>(R.id.cancelButton).setOnClickListener(SecondaryActionClickListener(this, 3))
        return root
    }
}
