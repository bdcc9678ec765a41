package sk.bradedor.btrfly.ui.userdetail

import androidx.navigation.NavDirections
import sk.bradedor.btrfly.MobileNavigationPeopleAroundDirections

class UserDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Delegates to the shared people-around action; openNearby defaults to false when omitted.
         */
        fun openPeopleAround(openNearby: Boolean = false): NavDirections = MobileNavigationPeopleAroundDirections.openPeopleAround(openNearby)
    }
}
