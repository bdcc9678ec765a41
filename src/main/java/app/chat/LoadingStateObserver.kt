/*
 * Observes the chat's LoadingState and, only on INITIAL_LOADED, launches SetMessagesCoroutine in
 * the activity's lifecycle scope, which cancels it when the lifecycle is destroyed.
 */
package app.chat

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.chat.LoadingState

class LoadingStateObserver(private val activity: ChatActivity) : (LoadingState?) -> Unit {
    override fun invoke(loadingState: LoadingState?) {
        if (loadingState == LoadingState.INITIAL_LOADED) {
            val chatActivity = this.activity
            chatActivity.lifecycle.coroutineScope.launch(block = SetMessagesCoroutine(chatActivity))
        }
    }
}
