/*
 * Callbacks for tapping a story user or the add-story control.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import sk.bradedor.btrfly.domain.models.StoryUserModel

interface StoryActions {
    fun onStoryClick(story: StoryUserModel)
    fun onAddStoryClick()
}
