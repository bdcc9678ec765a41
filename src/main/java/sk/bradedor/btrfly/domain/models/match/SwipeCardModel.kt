/*
 * Holds the image URL shown on one swipe card.
 */
package sk.bradedor.btrfly.domain.models.match

data class SwipeCardModel(
    val imageUrl: String
)
