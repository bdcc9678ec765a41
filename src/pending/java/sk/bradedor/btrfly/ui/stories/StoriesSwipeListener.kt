/*
 * Handles touches on a regular story. Each event goes first to the base swipe detector.
 * onTouchClick then pauses the progress bar and the fragment's videoPlayer on press, and resumes
 * both on release or cancel. A swipe down closes the activity, and onTapLeft and onTapRight step
 * to the previous or next story after 150 ms.
 */
package sk.bradedor.btrfly.ui.stories

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView
import sk.bradedor.btrfly.core.ui.swipe.OnSwipeTouchListener

import timber.log.Timber

internal class StoriesSwipeListener(private val fragment: StoriesFragment, context: Context) :
        OnSwipeTouchListener(context) {
    var pressTime = 0L
    var limit = 500L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        super.onTouch(v, event)
        return onTouchClick(v, event)
    }

    private fun onTouchClick(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                fragment.requireView()
                        .findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.pause()
                // Player errors are only logged, so the progress bar pause above still holds and
                // the touch handling goes on.
                try {
                    fragment.videoPlayer?.pause()
                } catch (E: Exception) {
                    Timber.d(E, "Cannot pause video!")
                }
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val now = System.currentTimeMillis()
                fragment.requireView()
                        .findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.resume()
                try {
                    fragment.videoPlayer?.play()
                } catch (E: Exception) {
                    Timber.d(E, "Cannot start video!")
                }
                // True only for a hold longer than limit: down at 2000 ms and up at 2400 ms gives
                // 400, which is not over 500, so false.
                return limit < now - pressTime
            }
        }
        return false
    }

    override fun onSwipeBottom() {
        Timber.d("Stories onSwipeBottom!")
        fragment.requireActivity().finish()
    }

    override fun onTapLeft() {
        // The coroutine runs in the fragment's lifecycle scope, so the step is dropped if the
        // lifecycle is destroyed during the 150 ms wait.
        fragment.lifecycle.coroutineScope.launch {
            delay(150L)
            fragment.reverseStory()
        }
    }

    override fun onTapRight() {
        fragment.lifecycle.coroutineScope.launch {
            delay(150L)
            fragment.skipStory()
        }
    }
}
