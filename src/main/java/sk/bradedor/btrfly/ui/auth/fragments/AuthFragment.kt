package sk.bradedor.btrfly.ui.auth.fragments

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.network.auth.ApiError
import app.observers.BaseFragment
import app.ui.listeners.AuthErrorHandler
import app.viewmodel.SignUpViewModel
import listeners2.ActionClickListener
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Start screen of the sign-in flow (start destination of AuthActivity's graph): the user picks how
 * to sign in.
 */
class AuthFragment : BaseFragment() {

    companion object {
        const val NO_VALUE = 0
        const val INITIAL_STATE = 0
    }

    /**
     * The sign-up view model of AuthActivity, shared with the sign-up steps.
     */
    @JvmField
    val viewModelDelegate: Lazy<SignUpViewModel> = activityViewModels()

    override val viewModel: SignUpViewModel
        get() = viewModelDelegate.value

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    @JvmField
    val vibrator: Lazy<Vibrator> = vibratorDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_auth, container, false)
        root.findViewById<View>(R.id.phone).setOnClickListener(ActionClickListener(this, 1))
        // listeners2.DispatchClickListener (kind 1) does the same, but waits in src/pending for the
        // delete-account screens its other kinds cast to.
        root.findViewById<View>(R.id.email).setOnClickListener {
            val vibrator = vibratorDelegate.value
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(0))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(60L)
            }
            findNavController().navigate(R.id.action_authFragment_to_loginWithEmailFragment)
        }
        // The error the splash signed the user out with (SplashActivity.goToAuth)
        if (savedInstanceState == null) {
            val error = if (Build.VERSION.SDK_INT >= 33) {
                requireActivity().intent.getParcelableExtra("auth_error", ApiError::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireActivity().intent.getParcelableExtra<ApiError>("auth_error")
            }
            if (error != null) AuthErrorHandler(this)(error)
        }
        return root
    }
}
