/*
 * Glide listener for one story image. On success and on failure it cancels the fragment's
 * image-loading job. It then hides the image spinner and starts the story progress bar, but only
 * if the fragment's pausedUrl still equals this story id. Both callbacks return false, so Glide
 * still hands the drawable or the error on to its target.
 */
package app.story

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView
import sk.simpleoffice.btrfly.app.R

internal class ImageLoadListener(

        viewer : StoriesFragment,

        storyId : String

) : RequestListener<Drawable> {

    private val viewer : StoriesFragment = viewer

    private val storyId : String = storyId

    override fun onResourceReady(
            resource : Drawable?,
            model : Any?,
            target : Target<Drawable>?,
            dataSource : DataSource?,
            isFirstResource : Boolean
    ): Boolean {
        viewer.imageLoadingJob?.cancel()

        // If pausedUrl now holds a different id, this load is stale and the visible UI is left
        // untouched.
        if (viewer.pausedUrl == storyId) {
            viewer.view?.findViewById<ProgressBar?>(R.id.progressImage)?.visibility = View.GONE
            viewer.view?.findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.start()
        }

        return false
    }

    override fun onLoadFailed(
            e : GlideException?,
            model : Any?,
            target : Target<Drawable>?,
            isFirstResource : Boolean
    ): Boolean {
        viewer.imageLoadingJob?.cancel()

        // A failed load also starts the progress bar, so the story still runs without its image.
        if (viewer.pausedUrl == storyId) {
            viewer.view?.findViewById<ProgressBar?>(R.id.progressImage)?.visibility = View.GONE
            viewer.view?.findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.start()
        }

        return false
    }

}
