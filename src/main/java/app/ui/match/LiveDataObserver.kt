/*
 * A single Observer that picks its work from kind. For 1 it copies a user's favorite flag into the
 * match fragment's paged list; for 0 it drives the favorites refresh spinner. For any other kind
 * it builds one story page per story that has files, sets up the stories pager and jumps to a
 * start page. target and value are cast to the types each branch expects, so a wrong pairing
 * throws ClassCastException.
 */
package app.ui.match

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.story.FragmentListAdapter
import app.story.StoriesFragment
import app.story.StoriesPageChangeListener
import app.viewmodel.StoryFeedViewModel
import functional.Some
import sk.bradedor.btrfly.domain.models.Story
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.data
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.ui.match.MatchFragment
import sk.bradedor.btrfly.ui.stories.StoriesActivity
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

class LiveDataObserver(private val target: Any, private val kind: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {  // match observer
                val fragment = target as MatchFragment
                val user = value as UserModel
                val viewModel = fragment.viewModel

                // If the paged list is not set yet, this is null and nothing changes; otherwise
                // each loaded entry whose data id equals the user's id gets the user's isFavorite,
                // set on the object itself, and no new list is posted.
                val consumed = viewModel.pagedListLiveData.value?.snapshot()

                if (consumed != null) {
                    for (elem in consumed) {
                        if (elem.data()?.id == user.id) {
                            elem.data()?.isFavorite = user.isFavorite
                        }
                    }
                }
                // The value is left in place: a new observer after the view is recreated applies
                // the same flags again, which changes nothing.
            }
            0 -> {  // favorites observer
                val fragment = target as FavoritesFragment
                val isLoading = value as Boolean
                // requireView throws if the fragment has no view when the value changes.
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = isLoading
            }
            else -> {
                val activity = target as StoriesActivity
                // A null list is treated as empty, which leads to finish below.
                val storiesList = value as List<Story>?
                val fragments = arrayListOf<Fragment>()
                (storiesList?.filterNotNull() ?: emptyList()).forEach {
                    // Stories with no files are skipped; each other story gets its own fragment
                    // whose arguments hold a one-element list under storiesData, so pager page i
                    // shows the i-th story that has files.
                    if (it.files.any()) {
                        val stories = arrayListOf(it)
                        val arguments = Bundle()
                        arguments.putSerializable("storiesData", stories)
                        val fragment = StoriesFragment()
                        fragment.arguments = arguments
                        fragments.add(fragment)
                    }
                }

                // With nothing to show, the activity closes instead of showing an empty pager.
                if (fragments.isEmpty()) {
                    activity.finish()
                } else {
                    activity.findViewById<ViewPager2>(R.id.users).setPageTransformer(
                        StoriesCubeTransformer()
                    )
                    activity.findViewById<ViewPager2>(R.id.users).registerOnPageChangeCallback(
                        StoriesPageChangeListener(
                            activity
                        )
                    )
                    // The adapter is kept on the activity and also set on the pager, and it
                    // replaces the previous one each time the list changes.
                    activity.storiesAdapter =
                        FragmentListAdapter(
                            activity.supportFragmentManager,
                            activity.lifecycle,
                            fragments
                        )
                    activity.findViewById<ViewPager2>(R.id.users).adapter = activity.storiesAdapter
                    activity.findViewById<ViewPager2>(R.id.users).orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    val users = activity.findViewById<ViewPager2>(R.id.users)
                    // Raise the touch slop of the pager's inner RecyclerView so swiping needs a longer drag.
                    try {
                        // The private fields are looked up by these exact names. If either is
                        // absent, the catch logs and the pager keeps its default slop.
                        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                        recyclerViewField.isAccessible = true
                        val recyclerView = recyclerViewField.get(users) as RecyclerView
                        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                        touchSlopField.isAccessible = true
                        // The original slop is saved as a tag on the RecyclerView the first time,
                        // so later changes start from it again: an original 8 gives 32 each time,
                        // not 32 and then 128.
                        val touchSlop = (recyclerView.getTag(R.id.users) as? Int)
                            ?: (touchSlopField.get(recyclerView) as Int).also { recyclerView.setTag(R.id.users, it) }
                        // Four times the original value, so a slop of 8 becomes 32.
                        touchSlopField.set(recyclerView, touchSlop * 4)
                    } catch (e: Exception) {
                        Timber.e(e, "Cannot reduce ViewPager2 drag sensitivity!")
                    }
                    val viewModel: StoryFeedViewModel =
                        activity.viewModel
                    // If the active subscription is not a Some, getUserStatus is called on null.
                    val status =
                        (viewModel.subscriptionRepo.getActiveSubscribe() as? Some)?.value
                            .getUserStatus()
                    val startIndex = viewModel.hoursAgoFilter
                    // With ads shown, the position is shifted by the ad pages placed before it.
                    val position = if (startIndex != null) {
                        // With ads shown, startIndex 25 gives 24 / 10 + 25 = 27, 10 gives 10 and
                        // 11 gives 12; with no hoursAgoFilter the pager opens on page 0.
                        if (status.showAds) (startIndex - 1) / 10 + startIndex else startIndex
                    } else {
                        0
                    }
                    // The jump has no animation, so the pager opens directly on that page.
                    activity.findViewById<ViewPager2>(R.id.users).setCurrentItem(
                        position, false
                    )
                }
            }
        }
    }
}
