/*
 * People tab that inflates a dual hexagon layout and shows users in its secondary list through a
 * StoryUserAdapter. Once the view exists, it feeds that list the listing for the current user.
 */
package ui.people.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.switchMap
import app.databinding.DualHexagonBinding
import app.viewmodel.UserListingMapper
import livedata.observeWith
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2
import sk.simpleoffice.btrfly.app.R

class FirstTabFragment : BaseUserListFragment<DualHexagonBinding, StoryUserAdapter>() {

    override fun createAdapter() = StoryUserAdapter(this, 1)

    override fun getRecyclerView(): HexagonRecyclerView2 = binding.secondaryList

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DualHexagonBinding {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // attaches the returned view itself.
        val view = DualHexagonBinding
                .bind(inflater.inflate(R.layout.fragment_people_around_people, container, false))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // switchMap moves to the mapper's listing source whenever currentUser changes, so only
            // the latest user's listing reaches UserListObserver.
            currentUser.switchMap(UserListingMapper(this)).observeWith(this@FirstTabFragment,
                    UserListObserver(this@FirstTabFragment))
        }
    }
}
