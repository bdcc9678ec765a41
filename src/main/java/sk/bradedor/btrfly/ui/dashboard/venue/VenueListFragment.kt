/*
 * Shows businesses in a pull-to-refresh list and opens a detail screen for a tapped row.
 * onViewCreated attaches the adapter, submits each paged list, mirrors isLoading into the refresh
 * spinner and sends pulls to the current business list's refresh; the fragment itself is the
 * adapter's click listener.
 */
package sk.bradedor.btrfly.ui.dashboard.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.observers.BaseFragment
import app.util.AppUtils
import app.viewmodel.BusinessListViewModel
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity

class VenueListFragment : BaseFragment(), BusinessAdapter.BusinessListener {

    override val viewModel by lazy {
        ViewModelProvider(this, BusinessListViewModel.ViewModelFactory(application))
            .get(BusinessListViewModel::class.java)
    }

    /**
     * Passing this as listener routes row taps to onBusinessClick.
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

        requireView().findViewById<RecyclerView>(R.id.business).adapter = adapter

        viewModel.pagedList.reobserve(this) {
            adapter.submitList(it)
        }

        viewModel.isLoading.reobserve(this) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = it
        }

        // A pull before businessList has a value, or with no refresh function, is ignored.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener { viewModel.businessList.value?.refresh?.invoke() }
    }

    override fun onBusinessClick(business: BusinessModel) {
        // The tapped business goes to VenueDetailActivity under the key venue.
        AppUtils.startActivityWithExtras(requireActivity(), VenueDetailActivity::class.java, arrayOf("venue" to business))
    }
}
