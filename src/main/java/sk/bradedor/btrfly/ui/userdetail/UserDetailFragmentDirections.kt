/*
 * Builds the navigation actions that lead away from the user detail screen. openPeopleAround
 * passes its flag on to the shared directions and defaults it to false. openUsersStory returns an
 * anonymous NavDirections that pairs its action id with an argument bundle.
 */
package sk.bradedor.btrfly.ui.userdetail

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import sk.bradedor.btrfly.MobileNavigationPeopleAroundDirections
import sk.simpleoffice.btrfly.app.R

class UserDetailFragmentDirections private constructor() {
    companion object {
        fun openPeopleAround(openNearby: Boolean = false): NavDirections = MobileNavigationPeopleAroundDirections.openPeopleAround(openNearby)

        /** Opens the user's story with the id, name and avatar shown while it loads. */
        fun openUsersStory(userId: String?, userName: String, userAvatar: String): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.openUsersStory
            // These keys are camelCase, unlike the snake_case keys in UserDetailFragmentArgs, and
            // the receiving screen must use these exact names. A null userId is stored as null.
            override val arguments = bundleOf(
                "userId" to userId,
                "userName" to userName,
                "userAvatar" to userAvatar
            )
        }
    }
}
