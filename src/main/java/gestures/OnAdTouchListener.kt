/*
 * Abstract touch listener that feeds a view's touches to a GestureDetector and turns the detected
 * gestures into four callbacks. onTouch records half the view's width first, and the long-press
 * handler uses it to pick a side.
 */
package gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener for an ad page: a single tap acts on the ad, a long press on the left or right
 * half moves between stories and a downward fling is reported as onSwipeBottom.
 */
abstract class OnAdTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    private var halfWidth = 0

    abstract fun onSwipeBottom()

    abstract fun onSingleTap()

    abstract fun onLongPressLeft()

    abstract fun onLongPressRight()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        halfWidth = v.width / 2
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true for the down event is required; otherwise the touch counts as unhandled
         * and the view gets no later events of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // With a width of 1080, halfWidth is 540, so x 539 counts as left and x 540 as right.
            if (e.x < halfWidth) onLongPressLeft() else onLongPressRight()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val diffY = e2.y - (e1?.y ?: 0f)
            // A fling counts when it moved more than 100 px down with a vertical speed above 100
            // px/s; an upward fling gives a negative diffY and returns false.
            if (diffY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeBottom()
                return true
            }
            return false
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
