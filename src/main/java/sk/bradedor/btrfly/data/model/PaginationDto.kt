package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The page number and counts come from the server unchanged; no bounds are checked here.
 */
data class PaginationDto(
    @b_2("total_count")
    val total_count: Int,
    @b_2("count")
    val count: Int,
    @b_2("page")
    val page: Int
)
