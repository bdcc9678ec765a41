package app.dashboard

import android.view.View
import android.widget.ImageButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

/**
 * After a short delay, centers the bubble above the views button, shows it while the
 * people-around tab is selected and starts its animation.
 */
internal suspend fun showSeenBubble(bt: View, x: Int, mainActivity: MainActivity, y: Int) {
    delay(1000)
    // Centring example: a 120 px bubble over an 80 px button gives offset 20, so the bubble's left
    // edge sits 20 px left of the button.
    val offset =
        (bt.width - (mainActivity.findCachedViewById(R.id.new_views_btn) as ImageButton).width) / 2
    bt.x = (x - offset).toFloat()
    bt.y = y.toFloat()

    // The bubble stays invisible on any other tab, but the animation below still runs.
    if ((mainActivity.findCachedViewById(R.id.nav_view) as BottomNavigationView).selectedItemId
        == R.id.mobile_navigation_people_around
    ) {
        bt.visibility = View.VISIBLE
    }
    bt.animate().translationYBy(25f)
        .withEndAction(BubbleEndAction(bt, mainActivity)).start()
}
