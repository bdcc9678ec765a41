/*
 * Maps touches on a view to three hooks: a downward fling, or a single tap on the view's left or
 * right half. onTouch stores half the width before passing the event to the detector, whose inner
 * listener compares each tap's x against it.
 */
package camera.touch

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.GestureDetector as TouchGestureDetector

open class SwipeTouchListener : View.OnTouchListener {

    private val gestureDetector: TouchGestureDetector

    private var halfWidth: Int = 0

    constructor(ctx: Context) {
        gestureDetector = TouchGestureDetector(ctx, SwipeGestureListener())
    }

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

        private val SWIPE_THRESHOLD: Int = 50

        private val SWIPE_VELOCITY_THRESHOLD: Int = 50

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result: Boolean = false
            return try {
                // A missing start event counts as y 0. Example: going from y 100 to 180 gives a
                // diffY of 80, which is over 50, so with a vertical speed above 50 onSwipeDown
                // runs.
                val diffY: Float = e2.y - (e1?.y ?: 0.0F)
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown()
                    }
                    result = true
                }
                result
            } catch (exception: Exception) {
                result
            }

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A width of 1080 gives 540, so a tap at x 540 goes to the right.
            if (e.x < halfWidth)
                onTapLeft()
            else
                onTapRight()

            return true
        }

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        halfWidth = v.width / 2
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * The base hooks throw, so each hook in use must be overridden.
     */
    open fun onSwipeDown(): Unit = throw NullPointerException()
    open fun onTapLeft(): Unit = throw NullPointerException()
    open fun onTapRight(): Unit = throw NullPointerException()

}
