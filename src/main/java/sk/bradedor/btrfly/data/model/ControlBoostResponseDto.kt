package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * boost is typed as a nullable String, not a number or flag.
 */
data class ControlBoostResponseDto(
        @b_2("boost") val boost: String?
)
