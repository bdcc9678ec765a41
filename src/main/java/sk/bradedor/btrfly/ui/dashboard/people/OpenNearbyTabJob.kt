/*
 * Suspending extension that waits 200 ms, then selects the Nearby tab in the fragment's tab layout
 * if a tab with that id is found.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.delay

import sk.simpleoffice.btrfly.app.R

suspend fun PeopleAroundFragment.openNearbyTabJob() {
    delay(200)
    findTabById(PeopleAroundFragment.AroundTabs.NEARBY.id)?.let {
        (findCachedView(R.id.fragment_people_around_tabLayout) as TabLayout).selectTab(it, true)
    }
}
