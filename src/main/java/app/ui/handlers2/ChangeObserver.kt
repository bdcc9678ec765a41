/*
 * One LiveData observer class serves three screens, and the integer kind chooses how target and
 * the new value are cast and handled. Kind 0 takes a rewarded-ad load result for the boost screen.
 * It closes the loading dialog, then either publishes the stored ad or shows an error, clears the
 * ad state and starts a new ad load. Kind 1 passes a user model on to the messages screen's popup
 * handling. Any other kind shows a story snackbar at the top of the match screen for a pair of
 * blur flag and user.
 */
package app.ui.handlers2

import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.chat.actions.AlphaFadeAnimatorE
import app.chat.actions.StoryUserClickListener
import app.chat.actions.StorySnackbar
import app.image.observePopups
import app.ui.match.BlurTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

import sk.bradedor.btrfly.core.findSuitableParent
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.boost.BoostActivity
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment
import sk.bradedor.btrfly.ui.match.MatchFragment
import sk.simpleoffice.btrfly.app.R

/**
 * target and kind are fixed at construction. A target whose class does not match the kind makes
 * the cast in onChanged throw ClassCastException.
 */
internal class ChangeObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val mode = kind
        val owner = target
        // kind selects which screen the observed value belongs to
        when (mode) {
            0 -> {

                val activity = owner as BoostActivity
                // A null value takes the failure branch below. A non-null value of another type
                // throws ClassCastException.
                val loadedAd = value as RewardedAd?
                val dialog = activity.loadingDialog
                // The dialog is dismissed before the branch, so it closes whether or not an ad
                // arrived.
                dialog.dismiss()
                if (loadedAd != null) {
                    val viewModel = activity.viewModel
                    // The ad published is the one held in the view model, not loadedAd. If the
                    // view model holds none, adLiveData is left unchanged.
                    val rewardedAd = viewModel.rewardedAd
                    if (rewardedAd != null) {
                        viewModel.adLiveData.value = rewardedAd
                    }
                } else {
                    activity.showSnackbar("Ads cannot be loaded! Try later...")
                    val viewModel = activity.viewModel
                    // Both the stored ad and the LiveData are cleared before the new request, so
                    // observers see null while the new load is pending.
                    viewModel.rewardedAd = null
                    viewModel.adLiveData.value = null
                    // The new load uses the view model's Application as its context, and its
                    // result is delivered to viewModel.adListener.
                    val application = viewModel.getApplication<Application>()
                    val requestBuilder = AdRequest.Builder()
                    RewardedAd.load(
                        application,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        requestBuilder.build(),
                        viewModel.adListener
                    )
                }
                return
            }

            1
            -> {

                val fragment = owner as MessagesFragment
                // The cast is to a non-null UserModel, so a null value throws here.
                val model = value as UserModel
                val tabIndex = MessagesFragment.DEFAULT_TAB_INDEX
                fragment.observePopups(model)
                return
            }

            else
            -> {

                val fragment = owner as MatchFragment
                // The first element is the blur flag. The second is the user whose avatar and
                // click handling the snackbar shows.
                val pair = value as Pair<Boolean, StoryUserModel>
                val requestCode = MatchFragment.REQUEST_CODE2
                val defaultDuration = StorySnackbar.DEFAULT_DURATION
                // The snackbar is anchored from the activity's content view, not from the
                // fragment's own view.
                val view = fragment.requireActivity().findViewById<View>(android.R.id.content)
                val user = pair.second
                val blurred = pair.first
                // When findSuitableParent finds no host, this becomes an IllegalArgumentException
                // instead of skipping the snackbar.
                val group = view.findSuitableParent()
                    ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                // Inflating through the themed wrapper applies AppTheme_SnackbarMessage to the
                // layout and to the background drawable looked up below.
                val themedContext = ContextThemeWrapper(view.context, R.style.AppTheme_SnackbarMessage)
                val inflated = LayoutInflater.from(themedContext)
                    .inflate(R.layout.layout_snackbar_meet, group, false)
                // With attachToRoot set to false, the inflated root itself is returned, so the
                // layout's root must be a ConstraintLayout.
                val layout = inflated as ConstraintLayout
                val viewSelect = layout.findViewById<ConstraintLayout>(R.id.backgroundLayout)
                viewSelect.background = ContextCompat.getDrawable(themedContext, R.drawable.background_message)
                val snackbar = StorySnackbar(themedContext, group, layout, AlphaFadeAnimatorE(layout))
                val snackbarView = snackbar.view
                val layoutParams = snackbarView.layoutParams
                (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                snackbarView.layoutParams = layoutParams
                val closeButton = layout.findViewById<ImageButton>(R.id.layout_snackbar_close_button)
                closeButton.setOnClickListener(SnackbarCloseListener(snackbar, 1))
                val venueImage = layout.findViewById<ImageView>(R.id.venue_image)
                val avatar = user.avatar
                // For blurred users, BlurTransformation(25, 3) runs before CircleCrop. Other users
                // get only the crop. ic_logo shows while the image loads.
                val options = RequestOptions().transform(
                    if (blurred) MultiTransformation(
                        BlurTransformation(25, 3),
                        CircleCrop()
                    ) else CircleCrop()
                ).placeholder(R.drawable.ic_logo)
                // The avatar cross-fades in over 300 ms. Enabling cross-fade also fades out the
                // placeholder as the image appears.
                venueImage.loadImageAsyncListener(
                    avatar,
                    options,
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                    ),
                    null
                )
                // A tap anywhere on the layout is handled with the same blur flag, fragment and
                // user.
                layout.setOnClickListener(StoryUserClickListener(blurred, fragment, user))
                snackbar.duration = 5000
                snackbar.show()
                // The assignment replaces any snackbar reference the fragment held before.
                fragment.snackbar = snackbar

                snackbar.show()
                return
            }
        }
    }
}
