/*
 * Lists news button kinds, each with a suffix for event names.
 */
package sk.bradedor.btrfly.domain.models

enum class NewsButtonEventType(
    val eventSuffix: String
) {

    NEW_LIKES("_with_likes"),
    NEW_VIEWS("_with_seens"),
}
