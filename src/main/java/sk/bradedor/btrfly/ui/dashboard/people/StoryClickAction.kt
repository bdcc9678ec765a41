/*
 * Click listener function bound to one story user; each click passes that user to onStoryClick.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoryClickAction(
    private val actions: StoryActions,
    private val story: StoryUserModel
) : (View) -> Unit {
    override fun invoke(it: View) {
        actions.onStoryClick(story)
    }
}
