package app.clicks

import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment

/**
 * Submits the avatar signup step once the photo has been created.
 */
class SetProfilePhotoStepHandler(
    private val fragment: SetProfilePhotoFragment
) : (MediaCreateDomain?) -> Unit {
    /**
     * The created media value is not read; even null submits the AVATAR step.
     */
    override fun invoke(p1: MediaCreateDomain?) {
        fragment.viewModel.submitSignUpStep(SignUpSteps.AVATAR)
    }
}
