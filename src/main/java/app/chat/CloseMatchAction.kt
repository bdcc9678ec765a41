/*
 * Finishes the given activity on any click, whatever view was tapped.
 */
package app.chat

import android.app.Activity
import android.view.View

/**
 * "Next" and "cancel" on the matched screen: both just close it.
 */
class CloseMatchAction(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
