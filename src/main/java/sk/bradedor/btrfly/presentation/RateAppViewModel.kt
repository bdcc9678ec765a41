/*
 * Holds the state of a rating screen: which of the RATING, FEEDBACK and FINISH views to show, a
 * step counter, a feedback use case and one-shot events.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.annotation.Keep
import app.observers.PushNotificationViewModel
import app.livedata.SingleLiveEvent
import app.usecase.CheckFeedbackUseCase

class RateAppViewModel(application: Application) : PushNotificationViewModel(application) {
    @JvmField
    val ratingView: SingleLiveEvent<RatingView> = SingleLiveEvent()
    val feedback: CheckFeedbackUseCase = CheckFeedbackUseCase()
    val finished: SingleLiveEvent<Any> = SingleLiveEvent()
    @JvmField
    var currentStep: Int = 0

    init {
        // The screen always opens on RATING at step zero.
        ratingView.value = RatingView.RATING
        currentStep = 0
    }

    override fun onCleared() {
        // A feedback still being sent is dropped with the screen.
        feedback.dispose()
        super.onCleared()
    }

    @Keep
    enum class RatingView {
        RATING,
        FEEDBACK,
        FINISH
    }
}
