/*
 * Builds navigation actions for the people-around screen. goToUser wraps the user fields in an
 * object that maps to action R.id.goToUser and writes them to a Bundle under fixed keys.
 * openPeopleAround passes through to the generated MobileNavigationPeopleAroundDirections.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.os.Bundle
import androidx.navigation.NavDirections
import sk.bradedor.btrfly.MobileNavigationPeopleAroundDirections
import sk.bradedor.btrfly.R

/**
 * The private constructor leaves the companion factories as the only way to get actions.
 */
class PeopleAroundFragmentDirections private constructor() {
    private data class GoToUser(
            val userId: String,
            val userAvatar: String?,
            val userName: String,
            val userDistance: String?,
            val userOnline: Boolean,
            val fromNearby: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.goToUser

        /**
         * Builds a new Bundle on each call. A null avatar or distance is stored as a null value
         * under its key. Each key string has to match the destination's argument name.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("user_id", this.userId)
            result.putString("user_avatar", this.userAvatar)
            result.putString("user_name", this.userName)
            result.putString("user_distance", this.userDistance)
            result.putBoolean("user_online", this.userOnline)
            result.putBoolean("from_nearby", this.fromNearby)
            return result
        }
    }

    companion object {
        fun goToUser(
                userId: String,
                userAvatar: String?,
                userName: String,
                userDistance: String?,
                userOnline: Boolean,
                fromNearby: Boolean
        ): NavDirections = GoToUser(userId, userAvatar, userName, userDistance, userOnline, fromNearby)

        /**
         * Defaults openNearby to false.
         */
        fun openPeopleAround(openNearby: Boolean = false): NavDirections =
                MobileNavigationPeopleAroundDirections.openPeopleAround(openNearby)
    }
}
