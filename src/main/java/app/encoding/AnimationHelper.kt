/*
 * Loads a new Animation from the resource on each call, attaches a listener that forwards start
 * and end to the optional callbacks, and starts it on the view.
 */
package app.encoding

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * Plays a view animation resource on a view; onStart and onEnd run as it starts and ends.
 */
object AnimationHelper {

    @JvmStatic
    fun startAnimation(
        context: Context,
        view: View,
        @AnimRes anim: Int,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ) {
        val animation = AnimationUtils.loadAnimation(context, anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animation) {
                onEnd?.invoke()
            }

            // Repeats are ignored, so onEnd fires only when the animation stops repeating and
            // ends.
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
        view.startAnimation(animation)
    }
}
