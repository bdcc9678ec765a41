/*
 * Three buttons store the chosen gender in lookingForGenderData of the shared view model. One
 * observer redraws the checked state and enables continue from that value, so a choice kept from
 * earlier shows as selected when the user comes back. onContinueClicked records this step, submits
 * BIRTHDAY and opens the date screen.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Sign-up step where the user picks whom they look for: men, women or both.
 */
class LookingForFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
        const val NO_VALUE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Lazy, so the Vibrator is created on the first click that uses it.
     */
    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_looking_for, container, false)
        // The buttons bind lookingForGenderData (GenderSelectionBinding); continue needs a choice
        val buttons = mapOf(
            UserModel.Gender.MALE to root.findViewById<View>(R.id.maleButton),
            UserModel.Gender.FEMALE to root.findViewById<View>(R.id.femaleButton),
            UserModel.Gender.BOTH to root.findViewById<View>(R.id.bothButton)
        )
        val nextButton = root.findViewById<View>(R.id.nextButton)
        buttons.forEach { (gender, button) ->
            button.setOnClickListener {
                vibratorDelegate.value.click()
                viewModel.lookingForGenderData.value = gender
            }
        }
        viewModel.lookingForGenderData.observe(viewLifecycleOwner) { gender ->
            buttons.forEach { (value, button) -> (button as Checkable).isChecked = value == gender }
            nextButton.isEnabled = gender != null
        }
        nextButton.setOnClickListener { onContinueClicked() }
        return root
    }

    /**
     * Finishes this step and opens the birthday step.
     */
    fun onContinueClicked() {
        vibratorDelegate.value.click()
        // The finished step is saved and BIRTHDAY is submitted before navigating, following the
        // same save, submit, navigate order as the other sign-up steps.
        viewModel.saveSignUpStep(SignUpSteps.LOOKING_FOR_GENDER)
        viewModel.submitSignUpStep(SignUpSteps.BIRTHDAY)
        findNavController().navigate(R.id.action_lookingForFragment_to_enterDateFragment)
    }
}
