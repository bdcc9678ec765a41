/*
 * Routes each value from an observed stream to one UI target, with the integer type fixed at
 * construction deciding how both the target and the value are cast. Type 0 takes push-message
 * events on a BaseActivity and either shows a snackbar, stored in the activity's snackbar field,
 * or hands the item to the activity's view model. Type 1 takes a Boolean that reorders
 * MainActivity's top-level views, type 2 takes a subscription that drives the story viewers sheet,
 * and any other type passes a UserModel to the user detail popups. Casts are unchecked, so a wrong
 * target or value fails with ClassCastException on the first emission.
 */
package app.observers

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.BasicSnackbar
import app.chat.actions.BoostSnackbar
import app.chat.actions.MatchingSnackbar
import app.chat.actions.PushMessageSnackbar
import app.image.observePopups
import app.story.ViewersBottomSheet
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.getUserRestriction
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R

// Shared observer; [type] selects which kind of target and value is handled.
class EventObserver internal constructor(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {

    /**
     * Runs on every emission; the when below branches only on type, never on the runtime class of
     * value, so the caller must keep the two consistent.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity = target as BaseActivity
                // A null from getContentIfNotHandled, however produced, skips the whole dispatch,
                // so nothing is shown for that emission.
                val item = (value as Event<PushMessageModel?>).getContentIfNotHandled()
                if (item != null) {
                    when (item) {
                        is PushMessageModel.Chat -> {
                            // Chat and screenshot pushes both defer the UI to a UserResultHandler
                            // that holds sender, recipient and the push itself, and that handler
                            // is what the view model's user load receives.
                            val senderId = item.senderId
                            val recipientId = item.recipientId
                            activity.viewModel.loadUser(
                                UserResultHandler(
                                    activity,
                                    senderId,
                                    recipientId,
                                    item
                                )
                            )
                        }

                        is PushMessageModel.Screenshot -> {
                            val senderId = item.senderId
                            val recipientId = item.recipientId
                            activity.viewModel.loadUser(
                                UserResultHandler(
                                    activity,
                                    senderId,
                                    recipientId,
                                    item
                                )
                            )
                        }

                        is PushMessageModel.NewLikes -> {
                            // show() runs inside apply before the assignment, so the snackbar is
                            // already visible when it replaces whatever the activity held in
                            // snackbar.
                            activity.snackbar = PushMessageSnackbar.PushMessageSnackbarFactory.create(
                                activity,
                                activity.findViewById(android.R.id.content),
                                item.title,
                                item.body,
                                item
                            ).apply { show() }
                        }

                        is PushMessageModel.NewMeets -> {
                            activity.snackbar = PushMessageSnackbar.PushMessageSnackbarFactory.create(
                                activity,
                                activity.findViewById(android.R.id.content),
                                item.title,
                                item.body,
                                item
                            ).apply { show() }
                        }

                        is PushMessageModel.Matching -> {
                            // Matching pushes use their own snackbar factory but the same
                            // arguments: the content root, title, body and the push item.
                            activity.snackbar = MatchingSnackbar.MatchingSnackbarFactory.create(
                                activity,
                                activity.findViewById(android.R.id.content),
                                item.title,
                                item.body,
                                item
                            ).apply { show() }
                        }

                        is PushMessageModel.Boost -> {
                            activity.snackbar = BoostSnackbar.BoostSnackbarFactory.create(
                                activity,
                                activity.findViewById(android.R.id.content),
                                item.title,
                                item.body,
                                item
                            ).apply { show() }
                        }

                        is PushMessageModel.BusinessAction -> {
                            // Business actions go to the view model with their id and the push
                            // rather than straight to a snackbar, so the business is loaded first.
                            val businessId = item.businessId
                            activity.viewModel.loadBusiness(businessId, item)
                        }

                        is PushMessageModel.Custom -> {
                            activity.viewModel.handleNotification(item)
                        }

                        is PushMessageModel.BoostExpiration -> {
                            // Boost expiration passes no title or body, unlike the other snackbar
                            // branches.
                            activity.snackbar = BasicSnackbar.BasicSnackbarFactory.create(
                                activity,
                                activity.findViewById(android.R.id.content)
                            ).apply { show() }
                        }

                        // Other pushes (BusinessLog) show nothing here.
                        else -> {}
                    }
                }
            }

            1 -> {
                val activity = target as MainActivity
                // A null value throws NullPointerException at the !! here; true lifts the toolbar
                // layout, false lifts the navigation host instead.
                if ((value as Boolean?)!!) {
                    activity.findViewById<ConstraintLayout>(R.id.toolbarLayout).bringToFront()
                } else {
                    activity.findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                        .bringToFront()
                }
                // bringToFront moves a view to the end of its parent's child order, so raising
                // both navigation views last keeps them above whichever of toolbar or host was
                // raised just before, provided they share that parent.
                activity.findViewById<BottomNavigationView>(R.id.nav_view).bringToFront()
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).bringToFront()
            }

            2 -> {
                val bottomSheet = target as ViewersBottomSheet
                val user = value as ActiveSubscriptionModel?
                val restriction = user.getUserRestriction()
                // The adapter gets the new restriction before notifyDataSetChanged, so every
                // rebound row sees it.
                bottomSheet.viewersAdapter.userRestriction = restriction
                bottomSheet.viewersAdapter.notifyDataSetChanged()
                // showStoryViewers picks between the viewers list and the no-subscription group,
                // and exactly one of the two is left visible.
                if (user.getUserRestriction().userStatus.showStoryViewers) {
                    bottomSheet.requireView().findViewById<RecyclerView>(R.id.viewers).visibility =
                        View.VISIBLE
                    bottomSheet.requireView().findViewById<Group>(R.id.group_no_subscriptions).visibility =
                        View.GONE
                } else {
                    bottomSheet.requireView().findViewById<RecyclerView>(R.id.viewers).visibility =
                        View.GONE
                    bottomSheet.requireView().findViewById<Group>(R.id.group_no_subscriptions).visibility =
                        View.VISIBLE
                }
            }

            else -> {
                // Every type other than 0, 1 and 2 lands here, so the target must be a
                // UserDetailFragment and the value a non-null UserModel.
                val userDetailFragment = target as UserDetailFragment
                userDetailFragment.observePopups(value as UserModel)
            }
        }
    }
}
