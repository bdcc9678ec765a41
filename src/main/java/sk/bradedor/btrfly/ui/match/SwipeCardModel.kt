/*
 * Holds the image address shown on a single swipe card.
 */
package sk.bradedor.btrfly.ui.match

data class SwipeCardModel(
    val imageUrl: String
)
