/*
 * Does nothing on any click, whatever view is passed, including null.
 */
package app.chat

import android.view.View

/**
 * Placeholder click handling for the chat header; replaced by ClickDispatcher when the user can
 * be opened.
 */
class UserLayoutClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
