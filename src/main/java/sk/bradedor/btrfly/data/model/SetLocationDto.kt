package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The wrapper nests the location under a location key instead of sending it flat.
 */
data class SetLocationDto(
    @b_2("location")
    val location: LocationDto,
)
