package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName names the key; hash_ids is a non-null list.
 */
data class ThreadUsersDto(
    @field:SerializedName("hash_ids") val hash_ids: List<String>,
)
