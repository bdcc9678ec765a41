/*
 * Pairs two StoryUserModel values as top and bottom entries.
 */
package sk.bradedor.btrfly.domain.models.match

import sk.bradedor.btrfly.domain.models.StoryUserModel

data class SwipeModel(
    val top: StoryUserModel,
    val bottom: StoryUserModel
)
