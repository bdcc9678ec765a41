/*
 * Fades BoostSnackbar's content in from fully transparent when it appears; hiding leaves the
 * content's alpha unchanged.
 */
package app.chat.actions

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback

class AlphaFadeAnimatorC(val layout: ConstraintLayout) : ContentViewCallback {
    override fun animateContentOut(delay:Int,duration:Int) {
    }

    override fun animateContentIn(delay:Int,duration:Int) {
        // Alpha goes to 0 at once, so the content stays hidden until the given delay has passed.
        layout.alpha = 0f
        layout.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}
