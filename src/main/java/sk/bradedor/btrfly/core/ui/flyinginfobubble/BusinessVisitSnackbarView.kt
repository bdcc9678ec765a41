/*
 * Snackbar content view that inflates the visit bubble layout into itself. As Material's
 * ContentViewCallback, it pops the business image in when the snackbar animates its content in,
 * scaling it from zero to full size with an overshoot. The animation runs a fixed 500 ms,
 * regardless of the delay and duration passed in.
 */
package sk.bradedor.btrfly.core.ui.flyinginfobubble

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import sk.simpleoffice.btrfly.app.R

import com.google.android.material.snackbar.ContentViewCallback

class BusinessVisitSnackbarView(
    ctx: Context, attr: AttributeSet?
) : ConstraintLayout(ctx, attr, 0), ContentViewCallback {

    private val viewCache = mutableMapOf<Int, View?>()
    val businessImage: ImageView

    init {
        View.inflate(
            ctx, R.layout.flying_info_bubble_visit, this
        )

        // Lets children draw into the padding area, so the image can spill past its bounds while
        // it overshoots.
        clipToPadding = false

        businessImage = findViewById(R.id.businessImage)
        val title: TextView = findViewById(R.id.title)
        val closeButton: ImageButton = findViewById(R.id.closeButton)
        val visitButton: ImageButton = findViewById(R.id.visitButton)
    }

    override fun animateContentIn(delay: Int, duration: Int) {

        val scaleX = ObjectAnimator.ofFloat(businessImage, View.SCALE_X, 0F, 1F)
        val scaleY = ObjectAnimator.ofFloat(businessImage, View.SCALE_Y, 0F, 1F)

        val animatorSet = AnimatorSet()
        // Overshoot carries the scale slightly past 1 before settling back, which gives the pop
        // effect.
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.duration = 500
        animatorSet.playTogether(scaleX, scaleY)


        animatorSet.playTogether()
        animatorSet.start()

    }

    override fun animateContentOut(delay: Int, duration: Int) {

    }

    /**
     * Looks a view up once and reuses it after that; a miss is not stored, so a later call
     * searches again.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (null == view) {
            view = findViewById(id)
            if (null != view) {
                viewCache[id] = view
            }
        }
        return view
    }
}
