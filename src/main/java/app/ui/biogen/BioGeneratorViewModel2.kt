/*
 * Builds a bio text from questions kept in the saved state. It shuffles them, fills each question
 * with its answer, and posts the results to bioText joined by ". " with a final period. bioText is
 * itself stored in the saved state under "bio". For Hungarian, the article is chosen from the
 * answer's first letter; every other language just capitalizes the question.
 */
package app.ui.biogen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.observers.PushNotificationViewModel
import sk.bradedor.btrfly.domain.models.bio_generator.Question

class BioGeneratorViewModel2(
    application: Application,
    private val savedState: SavedStateHandle,
) :
    PushNotificationViewModel(application) {

    val bioText = savedState.getLiveData<String>("bio", "")

    private var initialized = true
    private val KEY_QUESTION = "questions"

    fun generateBio() {
        // A missing list becomes an empty one. joinToString still appends the postfix, so bioText
        // then becomes just ".".
        val questions = (savedState.get<List<Question>>(KEY_QUESTION) ?: emptyList()).toMutableList()
        questions.shuffle()

        val listOfFormattedQuestions = questions.map { question ->
            val answer = if (question.originalQuestion.upperCase == true) {
                // The originalQuestion's upperCase flag decides the case of the answer's first
                // letter. A null answer stays null and becomes empty in answerText.
                question.answer?.replaceFirstChar { it.uppercase() }
            } else {
                question.answer?.replaceFirstChar { it.lowercase() }
            }
            // Used for the article choice below and as the text that gets formatted in.
            val answerText = answer.orEmpty()

            var formattedQuestion =
                question.formattedQuestionWithoutHint

            if (language == "hu") {
                // "alma" starts with a vowel from the list and gets "az", while "ház" gets "a". An
                // empty answer checks the string "" against a list of chars, which never matches,
                // so it gets "a".
                val azOrA =
                    if (listOf(
                            'a',
                            'á' ,
                            'e' ,
                            'é' ,
                            'i' ,
                            'í' ,
                            'o' ,
                            'ó' ,
                            'ö' ,
                            'ő' ,
                            'u' ,
                            'ú' ,
                            'ü' ,
                            'ű'
                        ).contains(if (answerText.isNotEmpty()) answerText[0].lowercaseChar() else "")
                    ) "az" else "a"
                // The capitalized form replaces the "A/az" placeholder, and the lowercase one
                // replaces "a/az".
                val az = azOrA.replaceFirstChar { it.uppercase() }

                formattedQuestion = formattedQuestion.replace("A/az", az)
                formattedQuestion = formattedQuestion.replace("a/az", azOrA)
            } else {
                //capitalize first letter
                formattedQuestion = formattedQuestion.replaceFirstChar { it.uppercase() }
            }

            // String.format inserts the answer into the question's placeholder, so the question
            // text must be a valid format string.
            formattedQuestion.format(answerText)
        }

        bioText.postValue(
            listOfFormattedQuestions.joinToString(postfix = ".", separator = ". ")
        )
    }

    /**
     * generateBio reads this value. A null or any value other than "hu" takes the capitalizing
     * path.
     */
    var language: String? = null
}
