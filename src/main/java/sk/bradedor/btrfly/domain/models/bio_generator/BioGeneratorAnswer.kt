/*
 * Parcelable bio generator question and answer text pair; answerIndex stays null unless given.
 */
package sk.bradedor.btrfly.domain.models.bio_generator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BioGeneratorAnswer(
    val answerIndex: Int? = null,
    val q: String,
    val a: String,
) : Parcelable
