package sk.bradedor.btrfly.data.model

import android.os.Parcelable
import kj.b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable reference to media by id and collection, without url fields.
 */
@Parcelize
data class MediaCreateDto(
    @b_2("id")
    val id: String,
    @b_2("collection_name")
    val collection_name: String
): Parcelable
