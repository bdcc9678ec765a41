/*
 * Builds and starts the onboarding tour of the people-around screen after a two-second delay.
 * While the people-around item of the bottom navigation is selected, it finds four targets (the
 * nearby tab, the add-story button in the first stories row, the filter view and the second bottom
 * navigation item) and configures one pu.h_2 for each found target. A controller is queued only
 * when its key in "BubbleShowCasePrefs" reads false. The queue, passed through kn.s_2.A0, is added
 * to the list a of a new pu.j_2, and a(0) is then called on it.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.handlers.findFirstChildFragment
import kotlinx.coroutines.delay
import app.dashboard.AddStoryShowCaseListener
import app.dashboard.MenuItemShowCaseListener
import app.dashboard.MessagesShowCaseListener
import app.dashboard.PeopleAroundShowCaseListener
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import java.lang.ref.WeakReference

/**
 * Waits briefly, then shows the onboarding bubbles of the people-around screen in sequence.
 */
internal suspend fun showShowCase(fragment: PeopleAroundFragment) {
    // Suspends for 2000 ms before touching any view; if the calling coroutine is cancelled, delay
    // throws and nothing below runs.
    delay(2000L)
    // This cast sits outside the try block, so a host other than MainActivity throws to the
    // caller.
    val mainActivity = fragment.requireActivity() as MainActivity
    val arrayList = ArrayList<pu.h_2>()
    // When another navigation item is selected, arrayList stays empty and only the last three
    // lines run.
    if (mainActivity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId == R.id.mobile_navigation_people_around) {
        try {
            // The fragment is looked up again before each target; a failed cast here is caught
            // below and leaves arrayList empty.
            val peopleAroundFragment = findFirstChildFragment(mainActivity.supportFragmentManager) as PeopleAroundFragment
            val tab = peopleAroundFragment.findTabById(PeopleAroundFragment.AroundTabs.NEARBY.id)
            val tabView = tab?.view
            // Stays null when the nearby tab has no view yet, and that step is then left out.
            val bubbleController2: pu.h_2?
            if (tabView != null) {
                val bubbleController5 = pu.h_2(mainActivity)
                bubbleController5.b = mainActivity.getString(R.string.bubbleTitle1)
                bubbleController5.c = mainActivity.getString(R.string.bubbleText1)
                bubbleController5.i = WeakReference<View>(tabView)
                bubbleController5.l = false
                bubbleController5.d = true
                bubbleController5.e = "show_case_main_2"
                bubbleController5.j = PeopleAroundShowCaseListener(mainActivity)
                bubbleController2 = bubbleController5
            } else {
                bubbleController2 = null
            }
            val peopleAroundFragment2 = findFirstChildFragment(mainActivity.supportFragmentManager) as PeopleAroundFragment
            val recyclerView = peopleAroundFragment2.requireView().findViewById<RecyclerView>(R.id.fragment_people_around_stories)
            // The result of F(0) is cast to AddStoryViewHolder; any other result throws, and the
            // catch below skips all four steps.
            val holder = recyclerView.F(0) as AddStoryViewHolder
            val bubbleController3: pu.h_2?
            if (tabView != null) {
                val bubbleController6 = pu.h_2(mainActivity)
                bubbleController6.b = mainActivity.getString(R.string.bubbleTitle2)
                bubbleController6.c = mainActivity.getString(R.string.bubbleText2)
                val addStoryButton: ImageButton = holder.itemView.findViewById(R.id.addStory)
                bubbleController6.i = WeakReference<View>(addStoryButton)
                bubbleController6.l = true
                bubbleController6.d = true
                bubbleController6.e = "show_case_main_3"
                bubbleController6.j = AddStoryShowCaseListener(holder)
                bubbleController3 = bubbleController6
            } else {
                bubbleController3 = null
            }
            val peopleAroundFragment3 = findFirstChildFragment(mainActivity.supportFragmentManager) as PeopleAroundFragment
            val filterView = peopleAroundFragment3.filterView
            val bubbleController4: pu.h_2?
            if (filterView != null) {
                val bubbleController7 = pu.h_2(mainActivity)
                bubbleController7.b = mainActivity.getString(R.string.bubbleTitle3)
                bubbleController7.c = mainActivity.getString(R.string.bubbleText3)
                bubbleController7.i = WeakReference<View>(filterView)
                bubbleController7.l = false
                bubbleController7.d = true
                bubbleController7.e = "show_case_main_4"
                bubbleController7.j = MenuItemShowCaseListener(filterView)
                bubbleController4 = bubbleController7
            } else {
                bubbleController4 = null
            }
            val navView2: BottomNavigationView = mainActivity.findViewById(R.id.nav_view)
            val bottomNavigationMenuView = navView2.getChildAt(0) as BottomNavigationMenuView
            // Takes the first child of the second item in the menu view; a different layout makes
            // the casts or lookups throw, which the catch absorbs.
            val shiftingButton: View? = (bottomNavigationMenuView.getChildAt(1) as ViewGroup).getChildAt(0)
            var bubbleController: pu.h_2? = null
            if (shiftingButton != null) {
                val bubbleController8 = pu.h_2(mainActivity)
                bubbleController8.b = mainActivity.getString(R.string.bubbleTitle4)
                bubbleController8.c = mainActivity.getString(R.string.bubbleText4)
                bubbleController8.i = WeakReference<View>(shiftingButton)
                bubbleController8.l = true
                bubbleController8.d = true
                bubbleController8.e = "show_case_main_5"
                bubbleController8.j = MessagesShowCaseListener(mainActivity)
                bubbleController = bubbleController8
            }
            // The order of these adds sets the tour order: nearby tab, add story, filter, then the
            // navigation item. The default of true means a key that was never written skips its
            // step, so only keys stored as false are queued.
            if (bubbleController2 != null) {
                if (!mainActivity.getSharedPreferences("BubbleShowCasePrefs", 0).getBoolean("show_case_main_2", true)) {
                    arrayList.add(bubbleController2)
                }
            }
            if (bubbleController3 != null) {
                if (!mainActivity.getSharedPreferences("BubbleShowCasePrefs", 0).getBoolean("show_case_main_3", true)) {
                    arrayList.add(bubbleController3)
                }
            }
            if (bubbleController4 != null) {
                if (!mainActivity.getSharedPreferences("BubbleShowCasePrefs", 0).getBoolean("show_case_main_4", true)) {
                    arrayList.add(bubbleController4)
                }
            }
            if (bubbleController != null) {
                if (!mainActivity.getSharedPreferences("BubbleShowCasePrefs", 0).getBoolean("show_case_main_5", true)) {
                    arrayList.add(bubbleController)
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed, so the sequence below still runs, with an empty list
            // when the failure came during target lookup.
            print("")
        }
    }
    // These lines run even when arrayList is empty or the screen was not selected.
    val showCaseSequence = pu.j_2()
    showCaseSequence.a.addAll(kn.s_2.A0(arrayList))
    showCaseSequence.a(0)
}
