package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * The app's language, as an ISO language code, sent under the language key.
 */
data class SetUserLanguageDto(
    @SerializedName("language")
    val language: String
)
