/*
 * Declares the callback the story list uses to report a tapped story user.
 */
package app.ui.match

import sk.bradedor.btrfly.domain.models.StoryUserModel

interface StoryUserInteraction {
    fun onStoryClick(model: StoryUserModel)
}
