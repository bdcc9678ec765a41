/*
 * Gson-mapped media reference made of an id and a collection name, Parcelable so it can be passed
 * between components.
 */
package sk.bradedor.btrfly.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaCreateDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("collection_name")
    val collection_name: String
): Parcelable
