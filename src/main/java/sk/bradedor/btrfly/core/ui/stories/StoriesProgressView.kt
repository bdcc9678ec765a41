/*
 * Draws one progress segment per story in a horizontal row and drives which one runs.
 * setStoriesCount rebuilds the row through bindViews, then setStoryDuration gives every segment
 * its length and a StoryProgressCallback that knows its index, and startStories or start begins
 * the segment at current. pause, resume, skip and reverse act only on that segment. skip and
 * reverse end it and leave the move to the callback, which reads isReverse and isComplete. Calls
 * made before setStoriesCount find no segments and return early.
 */
package sk.bradedor.btrfly.core.ui.stories

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.ui.progress.PausableProgressBar
import app.ui.progress.StoryProgressCallback

/**
 * Row of PausableProgressBar segments, one per story. The segment that runs is [current]; when it
 * ends, StoryProgressCallback moves on and tells [storiesListener].
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Holds only the bars, in story order, so an index here is a story index; the spacer views sit
     * between them in the layout but are not in this list.
     */
    val progressBars = ArrayList<PausableProgressBar>()
    var storiesListener: StoriesListener? = null
        private set
    /**
     * Stays -1 until startStories runs, so getOrNull finds no segment and the single-segment calls
     * do nothing.
     */
    var current = -1
    var isComplete = false
    var isReverse = false
    /**
     * Starts at -1, so the bindViews call from init builds an empty row.
     */
    private var storiesCount = -1

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    init {
        orientation = HORIZONTAL
        bindViews()
    }

    /**
     * The property's setter is private, so callers set the listener through this function.
     */
    fun setStoriesListener(storiesListener: StoriesListener) {
        this.storiesListener = storiesListener
    }

    /**
     * Rebuilds the segments, so it must be called before setStoryDuration and startStories.
     */
    fun setStoriesCount(storiesCount: Int) {
        this.storiesCount = storiesCount
        bindViews()
    }

    fun setStoryDuration(duration: Long) {
        progressBars.forEachIndexed { index, progressBar ->
            progressBar.setDuration(duration)
            progressBar.setCallback(StoryProgressCallback(this, index))
        }
    }

    /**
     * Segments before [from] are shown full and the segment at [from] starts running.
     */
    fun startStories(from: Int = 0) {
        // An out-of-range start is ignored and leaves current and both flags unchanged.
        if (from < 0 || from >= progressBars.size) return
        isComplete = false
        isReverse = false
        // With 4 segments, startStories(2) fills segments 0 and 1, sets current to 2 and runs
        // segment 2.
        for (i in 0 until from) {
            progressBars[i].setMax()
        }
        current = from
        progressBars[from].startAnimation()
    }

    /**
     * Lets the current segment run: starts it when it has not started yet, else resumes it.
     */
    fun start() {
        val progressBar = progressBars.getOrNull(current) ?: return
        // A bar with no animation attached has not been started, or was cleared, so it needs
        // startAnimation rather than a resume.
        if (progressBar.animation == null) {
            progressBar.startAnimation()
        } else {
            progressBar.resumeProgress()
        }
    }

    fun pause() {
        progressBars.getOrNull(current)?.pauseProgress()
    }

    fun resume() {
        progressBars.getOrNull(current)?.resumeProgress()
    }

    /**
     * Ends the current segment full; its callback then moves to the next story.
     */
    fun skip() {
        if (isComplete) return
        progressBars.getOrNull(current)?.endProgress(true)
    }

    /**
     * Ends the current segment empty in reverse mode; its callback then restarts the previous one.
     */
    fun reverse() {
        if (isComplete) return
        val progressBar = progressBars.getOrNull(current) ?: return
        // Set before endProgress so that the callback, which fires from it, sees reverse mode.
        isReverse = true
        progressBar.endProgress(false)
    }

    /**
     * Restarts the current segment so that it lasts [duration] ms, already [position] ms in.
     */
    fun setDurationForCurrentStory(position: Long, duration: Long) {
        val progressBar = progressBars.getOrNull(current) ?: return
        progressBar.clear()
        progressBar.setDuration(duration)
        progressBar.startAnimation()
        // Moving the start time back by position makes the bar draw as if it had already run that
        // long: with duration 10000 and position 4000 it goes on from 40 %.
        progressBar.animation?.startTime = AnimationUtils.currentAnimationTimeMillis() - position
    }

    fun destroy() {
        // Clears the bars but keeps them both in the list and in the layout.
        progressBars.forEach { it.clear() }
    }

    private fun bindViews() {
        // Old bars are cleared before they are dropped, so their animations no longer run or call
        // back.
        progressBars.forEach { it.clear() }
        progressBars.clear()
        removeAllViews()
        for (i in 0 until storiesCount) {
            val progressBar = PausableProgressBar(context, Color.WHITE, BACK_COLOR)
            // A width of 0 with weight 1 splits the row equally between the bars; the spacers keep
            // their fixed width.
            progressBar.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            progressBars.add(progressBar)
            addView(progressBar)
            // Spacers go only between bars, so 3 stories give 3 bars and 2 spacers.
            if (i + 1 < storiesCount) {
                val space = View(context)
                space.layoutParams = LayoutParams(SPACE_WIDTH_PX, LayoutParams.WRAP_CONTENT)
                addView(space)
            }
        }
    }

    companion object {
        private const val BACK_COLOR = 0x8CFFFFFF.toInt()
        /**
         * Raw pixels, not scaled by screen density.
         */
        private const val SPACE_WIDTH_PX = 5
    }
}
