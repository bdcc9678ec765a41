/*
 * Hosts a ViewPager2 linked to a TabLayout for the venue section. onCreateView sets the activity
 * window background and inflates the layout. onViewCreated installs a VenueViewPagerAdapter, turns
 * off swiping so users change pages through the tabs, and attaches a TabLayoutMediator whose tabs
 * are configured by VenueTabStrategy. onDestroyView undoes both steps.
 */
package sk.bradedor.btrfly.ui.dashboard.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.camera.VenueTabStrategy
import sk.simpleoffice.btrfly.app.R

class VenueFragment : androidx.fragment.app.Fragment() {

    companion object {

        const val DEFAULT_TAB = 0
    }

    /**
     * Kept so onDestroyView can detach it; null before onViewCreated and after onDestroyView.
     */
    private var tabMediator: TabLayoutMediator? = null

    val tabTitles = arrayOf(
        R.string.business, R.string.events
    )

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {

        // This changes the background of the whole activity window, not just this fragment, and
        // this fragment never restores it.
        requireActivity().window.decorView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.main_background_layer)

        return inflater.inflate(R.layout.fragment_venue, container, false)
    }

    override fun onDestroyView() {
        // Runs before super so the view still exists for requireView.
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = null
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {

        val adapter = VenueViewPagerAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.view_pager).isUserInputEnabled = false

        // Attach must come after the adapter is set, because TabLayoutMediator needs an adapter on
        // the pager when it attaches.
        tabMediator =
            TabLayoutMediator(requireView().findViewById(R.id.tabs),
                requireView().findViewById(R.id.view_pager),
                VenueTabStrategy(this))
        tabMediator?.attach()

        super.onViewCreated(view, savedInstanceState)
    }
}
