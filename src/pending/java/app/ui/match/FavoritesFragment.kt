package app.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import al.LiveDataExtensions
import app.util.AppUtils
import app.observers.BaseFragment
import app.viewmodel.FavoritesViewModel
import ui.decoration.BottomSpacingDecoration
import kotlinx.android.synthetic.main.fragment_favorites.*
import app.dashboard.FavoritesObserver
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import w0.FavoritesRefreshListener

class FavoritesFragment : BaseFragment(), StoryUserInteraction {

    companion object

    private val adapter = FavoritesListAdapter(this)

    /**
     * Scoping the view model to the parent fragment lets the other pages under the same parent
     * share this instance instead of each creating its own.
     */
    private val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() }) {
        FavoritesViewModel.Factory(applicationInstance)
    }

    override fun getViewModel(): FavoritesViewModel {
        return viewModel
    }

    override fun onStoryClick(user: StoryUserModel) {
        AppUtils.startActivityWithExtras(requireActivity(), UserDetailActivity::class.java, *UserDetailActivity.ExtrasBuilder.buildExtras(user))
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

        // Bottom spacing is added before the divider, and item decorations are applied in the
        // order they are added.
        favorites.adapter = adapter
        favorites.addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.user_list_space_bottom)))

        // Observers are bound to this fragment's lifecycle, so updates stop once it is destroyed.
        LiveDataExtensions.observe(viewModel.pagedListLive, this, FavoritesObserver(this, 1))
        LiveDataExtensions.observe(viewModel.refreshState, this, FavoritesStateObserver(this, 0))
        LiveDataExtensions.observe(viewModel.emptyLive, this, FavoritesEmptyObserver(this, 0))
        // A pull to refresh is handled by a listener that receives this fragment.
        swipe.setOnRefreshListener(FavoritesRefreshListener(this))
        favorites.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

}
