/*
 * Hosts the favorites list, a FavoritesAdapter fed with paged story users from a
 * FavoritesViewModel scoped to the parent fragment. Once the view exists, the fragment attaches
 * the adapter and decorations, subscribes to the list, refresh, empty-state and subscription
 * LiveData, and wires swipe-to-refresh. Clicking a user opens UserDetailActivity with that user's
 * extras.
 */
package app.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.livedata.LiveDataExtensions
import app.util.AppUtils
import app.observers.BaseFragment
import app.viewmodel.FavoritesViewModel
import ui.decoration.BottomSpacingDecoration
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

class FavoritesFragment : BaseFragment(), StoryUserInteraction {

    companion object

    /**
     * Created once per fragment instance and reattached to each new RecyclerView, so its list
     * survives view recreation. The fragment itself is its click handler.
     */
    val userAdapter = FavoritesAdapter(this)

    /**
     * The owner lambda makes this ViewModel belong to the parent fragment, so it outlives this
     * page and is shared with anything else that asks the parent for it.
     */
    override val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() }) {
        FavoritesViewModel.Factory(application)
    }

    /** Looks a view of this fragment up by id; null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onStoryClick(user: StoryUserModel) {
        AppUtils.startActivityWithExtras(requireActivity(), UserDetailActivity::class.java, UserDetailActivity.ExtrasBuilder.buildExtras(user))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val favorites = view.findViewById<RecyclerView>(R.id.favorites)
        favorites.adapter = userAdapter
        // Decorations are added to the RecyclerView inflated for this view, so recreating the view
        // does not stack them.
        favorites.addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.user_list_space_bottom)))

        // Observers are bound to this fragment's view lifecycle, so updates stop once the view is destroyed.
        LiveDataExtensions.observeEvent(viewModel.pagedListLive, viewLifecycleOwner) { userAdapter.submitList(it) }
        LiveDataExtensions.observeEvent(viewModel.refreshState, viewLifecycleOwner, LiveDataObserver(this, 0))
        LiveDataExtensions.observeEvent(viewModel.emptyStateLive, viewLifecycleOwner, MatchObserver(this, 0))
        LiveDataExtensions.observeEvent(viewModel.subscriptionLive, viewLifecycleOwner, MatchDataObserver(this, 0))
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(FavoritesRefreshListener(this))
        favorites.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

}
