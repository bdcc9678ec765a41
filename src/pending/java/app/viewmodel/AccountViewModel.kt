package app.viewmodel

import android.app.Application
import androidx.lifecycle.c0_2
import androidx.lifecycle.m0_2
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.base.LiveDataUtils
import result.Result
import app.usecase.AddFeedbackUseCase
import app.usecase.DeleteUserUseCase
import app.usecase.SuspendAccountUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel
import sk.simpleoffice.btrfly.app.R

class AccountViewModel(application: Application, state: m0_2) : PushNotificationViewModel(application) {

    val userLiveData = c0_2<UserModel>()
    val navigateEvent = SingleLiveEvent<Any?>()
    val feedbackSentEvent = SingleLiveEvent<Any?>()
    val logoutEvent = SingleLiveEvent<Any?>()
    val deletedEvent = SingleLiveEvent<Any?>()
    val accountDeletedEvent = SingleLiveEvent<Any?>()

    /**
     * These values live in the saved state handle under fixed keys, so they survive process death;
     * renaming a key drops the saved value.
     */
    val notFoundOption: c0_2<String> = state.c("option1", null, true)
    val alreadyFoundOption: c0_2<String> = state.c("option2", null, true)
    val dontLikeOption: c0_2<String> = state.c("option3", null, true)
    val pauseOption: c0_2<String> = state.c("option4", null, true)
    val bugsOption: c0_2<String> = state.c("option5", null, true)

    /**
     * Checkbox state is keyed separately from the option labels, so restoring one never overwrites
     * the other.
     */
    val option1Checked: c0_2<Boolean> = state.c("checked_option1", null, true)
    val option2Checked: c0_2<Boolean> = state.c("checked_option2", null, true)
    val option3Checked: c0_2<Boolean> = state.c("checked_option3", null, true)
    val option4Checked: c0_2<Boolean> = state.c("checked_option4", null, true)
    val option5Checked: c0_2<Boolean> = state.c("checked_option5", null, true)
    val feedbackText: c0_2<String?> = state.c("feedback", null, true)
    val agreed: c0_2<Boolean?> = state.c("agree", null, true)

    private val reportUseCase = AddFeedbackUseCase()
    private val deleteAccountUseCase = SuspendAccountUseCase()
    private val userUseCase = DeleteUserUseCase()


    init {
        FirebaseAnalytics.getInstance(context)
        // Loads the user once at creation; the option labels depend on gender, so they are filled
        // in only after this succeeds.
        getUserUseCase.g(LiveDataUtils.GetUserRequest()) { result: Result<GetUserError, UserModel> ->
            when (result) {
                is Result.Success -> {
                    userLiveData.l(result.value)
                    // Anything other than FEMALE uses the male wording
                    if (result.value.gender == UserModel.Gender.FEMALE) {
                        // Only the first two options have gendered wording; the other three use
                        // one string for everyone.
                        notFoundOption.i(context.getString(R.string.option_not_found_female))
                        alreadyFoundOption.i(context.getString(R.string.option_already_found_female))
                    } else {
                        notFoundOption.i(context.getString(R.string.option_not_found_male))
                        alreadyFoundOption.i(context.getString(R.string.option_already_found_male))
                    }
                    dontLikeOption.i(context.getString(R.string.option_dont_like))
                    pauseOption.i(context.getString(R.string.option_pause))
                    bugsOption.i(context.getString(R.string.option_bugs))

                }
                is Result.Failure -> {
                    val error = result.error
                    // On failure the labels stay at their restored values, which are null on a
                    // fresh start.
                    events.l(null)
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Every use case started here is released so no callback reaches a cleared view model.
        reportUseCase.c()
        deleteAccountUseCase.c()
        userUseCase.c()
    }

}
