/*
 * Splits a view into vertical thirds and turns touches into four hooks: a long press in the left
 * or right third, a downward fling, and any single tap. onTouch recomputes the third boundaries
 * from the current width before each event reaches the detector, whose inner listener reads them.
 */
package camera.touch

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.GestureDetector as TouchGestureDetector

open class ZoneTouchListener : View.OnTouchListener {

    private val gestureDetector: TouchGestureDetector

    private var leftBound: Int = 0
    private var rightBound: Int = 0

    constructor(ctx: Context) {
        gestureDetector = TouchGestureDetector(ctx, ZoneGestureListener())
    }

    inner class ZoneGestureListener : GestureDetector.SimpleOnGestureListener() {

        private val SWIPE_THRESHOLD: Int = 50

        private val SWIPE_VELOCITY_THRESHOLD: Int = 50

        /**
         * Returning true makes onTouch claim ACTION_DOWN, so the rest of the gesture is still
         * delivered.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result: Boolean = false
            return try {
                val diffY: Float = e2.y - (e1?.y ?: 0.0F)
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        // If onSwipeDown throws, result is still false, so the fling is reported
                        // as unhandled.
                        onSwipeDown()
                    }
                    result = true
                }
                result
            } catch (exception: Exception) {
                result
            }
        }

        override fun onLongPress(e: MotionEvent) {
            // a long press in the middle third does nothing
            if (e.x < leftBound)
                onLeftLongPress()
            else if (!(e.x < rightBound))
                onRightLongPress()
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap()

            return true
        }

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Integer division: a width of 1000 gives bounds of 333 and 666, so any x from 666 up
        // counts as right.
        leftBound = (v.width / 3)
        rightBound = leftBound * 2
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * The base hooks throw, so subclasses override each one they use.
     */
    open fun onLeftLongPress(): Unit = throw NullPointerException()
    open fun onRightLongPress(): Unit = throw NullPointerException()
    open fun onSwipeDown(): Unit = throw NullPointerException()
    open fun onTap(): Unit = throw NullPointerException()

}
