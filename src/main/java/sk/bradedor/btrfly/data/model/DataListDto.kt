/*
 * Wraps one page of items under the JSON key data, with pagination metadata under meta.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * meta is nullable, so JSON without a meta key still parses.
 */
data class DataListDto<out T: Any>(
    @SerializedName("data") override val data: List<T>,
    @SerializedName("meta") override val meta: PaginationDto?
) : BaseDataListDto<T, PaginationDto?>
