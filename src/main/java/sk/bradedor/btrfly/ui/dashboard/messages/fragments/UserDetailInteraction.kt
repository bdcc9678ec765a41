/*
 * Callback that list rows use to hand a tapped StoryUserModel to its handler.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import sk.bradedor.btrfly.domain.models.StoryUserModel

interface UserDetailInteraction {
    fun onClick(user: StoryUserModel)
}
