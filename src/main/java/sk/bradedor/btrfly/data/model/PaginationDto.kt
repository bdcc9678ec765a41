/*
 * Holds paging counters from the JSON keys total_count, count and page as plain non-null integers.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class PaginationDto(
    @SerializedName("total_count")
    val total_count: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int
)
