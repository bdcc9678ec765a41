/*
 * Pairs a language code with an integer level, both non-null in Kotlin.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class LanguageDto(
    @SerializedName("code") val code: String,
    @SerializedName("level") val level: Int,
)
