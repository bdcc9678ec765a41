package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Each b_2 string names the key; hash_ids is a non-null list.
 */
data class ThreadUsersDto(
    @field:b_2("hash_ids") val hash_ids: List<String>,
)
