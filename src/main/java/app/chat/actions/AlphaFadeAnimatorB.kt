/*
 * Fades PushMessageSnackbar's content between transparent and opaque as the bar appears and hides.
 */
package app.chat.actions

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback

class AlphaFadeAnimatorB(val layout: ConstraintLayout) : ContentViewCallback {
    override fun animateContentOut(delay:Int,duration:Int) {
        layout.alpha = 1f
        // The given delay is ignored when hiding, so the fade-out begins immediately; the fade-in
        // below honours it.
        layout.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(0).start()
    }

    override fun animateContentIn(delay:Int,duration:Int) {
        layout.alpha = 0f
        layout.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}
