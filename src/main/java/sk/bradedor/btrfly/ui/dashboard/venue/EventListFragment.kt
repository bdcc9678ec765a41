/*
 * Shows events in a pull-to-refresh list for the business UUID passed in its arguments.
 * onViewCreated attaches the adapter, feeds it each paged list from the view model, mirrors
 * readyState into the refresh spinner and routes pulls to the listing's refresh.
 */
package sk.bradedor.btrfly.ui.dashboard.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.observers.BaseFragment
import app.viewmodel.EventListViewModel
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.core.arch.reobserve

class EventListFragment : BaseFragment() {

    /**
     * Built on first access; the UUID comes from the arguments and is null when none were set.
     */
    override val viewModel by lazy {
        ViewModelProvider(this, EventListViewModel.Factory(application, arguments?.getString(
            BUSINESS_UUID)))
            .get(EventListViewModel::class.java)
    }

    /**
     * Kept as a field so it outlives view recreation; each new RecyclerView gets the same adapter
     * back in onViewCreated.
     */
    private val adapter = EventAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_list, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.events).adapter = adapter

        viewModel.pagedList.reobserve(this) {
            adapter.submitList(it)
        }

        viewModel.readyState.reobserve(this) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = it
        }

        // Does nothing if the listing has no value yet or carries no refresh function.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener { viewModel.listing.value?.refresh?.invoke() }
    }

    companion object {

        const val BUSINESS_UUID = "business_uuid"

        private fun newInstance(businessUUID: String?) = EventListFragment().apply {
            // Stored in arguments rather than a field so the UUID is restored when the system
            // recreates the fragment.
            arguments = Bundle().apply { putString(BUSINESS_UUID, businessUUID) }
        }

        fun show(
            fragmentManager: FragmentManager,
            @IdRes containerViewId: Int,
            businessUUID: String?
        ) {
            fragmentManager.beginTransaction().replace(containerViewId, newInstance(businessUUID))
                .commit()
        }
    }
}
