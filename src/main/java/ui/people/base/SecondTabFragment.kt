/*
 * Nearby-people tab that binds a single hexagon list, supplies a PeopleAdapter and turns
 * highlighting on. Once the view exists, it wires view model and activity view model streams to
 * observers scoped to this fragment. Those streams cover blocked state, listing count, screen
 * data, refreshes, empty events and the offline flag.
 */
package ui.people.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import app.chat.LiveDataObserver
import app.dashboard.BooleanToEventMapper
import app.dashboard.DashboardViewModel
import app.dashboard.ScreenDataObserver
import app.databinding.HexagonBinding
import app.ui.handlers.ValueChangeObserver
import livedata.observeWith
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2
import sk.simpleoffice.btrfly.app.R

class SecondTabFragment : BaseUserListFragment<HexagonBinding, PeopleAdapter>() {

    override fun isHighlightEnabled(): Boolean = true

    override fun getRecyclerView(): HexagonRecyclerView2
        = binding.hexagonList

    override fun createAdapter() = PeopleAdapter(this)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HexagonBinding {
        return HexagonBinding
                .bind(inflater.inflate(R.layout.fragment_people_around_nearby, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer gets this fragment plus an index: 0 for the blocked state, 1 for the
        // listing count and screen data.
        viewModel.restrictedListingsLive.observeWith(this, BlockedStateObserver(this, 0))
        viewModel.listingCount.observeWith(this, ValueChangeObserver(this, 1))
        viewModel.screenData.observeWith(this, ScreenDataObserver(this, 1))
        // Any refresh event redraws every row, not just the changed ones.
        viewModel.refreshEvents.observeWith(this, Observer { adapter.notifyDataSetChanged() })
        // emptyEvent is held on the DashboardViewModel class rather than an instance, so it is
        // shared, and each emission reruns the filter mapping.
        DashboardViewModel.emptyEvent.observeWith(this, Observer {
            viewModel.listingsByFiltersMapper()
        })
        // activityViewModel is a Lazy, so reading value here creates it on first use. switchMap
        // re-sources the observed data on each change of the offline flag.
        activityViewModel.value.run {
            isOffline.switchMap(BooleanToEventMapper(this))
                    .observeWith(this@SecondTabFragment, LiveDataObserver(this@SecondTabFragment, 1))
        }
    }
}
