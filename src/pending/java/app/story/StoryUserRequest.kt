/*
 * When invoked, asks the view model to load this user by id, passing a ChatBlockedAdapter built
 * from the fragment and the user model as the callback.
 */
package app.story

import sk.bradedor.btrfly.domain.models.StoryUserModel

internal class StoryUserRequest(

        view : StoriesFragment,
        userModel : StoryUserModel

) : () -> Unit {

    private val viewer : StoriesFragment = view
    private val model : StoryUserModel = userModel

    override fun invoke() {
        viewer.storiesViewModel.loadUser(
                model.id,
                ChatBlockedAdapter(viewer, model)
        )
    }

}
