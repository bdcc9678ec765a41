/*
 * Shows a pull-to-refresh list of StoryUserModel users from a view model it shares with its parent
 * fragment, and opens a user's detail screen on a click. The list and a restriction arrive
 * together from views, while restrictions can also update the restriction on its own, so the
 * adapter keeps whichever came last. screenLoading drives the refresh spinner, and a swipe asks
 * the view model to refresh.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kotlinx.android.synthetic.main.fragment_views.view.*
import org.jetbrains.anko.support.v4.startActivity
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseFragment
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.core.ui.hexagon.controller.BotttomSpaceDecorator
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.getUserRestriction
import sk.bradedor.btrfly.presentation.ViewsViewModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

class ViewsFragment : BaseFragment<ViewsViewModel>(), UserDetailInteraction {

    // Shares the view model with the parent fragment
    override val viewModel: ViewsViewModel by viewModels(ownerProducer = { requireParentFragment() }) { ViewsViewModel.Factory(application) }
    /**
     * Built at construction with this fragment as its UserDetailInteraction, so it outlives each
     * view and is attached again in every onViewCreated.
     */
    private val usersAdapter: SeenAdapter = SeenAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_views, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view!!.views.adapter = usersAdapter
        this.view!!.views.addItemDecoration(BotttomSpaceDecorator(resources.getDimensionPixelSize(R.dimen.user_list_space_bottom)))

        viewModel.views.reobserve(this){ (list, restriction) ->
            usersAdapter.submitList(list)
            usersAdapter.setRestriction(restriction)
        }
        viewModel.restrictions.reobserve(this){
            // Raw restrictions are turned into the adapter's form by getUserRestriction first.
            usersAdapter.setRestriction(getUserRestriction(it))
        }

        viewModel.screenLoading.reobserve(this){
            this.view!!.swipe.isRefreshing = it
        }

        this.view!!.swipe.setOnRefreshListener {
            viewModel.refresh()
        }

        super.onViewCreated(view, savedInstanceState)
    }


    private fun showUserDetail(user: StoryUserModel){
        // The pairs from getParams are spread into the intent extras.
        startActivity<UserDetailActivity>(*UserDetailActivity.getParams(user))
    }

    override fun onClick(user: StoryUserModel) {
        showUserDetail(user)
    }
}
