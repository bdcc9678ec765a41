/*
 * Four buttons write the picked gender into genderData of the shared SignUpViewModel, and one
 * observer redraws the screen from that value. It checks the matching button, shows the info text
 * for non-binary or other, and enables continue. The view is drawn from the LiveData, not from the
 * clicks, so a value kept from an earlier visit shows as picked when the user comes back.
 * onContinueClicked saves EXTENDED_GENDER, then lets the gender decide the next step, which it
 * submits before navigating.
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
import app.clicks.NavigationClickListener
import app.observers.BaseFragment
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * Sign-up step of the (extended) gender: man, woman, non-binary or other. Continue is enabled once
 * one is picked; non-binary and other go on to whom the user is shown, the rest to looking-for.
 */
class ChooseGenderFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    /**
     * Every read goes through the lazy delegate; the first one creates the Vibrator.
     */
    val vibrator: Vibrator
        get() = vibratorDelegate.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_choose_gender, container, false)
        // One map holds the gender-to-button pairs, used both to wire the clicks and to set the
        // checked state, so the two cannot drift apart.
        val buttons = mapOf(
            UserModel.Gender.MALE to root.findViewById<View>(R.id.maleButton),
            UserModel.Gender.FEMALE to root.findViewById<View>(R.id.femaleButton),
            UserModel.Gender.NOT_BINARY to root.findViewById<View>(R.id.nonBinaryButton),
            UserModel.Gender.OTHER to root.findViewById<View>(R.id.otherButton)
        )
        val nonBinaryInfo = root.findViewById<View>(R.id.tvNonBinaryInfo)
        val otherInfo = root.findViewById<View>(R.id.tvOtherInfo)
        val nextButton = root.findViewById<View>(R.id.nextButton)
        buttons.forEach { (gender, button) ->
            button.setOnClickListener {
                vibrator.click()
                viewModel.genderData.value = gender
            }
        }
        viewModel.genderData.observe(viewLifecycleOwner) { gender ->
            buttons.forEach { (value, button) -> (button as Checkable).isChecked = value == gender }
            nonBinaryInfo.visibility = if (gender == UserModel.Gender.NOT_BINARY) View.VISIBLE else View.GONE
            otherInfo.visibility = if (gender == UserModel.Gender.OTHER) View.VISIBLE else View.GONE
            nextButton.isEnabled = gender != null
        }
        backArrow(root, NavigationClickListener(this, 0))
        nextButton.setOnClickListener { onContinueClicked() }
        return root
    }

    fun onContinueClicked() {
        vibrator.click()
        viewModel.saveSignUpStep(SignUpSteps.EXTENDED_GENDER)
        val gender = viewModel.genderData.value
        // A null gender takes the else branch; the next button is disabled while genderData is
        // null, so a click normally cannot get here without a choice.
        if (gender == UserModel.Gender.OTHER || gender == UserModel.Gender.NOT_BINARY) {
            viewModel.submitSignUpStep(SignUpSteps.GENDER)
            findNavController().navigate(R.id.action_chooseGenderFragment_to_showUsersThatAreInterestedForGenderFragment)
        } else {
            // Clears any value from the show-users step in case the user took the other branch
            // before changing to man or woman.
            viewModel.showUsersWithGenderData.value = null
            viewModel.submitSignUpStep(SignUpSteps.LOOKING_FOR_GENDER)
            findNavController().navigate(R.id.action_chooseGenderFragment_to_lookingForFragment)
        }
    }
}
