/*
 * Button-driven dislike: it dismisses any snackbar, plays a short haptic tick, sets a left swipe
 * on the card stack's layout manager, scrolls to the next card and pulses the nope button.
 */
package storyactions

import android.os.Build
import android.os.VibrationEffect
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import sk.bradedor.btrfly.ui.match.MatchFragment
import sk.simpleoffice.btrfly.app.R

/**
 * The match screen's nope button: swipes the top card to the left, as a drag to the left would,
 * so onCardSwiped sends the dislike. The like button does the same to the right.
 */
class NopeClickListener(private val fragment: MatchFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.snackbar?.dismiss()

        // Predefined effects need API 29; older devices use a 60 ms vibration.
        if (Build.VERSION.SDK_INT >= 29) {
            fragment.vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else {
            @Suppress("DEPRECATION")
            fragment.vibrator.vibrate(60)
        }

        // A 200 ms swipe to the left with an accelerating curve.
        fragment.layoutManager.setSwipeAnimationSetting(
            SwipeAnimationSetting(Direction.Left, 200, AccelerateInterpolator())
        )
        // The swipe runs with the animation set just above, so setSwipeAnimationSetting must come
        // before this scroll.
        fragment.cardStackView.smoothScrollToPosition(fragment.layoutManager.topPosition + 1)

        // The button is reset to full size before it grows by 0.2 over 250 ms and shrinks back,
        // so repeated taps do not compound the size.
        val likeNo = fragment.findCachedView(R.id.likeNo) as ImageButton
        // For example, a tap while the button is at 1.1 snaps it to 1.0, grows it to 1.2, then
        // brings it back to 1.0.
        likeNo.scaleX = 1.0f
        likeNo.scaleY = 1.0f
        // The end action starts a second 250 ms animation, so one tap animates for 500 ms in all.
        likeNo.animate().scaleXBy(0.2f).scaleYBy(0.2f).setDuration(250).withEndAction {
            likeNo.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250)
        }
    }
}
