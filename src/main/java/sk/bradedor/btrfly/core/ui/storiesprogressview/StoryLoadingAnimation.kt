/*
 * Draws a stroked ring that fills the view: a sweep gradient from startColor to endColor, or plain
 * light grey when status is CLICKED. In LOADING each frame draws a 270° arc, advances its start
 * angle and schedules the next frame, so the ring keeps turning until status changes. Each setter
 * invalidates, so a change shows at once.
 */
package sk.bradedor.btrfly.core.ui.storiesprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * Ring drawn around a story avatar, coloured from startColor to endColor. While LOADING a part of
 * the ring turns; UNCLICKED shows the full ring and CLICKED a grey one.
 */
class StoryLoadingAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Status { LOADING, UNCLICKED, CLICKED }

    var startColor: Int = Color.BLUE
        set(value) {
            field = value
            invalidate()
        }

    var endColor: Int = Color.BLUE
        set(value) {
            field = value
            invalidate()
        }

    var status: Status = Status.UNCLICKED
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 3 dp, converted to pixels.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val bounds = RectF()
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on its path, so insetting by half its width keeps the whole ring
        // inside the view.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        if (status == Status.CLICKED) {
            paint.shader = null
            paint.color = Color.LTGRAY
        } else {
            paint.shader = SweepGradient(width / 2f, height / 2f, startColor, endColor)
        }
        if (status == Status.LOADING) {
            canvas.drawArc(bounds, angle, 270f, false, paint)
            // At 6° per frame the arc makes one full turn every 60 frames.
            angle = (angle + 6f) % 360f
            // Only this branch schedules another frame, so leaving LOADING stops the spin after
            // the next draw.
            postInvalidateOnAnimation()
        } else {
            canvas.drawOval(bounds, paint)
        }
    }
}
