/*
 * When invoked, shows the fragment's loading dialog and then runs the view model's delete use case
 * for this story, with an observer bound to that view model and story id.
 */
package app.story

import app.usecase.DeleteStoryAction.Params as DeleteStoryParams
import app.viewmodel.DeleteStoryObserver

class DeleteStoryAction(

        private val viewer : StoriesFragment,

        private val storyUuid : String

) : () -> Unit {

    override fun invoke() {
        viewer.showLoadingDialog()

        viewer.storiesViewModel.let {

            it.deleteStoryAction.execute(
                    DeleteStoryParams(storyUuid),
                    DeleteStoryObserver(
                            it,
                            storyUuid
                    )
            )

        }
    }

}
