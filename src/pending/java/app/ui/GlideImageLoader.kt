package app.ui

import android.content.Context
import animation.AnimatedImage
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import transitions.FadeTransition

class GlideImageLoader(private val context: Context) {
    /**
     * Loads the URL as an animated GIF and cross-fades it in.
     */
    fun createRequest(url: String): RequestBuilder<AnimatedImage> = with(context) {
        Glide.with(this).asGif()
            .transition(FadeTransition.crossFade())
            .load(url)
    }
}
