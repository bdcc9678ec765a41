package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The response is a flat string map, so nested or numeric values cannot be held.
 */
data class PurchaseResponseDto(
    @b_2("response")
    val response: Map<String, String>
)
