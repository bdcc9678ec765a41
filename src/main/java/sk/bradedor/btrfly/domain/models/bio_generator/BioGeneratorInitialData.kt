/*
 * Parcelable bundle of a user with an optional language, language list and answer list, so it can
 * pass through a Parcel.
 */
package sk.bradedor.btrfly.domain.models.bio_generator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sk.bradedor.btrfly.domain.models.UserModel

@Parcelize
data class BioGeneratorInitialData(
    val user: UserModel,
    val language: String?,
    val languages: List<String>?,
    val answers: List<BioGeneratorAnswer>?,
) : Parcelable
