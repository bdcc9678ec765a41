/*
 * Shows story users in a hexagon recycler view and turns their clicks into navigation to a user
 * detail screen or a subscriptions screen. Subclasses supply the binding, adapter and recycler
 * view. onCreateView inflates the binding, then onViewCreated builds the adapter and attaches it,
 * so neither is set before those calls. The stories view model is shared with the parent fragment,
 * and cache3 is emptied each time the view is destroyed.
 */
package ui.people.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dashboard.ThemeAttrs
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.dashboard.DashboardViewModel
import app.observers.BaseFragment
import app.util.AppUtils
import app.viewmodel.StoriesViewModel2
import app.ui.dialogs.UserDetailFragmentArgs as UserDetailArgs
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.people.StoryActions
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity
import sk.simpleoffice.btrfly.app.R
import androidx.viewbinding.ViewBinding as BindingRoot
import ui.decoration.BottomSpacingDecoration

abstract class BaseUserListFragment<VB : BindingRoot, A : StoryUserAdapter> : BaseFragment(), StoryActions {

    /**
     * Set in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: VB
    lateinit var adapter: A


    val cache3 = mutableMapOf<Any, Any>()

    fun clearCache() = cache3.clear()

    /**
     * Subclasses override this to change the fromNearby argument sent to the user detail screen.
     */
    open fun isHighlightEnabled(): Boolean = false

    // The view model is scoped to the parent fragment
    private val storiesViewModel: StoriesViewModel2 by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Built on first read of value, which needs the fragment attached to an activity; the factory
     * gets the activity's application.
     */
    val activityViewModel: Lazy<DashboardViewModel> = lazy {
        ViewModelProviders.of(requireActivity(), DashboardViewModel.Factory(requireActivity().application))
            .get(DashboardViewModel::class.java)
    }
    final override val viewModel: StoriesViewModel2 get() = storiesViewModel

    abstract fun createAdapter(): A
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun getRecyclerView(): HexagonRecyclerView2

    final override fun onAddStoryClick() {
        AppUtils.startActivityWithExtras(requireActivity(), SubscriptionsActivity::class.java, emptyArray())
    }

    final override fun onStoryClick(user: StoryUserModel) {
        (requireActivity() as MainActivity).isNavigating = false
        // Turns the user's fields into navigation arguments: nullable isVip and onlineStatus
        // become false unless exactly true, and distance becomes a string or null.
        findNavController().navigate(
            R.id.goToUser,
            UserDetailArgs(
                userId = user.id,
                fromNearby = isHighlightEnabled(),
                isNew = user.isNew,
                isBoosted = user.isBoosted,
                isVip = user.isVip == true,
                userAvatar = user.avatar,
                userName = user.name,
                userAge = user.age,
                userDistance = user.distance?.toString(),
                userOnline = user.onlineStatus == true
            ).toBundle()
        )
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        requireActivity().window.decorView.setBackgroundColor(ThemeAttrs.color(requireContext(), R.attr.white))

        binding = inflateBinding(inflater, container)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache() // vymaže cache3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built each time the view is created, replacing any earlier one.
        adapter = createAdapter()

        getRecyclerView().adapter = adapter
        getRecyclerView().addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.user_list_space_bottom)))
    }
}
