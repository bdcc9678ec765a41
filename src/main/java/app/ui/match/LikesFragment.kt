/*
 * Shows the likes list with the same adapter as favorites and drives it from a LikesViewModel
 * scoped to the parent fragment. After the view is created, it subscribes observers to the likes,
 * loading, refresh and empty-state LiveData, gives each of them this fragment, and wires
 * swipe-to-refresh. On every resume it writes zero to the signed-in user's like counter in
 * Firebase Realtime Database. Clicking a user opens UserDetailActivity.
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
import app.livedata.LiveDataExtensions
import app.util.AppUtils
import com.google.firebase.auth.FirebaseAuth
import app.observers.BaseFragment
import app.viewmodel.LikesViewModel
import com.google.firebase.database.FirebaseDatabase
import ui.decoration.BottomSpacingDecoration
import app.chat.ChatStateObserver
import app.chat.UiStateObserver
import app.dashboard.DashboardViewModel
import app.dashboard.LikesCountObserver
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R

class LikesFragment : BaseFragment(), StoryUserInteraction {

    companion object

    val userAdapter = FavoritesAdapter(this)

    private val likesViewModel: LikesViewModel by viewModels({ requireParentFragment() }) {
        LikesViewModel.LikesViewModelFactory(application)
    }

    /**
     * Scoped to the activity rather than the parent fragment, and built lazily, so it is first
     * created when onResume touches it.
     */
    private val dashboardViewModel: DashboardViewModel by lazy {
        val factory = DashboardViewModel.Factory(requireActivity().application)
        ViewModelProvider(requireActivity(), factory).get(DashboardViewModel::class.java)
    }

    /**
     * Exposes the same instance as likesViewModel, so the base class and this fragment work on one
     * ViewModel.
     */
    override val viewModel: LikesViewModel
        get() = likesViewModel

    /** Looks a view of this fragment up by id; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onStoryClick(user: StoryUserModel) {
        AppUtils.startActivityWithExtras(requireActivity(), UserDetailActivity::class.java, UserDetailActivity.ExtrasBuilder.buildExtras(user))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_likes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resets the like counter stored for the signed-in user
        with(dashboardViewModel) {
            val likeCount: Long? = 0L
            // The path is User_info_prod/<uid>/Stats/like. Nothing is written when no user is
            // signed in, and no completion listener is attached to setValue.
            likeCount?.let { count ->
                FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
                    FirebaseDatabase.getInstance().getReference("User_info_prod").child(uid)
                        .child("Stats").child("like").setValue(count)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decorations go on the newly inflated RecyclerView, so they do not pile up across view
        // recreation.
        val likes = view.findViewById<RecyclerView>(R.id.likes)
        likes.adapter = userAdapter
        likes.addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.user_list_space_bottom)))

        // These observers are tied to the view lifecycle, so each recreated view registers a fresh
        // set and the old ones stop with the destroyed view.
        LiveDataExtensions.observeEvent(likesViewModel.likeUsers, viewLifecycleOwner, LikesCountObserver(this, 1))
        LiveDataExtensions.observeEvent(likesViewModel.loadingState, viewLifecycleOwner, LoadingStateObserver(this, 0))
        LiveDataExtensions.observeEvent(likesViewModel.refreshState, viewLifecycleOwner, ChatStateObserver(this, 1))
        LiveDataExtensions.observeEvent(likesViewModel.likesEmpty, viewLifecycleOwner, UiStateObserver(this, 1))
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(LikesRefreshListener(this))
        likes.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

}
