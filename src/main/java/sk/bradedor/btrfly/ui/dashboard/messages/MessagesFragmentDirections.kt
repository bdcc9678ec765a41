/*
 * Exposes an openMessages action by passing openLikes, false by default, straight to
 * MobileNavigationMessagesDirections.
 */
package sk.bradedor.btrfly.ui.dashboard.messages

import androidx.navigation.NavDirections

import sk.bradedor.btrfly.MobileNavigationMessagesDirections

class MessagesFragmentDirections private constructor() {
    companion object {
        fun openMessages(openLikes: Boolean = false): NavDirections = MobileNavigationMessagesDirections.openMessages(openLikes)
    }
}
