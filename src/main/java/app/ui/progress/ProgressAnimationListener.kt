/*
 * Forwards the progress animation's start and end to the bar's callback, and makes the front view
 * visible on start so a hidden bar shows again.
 */
package app.ui.progress

import android.view.View
import android.view.animation.Animation

class ProgressAnimationListener(private val progressBar: PausableProgressBar) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        progressBar.callback?.onProgressEnd()
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Do Nothing
    }

    override fun onAnimationStart(animation: Animation) {
        progressBar.frontProgress?.visibility = View.VISIBLE
        progressBar.callback?.onProgressStart()
    }
}
