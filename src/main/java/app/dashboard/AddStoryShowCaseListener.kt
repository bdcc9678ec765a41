/*
 * When the show-case target is tapped, clicks the add-story button in the holder's item view. The
 * shown and dismissed events do nothing.
 */
package app.dashboard

import android.widget.ImageButton
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.ui.dashboard.people.AddStoryViewHolder
import sk.simpleoffice.btrfly.app.R
import listeners2.BubbleEventListener

class AddStoryShowCaseListener(private val holder: AddStoryViewHolder) : BubbleEventListener {

    override fun onStepShown(bubbleShowCase: BubbleShowCase) {

    }

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        val addStoriesButton = holder.itemView.findViewById<ImageButton>(R.id.addStory)
        // Passes the tap on to the real button, so its own click listener runs.
        addStoriesButton.performClick()
    }


    override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {

    }

}
