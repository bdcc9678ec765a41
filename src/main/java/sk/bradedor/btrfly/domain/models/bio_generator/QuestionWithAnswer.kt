/*
 * Pairs a Question with a non-null, mutable answer string kept apart from the Question's own
 * nullable answer; create only forwards to the constructor.
 */
package sk.bradedor.btrfly.domain.models.bio_generator

data class QuestionWithAnswer(
    val question: Question,
    var answer: String
) {
    companion object {
        fun create(question: Question, answer: String): QuestionWithAnswer =
            QuestionWithAnswer(question, answer)
    }
}
