package app.dashboard

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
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
        val existing = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        if (existing != null) {
            return existing
        }
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, navHostFragment, tag)
            .commitNow()
        return navHostFragment
    }
}
