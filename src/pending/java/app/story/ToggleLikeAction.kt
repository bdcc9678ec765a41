/*
 * Toggles the like on a story. It reads the liked state from the host's view model, switches the
 * second button's icon to the opposite state right away, then runs the like use case with the
 * negated flag and a LikeStoryObserver.
 */
package app.story

import android.widget.ImageButton
import app.usecase.LikeStoryUseCase
import app.viewmodel.LikeStoryObserver
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.simpleoffice.btrfly.app.R
import support.DrawableUtils

class ToggleLikeAction(
    private val host: BubbleShowCase2,
) : (StoryModel) -> Unit {

    override fun invoke(story: StoryModel) {
        // Read once and negated for both the icon and the request. For example, if isLiked is
        // true, the not-liked icon is shown and false is sent.
        val isLiked = host.getStoriesViewModel().isLikedStory(story)
        if (isLiked) {
            host.requireView().findViewById<ImageButton>(R.id.secondButton)
                .setImageDrawable(DrawableUtils.getDrawable(host.requireContext(), R.drawable.ic_stories_like_false))
        } else {
            host.requireView().findViewById<ImageButton>(R.id.secondButton)
                .setImageDrawable(DrawableUtils.getDrawable(host.requireContext(), R.drawable.ic_stories_like_true))
        }
        val viewModel = host.getStoriesViewModel()
        val params = LikeStoryUseCase.Params(story.id, !isLiked)
        val observer = LikeStoryObserver(viewModel, !isLiked, story.id)
        viewModel.likeStoryUseCase.execute(params, observer)
    }
}
