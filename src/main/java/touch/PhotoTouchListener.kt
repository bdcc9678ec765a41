/*
 * Keeps gesture state for whichever view it last touched. One-finger drags move the view by raw
 * screen deltas, ScaleGestureDetector scales it, and the angle between two pointers rotates it.
 * The detector and the angle read a copy of each event transformed by the view's matrix, giving
 * parent coordinates that stay put as the view turns.
 */
package touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.atan2

/**
 * Lets the user move, pinch-zoom and rotate the touched view. The gestures change the view's
 * translation, scale and rotation, so its transform matrix holds the result.
 */
class PhotoTouchListener(context: Context) : View.OnTouchListener {

    private var touchedView: View? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Null means there is no reference angle, so the next two-finger move only records the angle
     * and rotates nothing.
     */
    private var lastAngle: Float? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val view = touchedView ?: return false
            // Scale compounds per event and is clamped: 2.0 times a factor of 1.1 gives 2.2, while
            // 4.8 times 1.1 gives 5.28 and is held at 5.0.
            val scale = (view.scaleX * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            view.scaleX = scale
            view.scaleY = scale
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        touchedView = view
        // obtain copies the event, so transform leaves the original intact for the raw coordinates
        // and action checks below.
        val parentEvent = MotionEvent.obtain(event)
        parentEvent.transform(view.matrix)
        scaleDetector.onTouchEvent(parentEvent)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                lastAngle = null
            }
            MotionEvent.ACTION_POINTER_DOWN -> lastAngle = angle(parentEvent)
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val angle = angle(parentEvent)
                    // Rotation follows the change in angle: pointers going from 30 to 45 degrees
                    // add 15 to the view's rotation.
                    lastAngle?.let { view.rotation += angle - it }
                    lastAngle = angle
                } else if (!scaleDetector.isInProgress && !lastX.isNaN()) {
                    // For example, rawX moving from 100 to 130 adds 30 to translationX.
                    view.translationX += event.rawX - lastX
                    view.translationY += event.rawY - lastY
                }
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_POINTER_UP -> {
                lastAngle = null
                // The finger left on screen starts its drag at its next move, so the view does
                // not jump to it.
                lastX = Float.NaN
                lastY = Float.NaN
            }
            MotionEvent.ACTION_UP -> {
                // A tap without movement still counts as a click.
                if (event.eventTime - event.downTime < TAP_TIMEOUT_MS) view.performClick()
            }
        }
        parentEvent.recycle()
        return true
    }

    private fun angle(event: MotionEvent): Float {
        val dx = (event.getX(1) - event.getX(0)).toDouble()
        val dy = (event.getY(1) - event.getY(0)).toDouble()
        return Math.toDegrees(atan2(dy, dx)).toFloat()
    }

    companion object {
        private const val MIN_SCALE = 0.5f
        private const val MAX_SCALE = 5f
        /**
         * Taps are judged by time alone: an up within 200 ms of its down counts as a click even if
         * the finger moved.
         */
        private const val TAP_TIMEOUT_MS = 200L
    }
}
