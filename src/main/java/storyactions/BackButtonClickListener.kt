/*
 * Handles the rewind button with the fragment's card stack layout manager and its view model. It
 * hides any open snackbar, then reads the active subscription from the repository. Users with a
 * subscription get the rewind animation and a scroll back by one card while pageNumber drops to
 * match; the others go to SubscriptionsActivity with no extras.
 */
package storyactions

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.util.AppUtils.Companion.startActivityWithExtras
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import functional.Some
import sk.bradedor.btrfly.ui.match.MatchFragment
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

/**
 * The match screen's back button: brings the last swiped card back. Rewinding needs an active
 * subscription; without one the subscriptions screen opens instead.
 */
class BackButtonClickListener(private val fragment: MatchFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.snackbar?.dismiss()
        val viewModel = fragment.getViewModel()
        // Any value that is not a Some gives null here.
        val activeSubscription = (viewModel.subscriptionRepository.getActiveSubscribe() as? Some)?.value

        // A subscription object whose active field is null counts as none, so the user is sent to
        // buy one.
        if (activeSubscription?.active == null) {
            startActivityWithExtras(fragment.requireActivity(), SubscriptionsActivity::class.java, emptyArray())
        } else {
            // The card comes back from the bottom over 200 ms with a decelerating curve.
            fragment.layoutManager.setRewindAnimationSetting(
                RewindAnimationSetting(Direction.Bottom, 200, DecelerateInterpolator())
            )
            // The page counter never drops below 0: at the first card the tap does nothing,
            // otherwise, for example, 3 becomes 2 and the previous card returns.
            if (viewModel.pageNumber > 0) {
                viewModel.pageNumber--
                fragment.cardStackView.smoothScrollToPosition(fragment.layoutManager.topPosition - 1)
            }
        }
    }
}
