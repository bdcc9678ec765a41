/*
 * Submits the PROFILE_IMAGE sign-up step each time a list arrives, and ignores what the list
 * contains.
 */
package app.clicks

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment

/**
 * Handles the step submission from the ViewModel.
 */
class SetMorePhotosStepHandler(
    private val fragment: SetMorePhotosFragment
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        fragment.signUpViewModel.submitSignUpStep(SignUpSteps.PROFILE_IMAGE)
    }
}
