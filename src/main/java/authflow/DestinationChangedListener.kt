/*
 * Destination-change listener whose callback is empty, so moving between sign-up screens triggers
 * nothing here.
 */
package authflow

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sk.bradedor.btrfly.ui.auth.AuthActivity

/**
 * Registered by AuthActivity on its sign-up NavController. The first commit gives it no work per
 * destination, so a change of screen leaves the activity as it is.
 */
class DestinationChangedListener(private val activity: AuthActivity) :
	NavController.OnDestinationChangedListener {

	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		arguments: Bundle?
	) {
	}
}
