/*
 * Receives a loaded story and, when loadSeen was true, first marks it seen through the view model.
 * It then shows the story and writes its viewer and like counts into their text views. Last, it
 * updates the action buttons.
 */
package app.story

import android.widget.TextView
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.simpleoffice.btrfly.app.R

class StoryLoadedHandler(

        loadSeen : Boolean,

        viewer : StoriesFragment

) : (StoryModel) -> Unit {

    private val markViewed : Boolean = loadSeen

    private val viewer : StoriesFragment = viewer

    override fun invoke(model : StoryModel) {

        if ( markViewed ) {
            viewer.storiesViewModel.markStorySeen(model.id)
        }

        viewer.showStory(
                model.url,
                model
        )

        // requireView throws if the fragment has no view, so this handler must only run while the
        // view exists.
        viewer.requireView().findViewById<TextView>(
                R.id.viewerCount
        ).text = model.count.toString()

        viewer.requireView().findViewById<TextView>(
                R.id.likeCount
        ).text = model.likeCount.toString()

        viewer.updateActionButtons(model)

    }

}
