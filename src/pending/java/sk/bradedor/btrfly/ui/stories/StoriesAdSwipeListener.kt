/*
 * Handles touches on an ad in the stories screen. Each event goes first to the base swipe and
 * long-press detector. onTouchClick then pauses the story progress bar on press and resumes it on
 * release once adLoader has finished loading. A swipe down closes the activity, a tap clicks the
 * ad's call-to-action button, and onLongPressLeft and onLongPressRight step to the previous or
 * next story after 150 ms.
 */
package sk.bradedor.btrfly.ui.stories

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.Button

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView
import sk.bradedor.btrfly.core.ui.swipe.OnSwipeTouchWithLongPressListener

import timber.log.Timber

internal class StoriesAdSwipeListener(private val fragment: StoriesFragment, context: Context) :
        OnSwipeTouchWithLongPressListener(context) {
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
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // While adLoader is null or still loading, the check is false, so the bar stays
                // paused and false is returned.
                if (fragment.adLoader?.isLoading == false) {
                    val now = System.currentTimeMillis()
                    fragment.requireView()
                            .findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.resume()
                    // True only for a hold longer than limit: pressed at 1000 ms and released at
                    // 1600 ms gives 600 > 500, so true.
                    return limit < now - pressTime
                }
            }
        }
        return false
    }

    override fun onSwipeBottom() {
        Timber.d("Stories Ad onSwipeBottom!")
        fragment.requireActivity().finish()
    }

    override fun onTap() {
        fragment.requireView().findViewById<Button>(R.id.ad_call_to_action).performClick()
    }

    override fun onLongPressLeft() {
        fragment.lifecycle.coroutineScope.launch {
            delay(150L)
            fragment.reverseStory()
        }
    }

    override fun onLongPressRight() {
        fragment.lifecycle.coroutineScope.launch {
            delay(150L)
            fragment.skipStory()
        }
    }
}
