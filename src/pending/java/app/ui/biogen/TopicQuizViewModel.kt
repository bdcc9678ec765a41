package app.ui.biogen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.observers.PushNotificationViewModel
import app.viewmodel.SingleLiveEvent
import sk.bradedor.btrfly.domain.models.bio_generator.Question
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions

class TopicQuizViewModel(
    application: Application,
    private val savedState: SavedStateHandle
) :
    PushNotificationViewModel(application) {

    /**
     * Restored from saved state, so the selected question survives process death; null until a
     * topic is picked.
     */
    val sentenceQuestion = savedState.getLiveData<Question?>("sentence", null)
    val sentenceTitle = savedState.getLiveData<String>("sentenceTitle", "")
    val percentage = savedState.getLiveData("percentage", 0f)
    val topicIndex = savedState.getLiveData<Int>("topicIndex")

    val topicEvent = SingleLiveEvent<Int>()

    /**
     * Collects questions that already have an answer across every topic, in topic order; empty
     * when no topics are saved.
     */
    fun getAnswerableQuestions(): List<Question> {
        val result = mutableListOf<Question>()
        getTopics().flatMapTo(result) { it.questions.filter { it.answer != null } }
        return result
    }

    /**
     * Falls back to an empty list when nothing was stored under the key, so callers never see
     * null.
     */
    fun getTopics(): List<TopicWithQuestions> =
        savedState.get<List<TopicWithQuestions>>(KEY_TOPICS) ?: mutableListOf()

    private val KEY_TOPICS = "topicWithQuestions"
    private val KEY_LANGUAGE = "language"

    /**
     * An out-of-range position yields no topic: the title becomes empty and the question is
     * cleared to null.
     */
    fun selectTopic(pos: Int) {
        val topicQuestions = getTopics().getOrNull(pos)

        sentenceTitle.value = topicQuestions?.topic ?: ""
        selectSentence(topicQuestions)
    }

    /**
     * Prefers the first answered question; otherwise picks a random one, or null if the topic has
     * none.
     */
    fun selectSentence(topic: TopicWithQuestions?) {
        val mapped = topic?.questions?.firstOrNull { it.answer != null }

        // Posted here but set directly below, so an answered question arrives asynchronously while
        // the fallback is applied at once.
        if (mapped != null) sentenceQuestion.postValue(mapped)
        else sentenceQuestion.value = topic?.questions?.randomOrNull()
    }
}
