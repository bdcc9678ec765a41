package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.clicks.MixedActionClickListener
import app.clicks.SecondaryActionClickListener
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Sign-up step where the user picks a gender; the choice is written to the shared sign-up view
 * model by the click listeners.
 */
class LookingForFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
        const val NO_VALUE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_looking_for, container, false)
        root.findViewById<View>(R.id.maleButton).setOnClickListener(MixedActionClickListener(this, 0))
        root.findViewById<View>(R.id.femaleButton).setOnClickListener(SecondaryActionClickListener(this, 0))
        root.findViewById<View>(R.id.nextButton).setOnClickListener { onContinueClicked() }
        return root
    }

    /**
     * Finishes this step and opens the birthday step.
     */
    fun onContinueClicked() {
        viewModel.saveSignUpStep(SignUpSteps.LOOKING_FOR_GENDER)
        viewModel.submitSignUpStep(SignUpSteps.BIRTHDAY)
        findNavController().navigate(R.id.action_lookingForFragment_to_enterDateFragment)
    }
}
