/*
 * Keeps quiz state in a SavedStateHandle, so the current question, title, percentage and topic
 * index are restored with the saved state. Topics are read from the saved state on every call.
 * Selecting a topic sets its title and picks a question for it: the first answered one if any,
 * otherwise a random one.
 */
package app.ui.biogen

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.observers.PushNotificationViewModel
import app.livedata.SingleLiveEvent
import sk.bradedor.btrfly.domain.models.bio_generator.Question
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions

class TopicQuizViewModel(
    application: Application,
    @JvmField val savedState: SavedStateHandle
) :
    PushNotificationViewModel(application) {

    @JvmField
    val sentenceQuestion = savedState.getLiveData<Question?>("sentence", null)

    // Same LiveData as sentenceQuestion, under the name the quiz listeners use
    @JvmField
    val currentQuestion: MutableLiveData<Question?> = sentenceQuestion
    @JvmField
    val sentenceTitle = savedState.getLiveData<String>("sentenceTitle", "")
    val percentage = savedState.getLiveData("percentage", 0f)

    // Same LiveData as percentage
    @JvmField
    val progress: MutableLiveData<Float> = percentage
    /**
     * There is no default, so the value is null until set, and getQuestions then treats it as
     * topic 0.
     */
    @JvmField
    val topicIndex = savedState.getLiveData<Int>("topicIndex")

    /**
     * Fires when the last topic was answered.
     */
    @JvmField
    val finishEvent = SingleLiveEvent<Any?>()

    val topicEvent = SingleLiveEvent<Int>()

    fun getAnswerableQuestions(): List<Question> {
        val result = mutableListOf<Question>()
        // Collects the answered questions of every topic, in topic order; a question whose answer
        // is null is left out.
        getTopics().flatMapTo(result) { it.questions.filter { it.answer != null } }
        return result
    }

    /**
     * A missing key yields an empty list, so the lookups that use it return empty lists or null.
     */
    fun getTopics(): List<TopicWithQuestions> =
        savedState.get<List<TopicWithQuestions>>(KEY_TOPICS) ?: mutableListOf()

    private val KEY_TOPICS = "topicWithQuestions"
    /**
     * Also exposed as topicIdKey, so both names refer to "language".
     */
    private val KEY_LANGUAGE = "language"

    /**
     * Key of the language the answers are saved under.
     */
    @JvmField
    val topicIdKey = KEY_LANGUAGE

    /**
     * Questions of the selected topic; empty when no topic is selected.
     */
    fun getQuestions(): List<Question> =
        getTopics().getOrNull(topicIndex.value ?: 0)?.questions ?: emptyList()

    /**
     * An out-of-range pos gives a null topic. The title then becomes empty and sentenceQuestion is
     * set to null.
     */
    fun selectTopic(pos: Int) {
        val topicQuestions = getTopics().getOrNull(pos)

        sentenceTitle.value = topicQuestions?.topic ?: ""
        selectSentence(topicQuestions)
    }

    fun selectSentence(topic: TopicWithQuestions?) {
        val mapped = topic?.questions?.firstOrNull { it.answer != null }

        // postValue reaches observers later on the main thread, while the fallback assigns the
        // value at once and must run on the main thread.
        if (mapped != null) sentenceQuestion.postValue(mapped)
        else sentenceQuestion.value = topic?.questions?.randomOrNull()
    }
}
