package app.usecase

/**
 * Forwards each emitted value unchanged to the result handler.
 */
class CreateStoryCallback(
    private val handler: CreateStoryResultHandler
) : xl.d_2<Any?> {
    override fun accept(t: Any?) {
        handler(t)
    }
}
