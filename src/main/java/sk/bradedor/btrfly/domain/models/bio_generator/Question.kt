/*
 * Parcelable question that keeps its source sentence and two formatted texts fixed, while answer
 * and answerIndex are vars that can change later.
 */
package sk.bradedor.btrfly.domain.models.bio_generator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Question(
    val originalQuestion: TopicResultModel.Sentence,
    val formattedQuestion: String,
    val formattedQuestionWithoutHint: String,
    var answer: String?,
    var answerIndex: Int? = null,
) : Parcelable
