/*
 * Subscribes to the thread first, then passes its uuid to callback.
 */
package app.viewmodel

class ThreadUuidLambda(
        val viewModel: ChatViewModel,
        val callback: (threadUuid: String) -> Unit) : (String) -> Unit {

    override fun invoke(threadUUID: String) {
        viewModel.subscribeThread(threadUUID)
        callback(threadUUID)
    }
}
