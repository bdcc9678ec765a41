/*
 * Function-typed click listener that calls onAddStoryClick, ignoring the clicked view.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View

class AddStoryClickAction(
    private val actions: StoryActions
) : (View) -> Unit {
    override fun invoke(it: View) {
        actions.onAddStoryClick()
    }
}
