/*
 * Abstract base for fragments that show a list of users inside a parent fragment. Subclasses
 * supply the view binding, the adapter and the RecyclerView. onCreateView builds the binding, then
 * onViewCreated creates the adapter and attaches it to usersRecycler, so usersRecycler must be
 * reachable by that point. PeopleAroundViewModel is scoped to the parent fragment, so sibling
 * child fragments share one instance, while MainViewModel is scoped to the activity. A user click
 * navigates to that user's screen, and a restricted click opens SubscriptionsActivity.
 */
package sk.bradedor.btrfly.ui.dashboard.people.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseFragment
import sk.bradedor.btrfly.core.arch.getThemeColor
import sk.bradedor.btrfly.core.ui.hexagon.controller.BotttomSpaceDecorator
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.presentation.PeopleAroundViewModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.MainViewModel
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragmentDirections
import sk.bradedor.btrfly.ui.dashboard.people.UserInteraction
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

abstract class UsersFragment<VB : ViewBinding, A : UsersAdapter> : BaseFragment(), UserInteraction {

    // Shared with the parent fragment
    override val viewModel: PeopleAroundViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Subclasses may override this; it is forwarded unchanged as the fromNearby navigation
     * argument in onClick.
     */
    internal open val fromNearby = false

    /**
     * Set in onViewCreated and binding in onCreateView; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: A
    internal lateinit var binding: VB

    abstract fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Lazy, so requireActivity runs only on first access, once the fragment is attached.
     */
    internal val viewModelMain: MainViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(),
            MainViewModel.Factory(requireActivity().application)
        )
            .get(MainViewModel::class.java)
    }

    abstract val usersRecycler: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Sets the whole activity window's background, not just this fragment's view.
        requireActivity().window.decorView.backgroundColor = getThemeColor(requireContext(), R.attr.white)
        binding = onCreateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = getAdapter()
        usersRecycler.adapter = adapter

        usersRecycler.addItemDecoration(
            BotttomSpaceDecorator(
                resources.getDimensionPixelSize(R.dimen.user_list_space_bottom)
            )
        )
    }

    abstract fun getAdapter(): A

    override fun onClick(user: StoryUserModel, position: Int, extras: FragmentNavigator.Extras?) {
        val destination = PeopleAroundFragmentDirections.goToUser(
            userId = user.id,
            userUrl = user.avatar,
            name = user.name,
            distance = user.distance?.let {
                // A non-null distance is divided by 1000 and then formatted (2500 becomes 2.5). A
                // null distance passes null through.
                requireContext().getString(
                    R.string.match_distance,
                    it.toFloat() / 1000
                )
            },
            onlineStatus = user.onlineStatus,
            fromNearby = fromNearby
        )
        (requireActivity() as MainActivity).setFirstTime(false)
        findNavController().navigate(destination)
    }

    override fun onClickRestricted() {
        // Opens the subscriptions screen with no extras.
        requireActivity().startActivity<SubscriptionsActivity>()
    }

}
