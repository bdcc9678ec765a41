/*
 * Click listener for a user entry: a user with a story is reported by id through onUserClicked,
 * and any other user triggers onAddStoryClicked; the clicked view is ignored.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View

import sk.bradedor.btrfly.domain.models.UserModel

class UserClickHandler(
    val user: UserModel,
    private val callbacks: PeopleInteraction
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (user.hasStory) {
            callbacks.onUserClicked(user.id)
        } else {
            callbacks.onAddStoryClicked()
        }
    }

}
