/*
 * Click listener that shows a short toast saying the boost is active, using the tapped view's
 * context.
 */
package boost

import android.view.View
import android.widget.Toast
import sk.simpleoffice.btrfly.app.R

/**
 * Tap on the boost indicator while a boost is running: tells the user the boost is active.
 */
class BoostActiveClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(v.context, R.string.success_boost, Toast.LENGTH_SHORT).show()
    }
}
