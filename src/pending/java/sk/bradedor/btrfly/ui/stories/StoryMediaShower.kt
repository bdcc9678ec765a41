/*
 * Displays one story: optionally marks it seen, shows its image from url, fills the viewer and
 * like counts and updates the like button.
 */
package sk.bradedor.btrfly.ui.stories

import android.widget.TextView
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.StoryModel

internal class StoryMediaShower(
    private val needMarkForSeen: Boolean,
    private val fragment: StoriesFragment
) : Function1<StoryModel, Unit> {
    override fun invoke(it: StoryModel) {
        // needMarkForSeen is fixed per instance, so every story it shows is marked, or none is.
        if (needMarkForSeen) fragment.viewModel.seenStory(it.id)
        val url = it.url
        fragment.showStoryImageFromUrl(url, it)
        // view!! throws if the fragment has no view yet.
        fragment.view!!.findViewById<TextView>(R.id.viewerCount).text = it.count.toString()
        fragment.view!!.findViewById<TextView>(R.id.likeCount).text = it.likeCount.toString()
        fragment.setLikeButtonVisibility(it)
    }
}
