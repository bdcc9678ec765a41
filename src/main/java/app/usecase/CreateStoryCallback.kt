/*
 * Adapts a CreateStoryResultHandler to an RxJava Consumer, passing every accepted value straight
 * through.
 */
package app.usecase

import io.reactivex.functions.Consumer

class CreateStoryCallback(
    private val handler: CreateStoryResultHandler
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        handler(t)
    }
}
