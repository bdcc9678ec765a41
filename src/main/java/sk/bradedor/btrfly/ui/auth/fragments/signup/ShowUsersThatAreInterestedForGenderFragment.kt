/*
 * Builds the step where a user picks whether they are shown to people looking for women or for
 * men. Each button writes its gender into showUsersWithGenderData. One observer of that LiveData
 * checks the matching button, unchecks the other and enables continue. Continue saves the GENDER
 * step, submits LOOKING_FOR_GENDER and opens the looking-for step.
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
 * Sign-up step for non-binary and other users: whether they are shown to people looking for women
 * or for men. Continue is enabled once one is picked (as GenderBinding binds it).
 */
class ShowUsersThatAreInterestedForGenderFragment : BaseFragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorLazy: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_show_users_that_are_interested_for_gender, container, false)
        // The keys are the values stored in the view model, so the observer can compare them
        // directly.
        val buttons = mapOf(
            UserModel.Gender.FEMALE to root.findViewById<View>(R.id.femaleButton),
            UserModel.Gender.MALE to root.findViewById<View>(R.id.maleButton)
        )
        val nextButton = root.findViewById<View>(R.id.nextButton)
        buttons.forEach { (gender, button) ->
            button.setOnClickListener {
                vibratorLazy.value.click()
                viewModel.showUsersWithGenderData.value = gender
            }
        }
        viewModel.showUsersWithGenderData.observe(viewLifecycleOwner) { gender ->
            buttons.forEach { (value, button) -> (button as Checkable).isChecked = value == gender }
            // A value chosen earlier survives in the activity-scoped view model, so returning here
            // shows it and enables continue at once.
            nextButton.isEnabled = gender != null
        }
        backArrow(root, NavigationClickListener(this, 1))
        nextButton.setOnClickListener {
            vibratorLazy.value.click()
            // Saved under GENDER, not under a step of its own, before LOOKING_FOR_GENDER is
            // submitted and opened.
            viewModel.saveSignUpStep(SignUpSteps.GENDER)
            viewModel.submitSignUpStep(SignUpSteps.LOOKING_FOR_GENDER)
            findNavController().navigate(R.id.action_showUsersThatAreInterestedForGenderFragment_to_lookingForFragment)
        }
        return root
    }
}
