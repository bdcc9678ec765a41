/*
 * Shows the likes list in a pull-to-refresh RecyclerView and opens user detail when a row is
 * clicked. Its LikesViewModel is scoped to the parent fragment. The list, the restriction and the
 * loading state are observed from that model, and refresh requests go back to it. The fragment
 * itself serves as the adapter's click interaction.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import kotlinx.android.synthetic.main.fragment_likes.*

import org.jetbrains.anko.support.v4.startActivity

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseFragment
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.core.ui.hexagon.controller.BotttomSpaceDecorator
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.userRestriction
import sk.bradedor.btrfly.presentation.LikesViewModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

class LikesFragment : BaseFragment(), UserDetailInteraction {
    /**
     * The owner is the parent fragment, so this fragment must be nested inside one, and the model
     * is shared across that parent's scope.
     */
    override val viewModel by viewModels<LikesViewModel>(
        { requireParentFragment() }, { LikesViewModel.Factory(this.application) })
    private val adapter = LikesAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_likes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        likes.adapter = adapter

        likes.addItemDecoration(
            BotttomSpaceDecorator(
                resources.getDimensionPixelSize(
                    R.dimen.user_list_space_bottom
                )
            )
        )

        // The restriction is set before the list is submitted, so new rows bind with the blur flag
        // that arrived with them.
        viewModel.likes.reobserve(this) {
            adapter.setRestriction(it.second)
            adapter.submitList(it.first)
        }

        // Updates only the blur state and leaves the list already submitted in place.
        viewModel.restrictions.reobserve(this) {
            adapter.setRestriction(it.userRestriction)
        }

        viewModel.screenLoading.reobserve(this)
        {
            // The spinner follows the model's loading state, so it also stops when a refresh
            // started elsewhere finishes.
            swipe.isRefreshing = it
        }

        swipe.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun showUserDetail(user: StoryUserModel) {
        startActivity<UserDetailActivity>(*UserDetailActivity.getParams(user))
    }

    override fun onClick(user: StoryUserModel) {
        showUserDetail(user)
    }
}
