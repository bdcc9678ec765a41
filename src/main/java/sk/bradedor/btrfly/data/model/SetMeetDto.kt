/*
 * Pairs a user_id with a type string, both bound by Gson to JSON keys of the same names.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SetMeetDto(
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("type")
    val type: String
)
