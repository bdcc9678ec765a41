package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.chat.actions.BoostCloseClickListener
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import sk.simpleoffice.btrfly.app.R

/**
 * Sign-up step where the user adds photos besides the avatar.
 */
class SetMorePhotosFragment : BaseFragment() {

    companion object {
        const val CLASS_INIT = 0
        const val REQUEST_CODE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Lazy so requireActivity() runs only on first use, after the fragment is attached.
     */
    @JvmField
    val vibrator: Lazy<Vibrator> = lazy {
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_set_more_photos, container, false)
        root.findViewById<View>(R.id.nextButton).setOnClickListener(BoostCloseClickListener(this, 2))
        return root
    }
}
