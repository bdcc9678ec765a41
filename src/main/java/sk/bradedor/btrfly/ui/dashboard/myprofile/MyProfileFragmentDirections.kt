/*
 * Builds the navigation action from the profile screen to the profile editor; the private
 * constructor leaves only the companion factory.
 */
package sk.bradedor.btrfly.ui.dashboard.myprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sk.simpleoffice.btrfly.app.R

class MyProfileFragmentDirections private constructor() {
    companion object {
        fun editProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.editProfileFragment)
    }
}
