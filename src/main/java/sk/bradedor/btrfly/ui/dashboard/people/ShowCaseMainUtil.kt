/*
 * Builds and starts an onboarding sequence on the people-around screen. After a two-second wait it
 * checks that this screen is still showing, then looks up each target view. For every target found
 * whose preference flag is false, it queues a BubbleController carrying that key and a listener
 * for the target. Finally it starts the ShowCaseSequence at the first bubble.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.AddStoryShowCaseListener
import app.dashboard.MenuItemShowCaseListener
import app.dashboard.MessagesShowCaseListener
import app.dashboard.PeopleAroundShowCaseListener
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import listeners2.BubbleController
import listeners2.BubbleEventListener
import listeners2.ShowCaseSequence
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import java.lang.ref.WeakReference

/**
 * Onboarding bubbles of the people-around screen, shown one after another: the nearby tab, the
 * add-story button, the filter menu item and the messages item of the bottom navigation.
 */
object ShowCaseMainUtil {

    /**
     * Suspends, so it needs a coroutine; the caller's scope decides whether the wait ends with the
     * fragment.
     */
    suspend fun show(fragment: PeopleAroundFragment) {
        // The pause gives the tabs, the stories list and the menu time to lay out.
        delay(2000L)
        // activity is null once the fragment is detached, which also ends here.
        val activity = fragment.activity as? MainActivity ?: return
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Only while the people-around destination is selected and the fragment still has a view.
        if (navView.selectedItemId != R.id.mobile_navigation_people_around || fragment.view == null) return
        // All bubble flags live in the preference file named by BubbleController.PREFS.
        val prefs = activity.getSharedPreferences(BubbleController.PREFS, Context.MODE_PRIVATE)
        val sequence = ShowCaseSequence()

        // A bubble is queued only for a found target whose key reads false; an absent key counts
        // as true and skips it, as for the first bubble in MainActivity.
        fun add(target: View?, title: Int, text: Int, cancelable: Boolean, key: String, listener: BubbleEventListener) {
            if (target == null || prefs.getBoolean(key, true)) return
            // Bubbles are queued in call order, so missing targets are skipped and the rest keep
            // the order tab, add story, filter, messages.
            sequence.bubbles.add(BubbleController(activity).apply {
                this.title = activity.getString(title)
                this.text = activity.getString(text)
                // A WeakReference keeps a queued bubble from holding a view that has been removed.
                targetView = WeakReference(target)
                this.cancelable = cancelable
                dismissOnTouch = true
                prefKey = key
                this.listener = listener
            })
        }

        val tabView = fragment.findTabById(PeopleAroundFragment.AroundTabs.NEARBY.id)?.view
        add(tabView, R.string.bubbleTitle1, R.string.bubbleText1, false, "show_case_main_2",
            PeopleAroundShowCaseListener(activity))
        // Position 0 of the stories list holds the add-story row once it is bound.
        val stories = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_people_around_stories)
        // Null when row 0 is not bound yet or holds another row type; the add-story bubble is then
        // left out.
        val addStoryHolder = stories.findViewHolderForAdapterPosition(0) as? AddStoryViewHolder
        if (addStoryHolder != null) {
            add(addStoryHolder.itemView.findViewById(R.id.addStory), R.string.bubbleTitle2, R.string.bubbleText2,
                true, "show_case_main_3", AddStoryShowCaseListener(addStoryHolder))
        }
        // Null when the filter item is not shown as a view, which skips its bubble.
        val filterView = activity.findViewById<ActionMenuItemView>(R.id.filter)
        if (filterView != null) {
            add(filterView, R.string.bubbleTitle3, R.string.bubbleText3, false, "show_case_main_4",
                MenuItemShowCaseListener(filterView))
        }
        // The second item of the bottom navigation menu is the messages item.
        val menuView = navView.getChildAt(0) as? BottomNavigationMenuView
        // Each as? cast turns an unexpected structure into null, and add then skips the bubble.
        val messagesItem = (menuView?.getChildAt(1) as? ViewGroup)?.getChildAt(0)
        add(messagesItem, R.string.bubbleTitle4, R.string.bubbleText4, true, "show_case_main_5",
            MessagesShowCaseListener(activity))

        // The flags were read once while queuing, so the sequence shows exactly the bubbles queued
        // above.
        sequence.show(0)
    }
}
