/*
 * Ties image request events to a list item's shimmer placeholder: when the image is ready the
 * shimmer is hidden, on failure it is shown, each change is posted to the view and the model is
 * logged.
 */
package app.ui

import animation.AnimatedImage
import imagerequest.ImageRequestListener
import loading.LoadException
import logging.AppLog

class ImageLoadListener(
    private val holder: ImageAdapter.Holder
) : ImageRequestListener<AnimatedImage>  {
    override fun onResourceReady(resource: AnimatedImage?, model: Any?): Boolean {
        holder.binding.shimmerView.post(holder.binding.shimmerView::hideShimmer)
        AppLog.log("onResourceReady:\t$model")
        return false
    }

    /**
     * A failed load leaves the shimmer shown in place of the image.
     */
    override fun onLoadFailed(error: LoadException?, model: Any?) {
        holder.binding.shimmerView.post(holder.binding.shimmerView::showShimmer)
        AppLog.logError("onLoadFailed:\t$model", error)
    }
}
