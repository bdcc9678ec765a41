/*
 * Each view click calls onStoryClick with the story given at construction, ignoring the clicked
 * view.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoryTapAction(
    private val actions: StoryActions,
    private val story: StoryUserModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        actions.onStoryClick(story)
    }
}
