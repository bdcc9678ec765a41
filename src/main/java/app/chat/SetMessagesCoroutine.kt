/*
 * Suspends for 750 ms and then calls the chat screen's onFinished; if the scope is cancelled
 * during the delay, the call never happens.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sk.bradedor.btrfly.ui.chat.ChatActivity

class SetMessagesCoroutine(
    val activity: ChatActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(750L)
        activity.onFinished()
    }
}
