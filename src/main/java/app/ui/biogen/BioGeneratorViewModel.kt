/*
 * Keeps the bio generator's position in SavedStateHandle and exposes it as LiveData. setTopic
 * stores topic, language and index 0, then showNextQuestion loads the question at that index into
 * currentQuestion, from which hint is mapped, and updateProgress derives progressPercentage. Only
 * setTopic writes the index here; any other index must be stored under indexKey before those two
 * are called.
 */
package app.ui.biogen

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import sk.bradedor.btrfly.domain.models.bio_generator.Question
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions

/**
 * Walks the user through the questions of the current bio generator topic one at a time. The
 * topic, the language and the question index live in the saved state, so the position survives
 * process death.
 */
class BioGeneratorViewModel(
    application: Application,
    @JvmField val savedState: SavedStateHandle
) : PushNotificationViewModel(application) {

    /**
     * Saved-state key under which setTopic stores the language argument, which may be null.
     */
    @JvmField
    val answerKey = "language"

    @JvmField
    val indexKey = "questionIndex"

    /**
     * Saved-state key of the whole topic object, so the topic must be a type SavedStateHandle
     * accepts, or setTopic throws.
     */
    private val KEY_TOPIC = "topic"

    /**
     * The question on screen; null until a topic is set.
     */
    @JvmField
    val currentQuestion: MutableLiveData<Question?> = savedState.getLiveData<Question?>("question", null)

    // Name the bonus layout binds to
    @JvmField
    val question: MutableLiveData<Question?> = currentQuestion

    /**
     * Hint of the question on screen, empty when the sentence has none.
     */
    @JvmField
    val hint: LiveData<String> = currentQuestion.map { it?.originalQuestion?.hint ?: "" }

    @JvmField
    val progressPercentage: MutableLiveData<Float> = savedState.getLiveData("progressPercentage", 0f)

    /**
     * Fires when the last question of the topic was answered.
     */
    @JvmField
    val nextEvent = SingleLiveEvent<Any?>()

    fun getCurrentTopic(): TopicWithQuestions? = savedState.get<TopicWithQuestions>(KEY_TOPIC)

    fun getQuestionIndex(): Int = savedState.get<Int>(indexKey) ?: 0

    /**
     * Questions of the current topic; empty without a topic.
     */
    fun getQuestions(): List<Question> = getCurrentTopic()?.questions ?: emptyList()

    /**
     * Questions of the current topic that already have an answer.
     */
    fun getAnswerList(): List<Question> = getQuestions().filter { it.answer != null }

    /**
     * Starts the topic from its first question.
     */
    fun setTopic(topic: TopicWithQuestions, language: String?) {
        // Written first because the calls below read topic and index back from saved state, not
        // from the arguments.
        savedState[KEY_TOPIC] = topic
        savedState[answerKey] = language
        savedState[indexKey] = 0
        showNextQuestion()
        updateProgress()
    }

    /**
     * Shows the question at the stored index; past the end of the topic nothing changes.
     */
    fun showNextQuestion() {
        // getOrNull makes an out-of-range index return early and keep the last question; with no
        // topic nothing changes.
        val next = getQuestions().getOrNull(getQuestionIndex()) ?: return
        currentQuestion.value = next
    }

    /**
     * Share of the topic's questions before the current one, from 0 to 100.
     */
    fun updateProgress() {
        val size = getQuestions().size
        if (size == 0) return
        // Index 1 of 3 gives 33.333f, index 3 of 4 gives 75f; an index equal to the size gives
        // 100f.
        progressPercentage.value = getQuestionIndex() * 100f / size
    }
}
