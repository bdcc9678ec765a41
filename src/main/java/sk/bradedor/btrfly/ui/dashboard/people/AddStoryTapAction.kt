/*
 * Usable as a view click lambda; every click calls onAddStoryClick, whatever view is passed.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View

class AddStoryTapAction(
    private val actions: StoryActions,
) : (View) -> Unit {
    override fun invoke(view: View) {
        actions.onAddStoryClick()
    }
}
