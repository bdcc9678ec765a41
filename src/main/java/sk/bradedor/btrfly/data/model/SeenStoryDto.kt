package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The body carries only the story id, serialized under the story_id key.
 */
data class SeenStoryDto(
    @b_2("story_id")
    val story_id: String
)
