/*
 * Pops the back stack up to and including the auth screen, then resumes sign-up: with no cached
 * progress it opens the name step, and otherwise it opens the destination mapped from the cached
 * last step.
 */
package ui.authflow

import signup.SignUpStepMapper
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.simpleoffice.btrfly.app.R

internal class SignUpNavigationAction(private val activity: AuthActivity) :
	(SignUpStepsCache?) -> Unit {

	override fun invoke(cache: SignUpStepsCache?) = with(activity) {
		navController.popBackStack(R.id.authFragment, true)
		if (cache == null) {
			navController.navigate(R.id.nameFragment, null)
		} else {
			val actionId = SignUpStepMapper.toDestination(cache.signUpLastStep)
			navController.navigate(actionId, null)
		}
	}

}
