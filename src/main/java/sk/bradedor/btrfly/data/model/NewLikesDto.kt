package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * New like count plus a flag telling whether to show a popup.
 */
data class NewLikesDto(
    @b_2("count")
    val count: Int,
    @b_2("popup")
    val popup: Boolean,
)
