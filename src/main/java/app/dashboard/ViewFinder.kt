/*
 * Helpers for MainActivity: obtainNavHostFragment reuses or adds a nav host by tag, and the rating
 * helpers show the rate sheet and persist its conditions. showRateAppDialog updates the conditions
 * and then calls saveRatingConditions, so each showing is written back as JSON.
 */
package app.dashboard

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.rating.RateAppDialog
import java.util.Calendar
import sk.bradedor.btrfly.domain.models.RatingConditionsData
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import storage.GsonHolder
import sk.simpleoffice.btrfly.app.R

/**
 * Finds the tab fragments of the bottom navigation.
 */
object ViewFinder {

    /**
     * Returns the NavHostFragment added under tag, or creates one for navGraphId and adds it to
     * the nav_host_fragment container under that tag. The add is committed at once, so the
     * fragment's NavController is ready when this returns.
     */
    @JvmStatic
    fun obtainNavHostFragment(fragmentManager: FragmentManager, tag: String, navGraphId: Int): NavHostFragment {
        // Casts the found fragment; a fragment of another type under this tag throws
        // ClassCastException instead of being replaced.
        val existing = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        if (existing != null) {
            return existing
        }
        val navHostFragment = NavHostFragment.create(navGraphId)
        // commitNow throws if the manager is already executing transactions, so this must not be
        // reached from inside one.
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, navHostFragment, tag)
            .commitNow()
        return navHostFragment
    }

    /**
     * Stores the data as JSON under one key in the default preferences (where MultiEventObserver
     * reads it), replacing any earlier value; apply() writes in the background.
     */
    @JvmStatic
    fun saveRatingConditions(mainActivity: MainActivity, ratingConditionsData: RatingConditionsData) {
        // Gson serializes the whole object, so every field of RatingConditionsData is stored,
        // including those that showRateAppDialog sets.
        val json = GsonHolder.gson.toJson(ratingConditionsData)
        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
            .putString("KEY_RATING_CONDITIONS_DATA", json).apply()
    }

    /**
     * The tag check stops a second sheet stacking on one already shown. The view count and
     * timestamp change only when a sheet is actually shown.
     */
    @JvmStatic
    fun showRateAppDialog(fragmentManager: FragmentManager, mainActivity: MainActivity, ratingConditionsData: RatingConditionsData) {
        if (fragmentManager.findFragmentByTag("rate_app_bottom_sheet") == null) {
            RateAppDialog().show(fragmentManager, "rate_app_bottom_sheet")
            ratingConditionsData.appVersion = "1.6.5"
            // Counted up from the passed-in data, e.g. 2 becomes 3; the caller's object is changed
            // in place.
            ratingConditionsData.numberOfViews = ratingConditionsData.numberOfViews + 1
            // Epoch milliseconds of now, the same clock as System.currentTimeMillis.
            ratingConditionsData.lastViewDateMilis = Calendar.getInstance().timeInMillis
            saveRatingConditions(mainActivity, ratingConditionsData)
        }
    }
}
