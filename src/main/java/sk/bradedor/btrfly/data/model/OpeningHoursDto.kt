package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Both bounds are nullable, so an empty or partial range can arrive.
 */
data class OpeningHoursDto(
    @b_2("from")
    val from: String?,
    @b_2("to")
    val to: String?
)
