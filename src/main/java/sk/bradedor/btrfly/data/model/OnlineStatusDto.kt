package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The string in the annotation is the wire key, so renaming the property leaves the JSON field
 * unchanged.
 */
data class OnlineStatusDto(
    @b_2("online_status")
    val online_status: Boolean
)
