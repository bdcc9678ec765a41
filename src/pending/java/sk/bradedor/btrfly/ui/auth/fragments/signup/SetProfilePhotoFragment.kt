package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import app.clicks.FragmentClickListener
import app.clicks.SetProfilePhotoFragmentArgs
import app.clicks.VibrateClickListener
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Sign-up step where the user picks the profile photo (avatar).
 */
class SetProfilePhotoFragment : BaseFragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * brokeAvatarRules is set when a rejected avatar has to be replaced.
     */
    @JvmField
    val args = NavArgsLazy(SetProfilePhotoFragmentArgs::class) { requireArguments() }

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_set_profile_photo, container, false)
        root.findViewById<View>(R.id.imageView4).setOnClickListener(FragmentClickListener(this, 1))
        root.findViewById<View>(R.id.nextButton).setOnClickListener(VibrateClickListener(this, 1))
        return root
    }
}
