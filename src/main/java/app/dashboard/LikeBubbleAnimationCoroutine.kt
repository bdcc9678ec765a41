/*
 * After a one-second delay, places the bubble at the given point, shows it only on the
 * people-around tab, and slides it 25 px down, ending in BubbleEndAction.
 */
package app.dashboard

import android.view.View
import android.widget.ImageButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

suspend fun animateLikeBubble(it: View, animatateX: Int, animateY: Int, activity: MainActivity) {
    delay(1000)
    // Centres the bubble over new_likes_btn: a 100 px bubble over a 60 px button gives 20, so x
    // becomes animatateX - 20.
    val widthDelta = (it.width - (activity.findCachedView(R.id.new_likes_btn) as ImageButton).width) / 2

    it.x = (animatateX - widthDelta).toFloat()
    it.y = animateY.toFloat()

    val navigationView: BottomNavigationView = activity.findCachedView(R.id.nav_view) as BottomNavigationView
    if (navigationView.selectedItemId == R.id.mobile_navigation_people_around) {
        it.visibility = View.VISIBLE
    }
    it.animate().translationYBy(25f).withEndAction(BubbleEndAction(it, activity)).start()

}
