package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Unlike PaginationDto, this adds newSeenCount, which can be absent and so is nullable.
 */
data class SeenPaginationDto(
    @b_2("total_count")
    val total_count: Int,
    @b_2("count")
    val count: Int,
    @b_2("page")
    val page: Int,
    @b_2("new_seen_count")
    val newSeenCount: Int?
)
