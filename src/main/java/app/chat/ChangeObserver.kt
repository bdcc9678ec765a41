/*
 * Routes a LiveData change to one of three screens, chosen by the kind given at construction. Kind
 * 0 treats target as the chat screen and may start a scroll job. Kind 1 treats it as the settings
 * screen and shows the value as text that can be copied. Any other kind treats it as the stories
 * screen and rebinds its like button. The casts of target and value must match the kind, or
 * onChanged throws ClassCastException.
 */
package app.chat

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import listeners.CopyUserIdListener
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment
import sk.simpleoffice.btrfly.app.R
import app.story.StoriesFragment

class ChangeObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ChatActivity
                val recyclerView = activity.findCachedViewById(R.id.messages) as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                // The scroll job starts only when item 1 is the first visible row; any other
                // position, including -1 for an empty list, does nothing.
                if (firstVisibleIndex == 1) {
                    activity.lifecycle.coroutineScope.launch(block = ChatActivity.ScrollJob(activity))
                }
            }

            1 -> {
                val fragment = target as SettingsFragment
                // The same string fills the support_id text and goes to the click listener; a null
                // value fails this cast.
                val openChat = value as String
                (fragment.findCachedViewById(R.id.support_id) as TextView).setText(openChat)
                (fragment.findCachedViewById(R.id.support_id) as TextView)
                    .setOnClickListener(CopyUserIdListener(fragment, openChat))
            }

            else -> {
                val fragment = target as StoriesFragment
                val model = value as StoryUserModel
                fragment.bindLikeButton(model)
            }
        }
    }
}
