/*
 * Builds Glide requests that load the image at a URL as an animated GIF with a cross-fade
 * transition, tied to the given context; the caller supplies the target.
 */
package app.ui

import android.content.Context
import com.bumptech.glide.load.resource.gif.GifDrawable as AnimatedImage
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GlideImageLoader(private val context: Context) {
    fun createRequest(url: String): RequestBuilder<AnimatedImage> = with(context) {
        Glide.with(this).asGif()
            .transition(DrawableTransitionOptions.withCrossFade())
            .load(url)
    }
}
