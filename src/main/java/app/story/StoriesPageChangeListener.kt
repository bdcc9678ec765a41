/*
 * Reacts to ViewPager2 scroll-state changes by finding the fragment shown on the current page. It
 * calls backBoost when scrolling becomes idle and schedulePauseStory when a drag starts. Other
 * states do nothing.
 */
package app.story

import androidx.viewpager2.widget.ViewPager2
import sk.bradedor.btrfly.ui.stories.StoriesActivity
import sk.simpleoffice.btrfly.app.R

class StoriesPageChangeListener(
        activity: StoriesActivity

) : ViewPager2.OnPageChangeCallback() {

    private val activity: StoriesActivity = activity

    override fun onPageScrollStateChanged(state: Int) {
        // The tag is "f" followed by the current item, so page 2 gives "f2". If no fragment has
        // that tag, or it isn't a StoriesFragment, the safe cast gives null and the calls below
        // are skipped.
        val stories : StoriesFragment? = activity.supportFragmentManager.findFragmentByTag(
                "f${activity.findViewById<ViewPager2>(R.id.users).currentItem}"
        ) as? StoriesFragment

        when (state) {

            ViewPager2.SCROLL_STATE_IDLE -> {
                stories?.backBoost()
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                stories?.schedulePauseStory()
            }

        }

    }

}
