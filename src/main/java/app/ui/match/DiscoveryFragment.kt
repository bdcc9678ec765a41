/*
 * Shows a list through StoryUsersAdapter in a RecyclerView with pull-to-refresh and opens
 * UserDetailActivity for a tapped user. The adapter is created with the fragment and attached to
 * each new view in onViewCreated, which also registers view-lifecycle observers on SeenViewModel's
 * live data. Views are found once by id and cached until the view is destroyed. Each resume resets
 * the signed-in user's seen counter in the Firebase Realtime Database.
 */
package app.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.ChangeObserver2
import app.chat.ScreenObserver
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import app.dashboard.DashboardViewModel
import ui.decoration.BottomSpacingDecoration
import app.livedata.LiveDataExtensions
import app.observers.BaseFragment
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R
import app.util.AppUtils
import app.viewmodel.SeenViewModel

class DiscoveryFragment : BaseFragment(), StoryUserInteraction {

    companion object {

        const val HOST_INDEX = 0
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? {
        // On a miss, searches the current view and caches only a found view; with no view yet or
        // an absent id it returns null and caches nothing.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearCache() {
        viewCache.clear()
    }

    // Scoped to the parent fragment so sibling pages share it
    private val seenViewModel = viewModels<SeenViewModel>(ownerProducer = { requireParentFragment() }) {
        SeenViewModel.Factory(application)
    }

    /**
     * Activity scoped, so all fragments of one activity share it; lazy so requireActivity runs
     * only once attached.
     */
    private val dashboardViewModel: Lazy<DashboardViewModel> = lazy {
        ViewModelProvider(
            requireActivity(),
            DashboardViewModel.Factory(requireActivity().application)
        ).get(DashboardViewModel::class.java)
    }

    /**
     * Built with the fragment, not the view, so the same adapter is reattached after the view is
     * recreated.
     */
    val adapter = StoryUsersAdapter(this@DiscoveryFragment)

    override val viewModel: SeenViewModel
        get() = seenViewModel.value

    override fun onStoryClick(user: StoryUserModel) {
        startActivityForResult(
            AppUtils.createIntentWithExtras(
                requireActivity(),
                UserDetailActivity::class.java,
                UserDetailActivity.ExtrasBuilder.buildExtras(user)
            ), 46679
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_views, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed layout, which findCachedView would otherwise return after
        // recreation.
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        // Creates the shared view model before the seen counter is reset
        dashboardViewModel.value
        // Skipped without a signed-in user; the write of 0 to User_info_prod/<uid>/Stats/seen is
        // not awaited.
        FirebaseAuth.getInstance().currentUser?.uid?.let {
            FirebaseDatabase.getInstance()
                .getReference("User_info_prod")
                .child(it).child("Stats")
                .child("seen").setValue(0L)
        }
    }

    /**
     * Casts throw if an id is absent or names another view type; the list gets bottom spacing,
     * then a vertical divider.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedView(R.id.views) as RecyclerView).adapter = adapter
        (findCachedView(R.id.views) as RecyclerView).addItemDecoration(
            BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.user_list_space_bottom))
        )
        // Bound to viewLifecycleOwner, so observers end with the view instead of piling up across
        // recreations.
        LiveDataExtensions.observeEvent(
            viewModel.restrictedLive,
            viewLifecycleOwner,
            RestrictionPairObserver(this@DiscoveryFragment)
        )
        LiveDataExtensions.observeEvent(viewModel.subscriptionLive, viewLifecycleOwner, SubscriptionObserver(this@DiscoveryFragment))
        LiveDataExtensions.observeEvent(viewModel.seenCountLive, viewLifecycleOwner, ScreenObserver(this@DiscoveryFragment, 1))
        LiveDataExtensions.observeEvent(viewModel.changeLive, viewLifecycleOwner, ChangeObserver2(this@DiscoveryFragment, 1))
        (findCachedView(R.id.swipe) as SwipeRefreshLayout).setOnRefreshListener(
            RefreshListener(
                this@DiscoveryFragment
            )
        )
        (findCachedView(R.id.views) as RecyclerView).addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        super.onViewCreated(view, savedInstanceState)
    }
}
