/*
 * Runs when a bottom-navigation tab is chosen, using the tag of that tab's NavHostFragment. It
 * pops the back stack to the previous tab. For a different tab, it commits a transaction that
 * attaches the chosen fragment, makes it primary and records the change under the previous tag. It
 * then writes the chosen tag and a same-tab flag into holders shared with the caller, and
 * publishes the tab's NavController.
 */
package app.nav

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Ref
import sk.simpleoffice.btrfly.app.R

/**
 * Switches the bottom navigation to the tab with the given fragment tag
 * and publishes the [NavController] of the selected tab.
 */
class NavTabSelectedHandler(
        val fragmentManager: FragmentManager,
        val previousTag: String,
        val selectedTagHolder: Ref.ObjectRef<String?>,
        val flagHolder: Ref.BooleanRef,
        val navControllerLiveData: MutableLiveData<NavController?>,
        val pendingTags: SparseArray<String>
) : (String) -> Unit {

    override fun invoke(newlySelectedItemTag: String) {
        val fragmentManager = fragmentManager
        val previousTag = previousTag
        // The inclusive pop removes the previous tag's entry as well, so switching tabs repeatedly
        // does not pile up entries.
        fragmentManager.popBackStack(
                previousTag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // The cast throws if no fragment has this tag or if it is not a NavHostFragment.
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag)
                as NavHostFragment

        // The tab at the root of the back stack needs no transaction
        if (previousTag != newlySelectedItemTag) {
            // Commit a transaction to reorder the back stack
            val transaction = fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
            ).attach(
                    selectedFragment
            ).setPrimaryNavigationFragment(selectedFragment)
            pendingTags.forEach { _, tag ->
                if (tag != newlySelectedItemTag) {
                    transaction.detach(fragmentManager.findFragmentByTag(previousTag)!!)
                }
            }
            // The back stack entry is named after the previous tag, so the next pop by that name
            // undoes it; commit only schedules the transaction.
            transaction.addToBackStack(previousTag).setReorderingAllowed(true)
                    .commit()
        }
        selectedTagHolder.element = newlySelectedItemTag
        // True only when the chosen tab is the one already shown.
        flagHolder.element = (newlySelectedItemTag == previousTag)
        val navController: NavController = selectedFragment.navController
        // Assigning value directly requires the main thread.
        navControllerLiveData.value = navController
    }
}
