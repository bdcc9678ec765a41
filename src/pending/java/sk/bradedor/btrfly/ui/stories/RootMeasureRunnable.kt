/*
 * Stores a view's measured size in the fragment's rootWidth and rootHeight, then calls
 * setDataStories.
 */
package sk.bradedor.btrfly.ui.stories

import android.view.View

internal class RootMeasureRunnable(
        private val view: View,
        private val fragment: StoriesFragment
) : Runnable {
    /**
     * Run only after layout, because both sizes read 0 before measurement.
     */
    override fun run() {
        fragment.apply {
            rootWidth = this@RootMeasureRunnable.view.measuredWidth
            rootHeight = this@RootMeasureRunnable.view.measuredHeight
            setDataStories()
        }
    }
}
