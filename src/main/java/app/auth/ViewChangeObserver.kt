/*
 * Applies LiveData values to one of six screens from a single Observer class, with kind choosing
 * both the target's type and the value's type. Kind 0 is a LoginViewModel, 1 is MainActivity, 2 is
 * ThreadsFragment, 3 is PeopleAroundFragment, 4 is SettingsFragment, and any other number is a
 * BoostFragment. Every branch casts target and value, so pairing a kind with the wrong target or
 * value throws ClassCastException. The private resolveDrawableAttr reads theme drawables for the
 * boost branch.
 */
package app.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import app.ui.match.ThreadsFragment
import boost.BoostClickListener
import boost.BoostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.owl93.dpb.CircularProgressView
import kotlinx.coroutines.launch
import timber.log.Timber
import profile.openUserProfile
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.chat.LoadingState
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.people.openNearbyTabJob
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragment
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment
import sk.simpleoffice.btrfly.app.R

/**
 * Shared LiveData observer; [kind] selects which screen [target] is and how the value is applied.
 */
class ViewChangeObserver(
        val target: Any,
        val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as LoginViewModel
                // The string itself is unused: any new String clears a pending email error, and a
                // null value throws here.
                value as String
                if (viewModel.emailErrors.value != null) {
                    viewModel.emailErrors.value = null
                }
            }
            1 -> {
                val activity = target as MainActivity
                val navController = value as NavController
                val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
                // Acts only while the people-around tab is selected.
                if (navView.selectedItemId == R.id.mobile_navigation_people_around) {
                    try {
                        // Pops back to the people-around destination while keeping it. A failure
                        // anywhere in this block falls through to the catch, including an empty
                        // fragment list for last() or a missing fragment in the cast.
                        navController.popBackStack(R.id.navigation_fragment_people_around, false)
                        val supportFragmentManager = activity.supportFragmentManager
                        val fragment = supportFragmentManager.primaryNavigationFragment
                                ?.childFragmentManager?.fragments?.last()
                        val peopleFragment = fragment as PeopleAroundFragment
                        val lifecycle = peopleFragment.lifecycle
                        // Launched in the fragment's lifecycle scope, so the job is cancelled when
                        // that lifecycle is destroyed.
                        lifecycle.coroutineScope.launch { peopleFragment.openNearbyTabJob() }
                    } catch (e: Exception) {
                        Timber.d("Cannot navigate!", e)
                        try {
                            // Fallback: navigate to people-around with open_nearby set to true; a
                            // second failure is only logged.
                            val bundle = Bundle()
                            bundle.putBoolean("open_nearby", true)
                            navController.navigate(R.id.openPeopleAround, bundle)
                        } catch (e1: Exception) {
                            Timber.d("Cannot navigate!", e1)
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as ThreadsFragment
                // Any state other than the two loading states, including null, turns the indicator
                // off; for example, LOADING_MORE gives setLoading(true).
                val state = value as LoadingState?
                if (state == LoadingState.LOADING_INITIAL || state == LoadingState.LOADING_MORE) {
                    fragment.setLoading(true)
                } else {
                    fragment.setLoading(false)
                }
            }
            3 -> {
                val fragment = target as PeopleAroundFragment
                val model = value as UserModel
                openUserProfile(fragment, model)
            }
            4 -> {
                val fragment = target as SettingsFragment
                // A null or blank text, such as "  ", hides both the divider and the
                // change-password button; any other text shows both.
                val text = value as String?
                fragment.findCachedViewById(R.id.div10).visibility =
                        if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                (fragment.findCachedViewById(R.id.changePassword) as Button).visibility =
                        if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            else -> {
                val fragment = target as BoostFragment
                val model = value as BoostResponseModel
                val view = fragment.findCachedViewById(R.id.boostIndicator) as ImageView
                // Without an available boost nothing is changed, so the indicator keeps whatever
                // state it had.
                if (fragment.viewModel.boostAvailable) {
                    view.visibility = View.VISIBLE
                    if (model.isBoostActive()) {
                        // An active boost removes the click listener, so tapping the indicator
                        // does nothing.
                        view.setOnClickListener(null)
                        view.setImageDrawable(resolveDrawableAttr(fragment.requireContext(), R.attr.boost_padding))
                        (fragment.findCachedViewById(R.id.progressBar) as CircularProgressView).visibility = View.VISIBLE
                    } else {
                        view.setImageDrawable(resolveDrawableAttr(fragment.requireContext(), R.attr.no_boost_padding))
                        view.setOnClickListener(BoostClickListener(model, fragment))
                        val progressBar = fragment.findCachedViewById(R.id.progressBar) as CircularProgressView
                        progressBar.visibility = View.VISIBLE
                        // An inactive boost shows the progress bar at 100 and makes the indicator
                        // clickable with the current model.
                        progressBar.setProgress(100f)
                    }
                }
            }
        }
    }
}

/** The drawable a theme attribute points to, or null when the theme does not set it. */
private fun resolveDrawableAttr(context: Context, attr: Int): Drawable? {
    // The array holds just the one attribute, so index 0 reads it. recycle must come after
    // getDrawable because a recycled TypedArray cannot be read.
    val attrs = context.obtainStyledAttributes(intArrayOf(attr))
    val drawable = attrs.getDrawable(0)
    attrs.recycle()
    return drawable
}
