/*
 * Called by TabLayoutMediator for each page; position indexes tabTitles, so tabTitles must hold at
 * least as many entries as the pager has pages.
 */
package app.camera

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import sk.bradedor.btrfly.ui.dashboard.venue.VenueFragment

/**
 * Titles the venues tab's tabs from the fragment's tabTitles, by pager position.
 */
class VenueTabStrategy(private val fragment: VenueFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(fragment.tabTitles[position])
    }
}
