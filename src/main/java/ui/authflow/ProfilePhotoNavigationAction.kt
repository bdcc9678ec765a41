/*
 * Pops the back stack up to and including the auth screen, then opens the profile-photo screen
 * with brokeAvatarRules set to true; the user model passed in is unused.
 */
package ui.authflow

import android.os.Bundle
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.simpleoffice.btrfly.app.R

internal class ProfilePhotoNavigationAction(private val activity: AuthActivity) :
	(UserModel?) -> Unit {

	override fun invoke(model: UserModel?) = with(activity) {
		navController.popBackStack(R.id.authFragment, true)
		val bundle = Bundle()
		bundle.putBoolean("brokeAvatarRules", true)
		navController.navigate(
			R.id.setProfilePhotoFragment,
			bundle
		)
	}

}
