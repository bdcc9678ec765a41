/*
 * Inflates the flying info bubble layout into this ConstraintLayout and keeps the image2 container
 * for animation. When onShow runs, it scales that container from zero to full size on both axes
 * together, over a fixed 500 ms with an overshoot. The x and y that onShow receives do not affect
 * the animation.
 */
package sk.bradedor.btrfly.core.ui.flyinginfobubble

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import sk.simpleoffice.btrfly.app.R

import animation.Animator2

class FlyingInfoSnackbarView : ConstraintLayout, Animator2 {

    /**
     * Kept as a field because onShow animates it after construction.
     */
    private val image2: RelativeLayout

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        View.inflate(context, R.layout.flying_info_bubble, this)

            // Lets the overshooting image draw beyond the padding instead of being clipped.
            clipToPadding = false

            val image1: RelativeLayout = findViewById(R.id.image1)
            image2 = findViewById(R.id.image2)
            val image3: RelativeLayout = findViewById(R.id.image3)
            val title: TextView = findViewById(R.id.title)
            val moreText: TextView = findViewById(R.id.moreText)
    }

    override fun onShow(x: Int, y: Int) {

        val scaleX = ObjectAnimator.ofFloat(image2, View.SCALE_X, 0F, 1F)
        val scaleY = ObjectAnimator.ofFloat(image2, View.SCALE_Y, 0F, 1F)

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.duration = 500
        animatorSet.playTogether(scaleX, scaleY)


        animatorSet.playTogether()
        animatorSet.start()

    }

    override fun onHide(y: Int) {

    }
}
