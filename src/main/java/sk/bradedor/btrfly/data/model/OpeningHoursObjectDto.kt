package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Same shape as OpeningHoursDto; the two types are kept apart and are not interchangeable.
 */
data class OpeningHoursObjectDto(
    @b_2("from")
    val from: String?,
    @b_2("to")
    val to: String?
)
