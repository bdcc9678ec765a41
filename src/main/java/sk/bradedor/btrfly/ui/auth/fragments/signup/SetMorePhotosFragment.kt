package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.chat.actions.BoostCloseClickListener
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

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

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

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
