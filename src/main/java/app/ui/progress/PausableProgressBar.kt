/*
 * Draws one story progress bar as a front view scaled horizontally over a back view, driven by a
 * ScaleAnimation whose clock can be frozen. startAnimation builds a fresh animation on each call
 * and hands its start and end events to ProgressAnimationListener, which forwards them to the
 * ProgressCallback set beforehand. clear stops the animation silently by detaching the listener
 * first, while endProgress lets the end be reported.
 */
package app.ui.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import sk.simpleoffice.btrfly.app.R

class PausableProgressBar(context: Context?, @ColorInt frontColor: Int, @ColorInt backColor: Int) :
    FrameLayout(context, null) {
    val backProgress: View?
    val frontProgress: View?
    internal var animation: ProgressAnimation? = null
    private var duration: Long = 2000L
    internal var callback: ProgressCallback? = null
    fun startAnimation() {
        // A new animation is built on every start, so a paused or cancelled one is never reused;
        // setDuration only affects animations started after it.
        animation = ProgressAnimation().also { it.setDuration(duration) }
        animation?.setInterpolator(LinearInterpolator())
        animation?.setAnimationListener(ProgressAnimationListener(this))
        // Fill-after keeps the front view at full width once the animation ends instead of
        // snapping back to empty.
        animation?.setFillAfter(true)
        frontProgress?.startAnimation(animation)
    }

    fun setCallback(callback: ProgressCallback) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun pauseProgress() {
        animation?.pause()
    }

    fun resumeProgress() {
        animation?.resume()
    }

    /**
     * Shows the bar full without animating, for stories already seen.
     */
    fun setMax() {
        clear()
        frontProgress?.visibility = View.VISIBLE
    }

    /**
     * Ends the running animation, leaving the bar full or empty; the callback's onProgressEnd runs
     * either through the animation's end or directly when nothing is running.
     */
    fun endProgress(full: Boolean) {
        frontProgress?.visibility = if (full) View.VISIBLE else View.INVISIBLE
        val running = animation
        // Cancelling a started, unfinished animation fires onAnimationEnd through the listener,
        // which reports the end, so the callback is called directly only when nothing is running.
        if (running != null && running.hasStarted() && !running.hasEnded()) {
            running.cancel()
        } else {
            callback?.onProgressEnd()
        }
    }

    /**
     * Stops the animation without reporting its end.
     */
    fun clear() {
        // Detaching the listener before cancel keeps onAnimationEnd, and so onProgressEnd, from
        // firing.
        animation?.setAnimationListener(null)
        animation?.cancel()
        frontProgress?.clearAnimation()
        animation = null
    }

    interface ProgressCallback {
        fun onProgressStart()
        fun onProgressEnd()
    }

    /**
     * Scales x from 0 to 1 with y fixed, pivoting at the left edge, so the bar fills left to
     * right.
     */
    inner class ProgressAnimation : ScaleAnimation(
        0.0f, 1f,
        1f, 1f,
        Animation.ABSOLUTE, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    ) {
        private var paused = false
        private var elapsedTime: Long = 0

        fun pause() {
            if (paused) return
            elapsedTime = 0
            paused = true
        }

        fun resume() {
            paused = false
        }
        override fun getTransformation(
            currentTime: Long,
            outTransformation: Transformation,
            scale: Float
        ): Boolean {
            // On the first paused frame the elapsed time is captured; later paused frames push
            // startTime forward so the progress stays frozen. For example, pausing 800 ms into a
            // 2000 ms run holds the bar at 40% until resume lets time advance from there.
            if (paused && elapsedTime == 0L) {
                elapsedTime = currentTime - startTime
            }
            if (paused) startTime = currentTime - elapsedTime
            return super.getTransformation(currentTime, outTransformation, scale)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.pausable_progress, this)
        frontProgress = findViewById(R.id.front_progress)
        backProgress = findViewById(R.id.back_progress)
        backProgress?.setBackgroundColor(backColor)
        frontProgress?.setBackgroundColor(frontColor)
    }
}
