/*
 * Resumes sign-up from the cached steps. It fills the sign-up view model from the cache, pops the
 * auth screen and opens the next sign-up screen.
 */
package app.ui.listeners

import androidx.navigation.fragment.findNavController
import signup.SignUpStepMapper
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache
import sk.bradedor.btrfly.domain.models.signup.SignUpUserData
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment
import sk.simpleoffice.btrfly.app.R

internal class AuthSignUpStepNavigate(
    private val fragment: AuthFragment
) : (SignUpStepsCache?) -> Unit {
    override fun invoke(data: SignUpStepsCache?) {
        fragment.viewModelDelegate.value.populateFromUserData(SignUpUserData.create(data), false)
        // The pop is inclusive, so authFragment itself leaves the back stack before the next
        // screen is pushed.
        fragment.findNavController().popBackStack(R.id.authFragment, true)
        // Without a cache the flow starts at nameFragment; otherwise SignUpStepMapper picks the
        // screen from the last saved step.
        if (data == null) fragment.findNavController().navigate(R.id.nameFragment, null)
        else fragment.findNavController().navigate(
            SignUpStepMapper.toDestination(data.signUpLastStep),
            null
        )
    }
}
