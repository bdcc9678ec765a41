package sk.bradedor.btrfly.ui.dashboard.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.fragment_venue_list.view.*

import org.jetbrains.anko.startActivity

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseFragment
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.presentation.VenueListViewModel
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity

class VenueListFragment : BaseFragment(), BusinessAdapter.BusinessListener {

    /**
     * Lazily built so application and the fragment are available when first used.
     */
    override val viewModel by lazy {
        ViewModelProviders.of(this, VenueListViewModel.Factory(application))
            .get(VenueListViewModel::class.java)
    }

    /**
     * The fragment itself receives row clicks.
     */
    private val adapter = BusinessAdapter(this)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_venue_list, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Adapter is attached to the new view each time the view is created.
        requireView().business.adapter = adapter

        viewModel.business.reobserve(this) {
            adapter.submitList(it)
        }

        viewModel.screenLoading.reobserve(this) {
            // The refresh indicator mirrors screenLoading, so the view model decides when it
            // stops.
            requireView().swipe.isRefreshing = it
        }

        requireView().swipe.setOnRefreshListener { viewModel.refresh() }
    }

    override fun onBusinessClick(business: BusinessModel) {
        // The clicked business is passed to the detail screen under the key "venue".
        requireActivity().startActivity<VenueDetailActivity>("venue" to business)
    }
}
