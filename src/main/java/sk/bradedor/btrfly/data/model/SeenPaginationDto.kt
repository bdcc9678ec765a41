/*
 * Has the counters of PaginationDto plus newSeenCount, read from new_seen_count and nullable so
 * that responses without that key still parse.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SeenPaginationDto(
    @SerializedName("total_count")
    val total_count: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("new_seen_count")
    val newSeenCount: Int?
)
