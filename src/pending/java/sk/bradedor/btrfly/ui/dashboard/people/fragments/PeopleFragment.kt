/*
 * Shows the general people list in a hexagon grid with a UsersAdapter. Once the view exists, each
 * users emission pushes its restriction and then its list into the adapter. Unlike the nearby
 * screen, there is no empty-state view and no refresh signal.
 */
package sk.bradedor.btrfly.ui.dashboard.people.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.databinding.FragmentPeopleAroundPeopleBinding
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2

class PeopleFragment : UsersFragment<FragmentPeopleAroundPeopleBinding, UsersAdapter>() {
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPeopleAroundPeopleBinding {
        return FragmentPeopleAroundPeopleBinding.inflate(inflater, container, false)
    }

    override val usersRecycler: HexagonRecyclerView2
        get() = binding.usersPeople

    override fun getAdapter(): UsersAdapter = UsersAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restriction goes in first, so rows created by the new list already use the current
        // blur state.
        viewModel.users.reobserve(this) {
            adapter.setRestriction(it.second)
            adapter.submitList(it.first)
        }
    }
}
