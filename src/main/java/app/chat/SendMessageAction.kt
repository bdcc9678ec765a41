/*
 * Posts an OpenChatEvent to the view model's matchEvents; whoever observes that value does the
 * opening.
 */
package app.chat

import android.view.View
import app.observers.BaseChatViewModel.UsersMatchedEvent
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity

/**
 * "Send message" on the matched screen: asks for the chat with the matched user to be opened. The
 * thread is not known yet, so the chat screen creates it with the first message.
 */
class SendMessageAction(
    private val activity: UsersMatchedActivity,
    private val users: Pair<UserModel, StoryUserModel>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val (me, matched) = users
        // Built from the own id, the matched id, the own fbUid, a null thread and the own name,
        // which becomes an empty string when missing.
        activity.viewModel.matchEvents.value =
            UsersMatchedEvent.OpenChatEvent(me.id, matched.id, me.fbUid, null, me.name ?: "")
    }
}
