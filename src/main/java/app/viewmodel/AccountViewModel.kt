/*
 * Holds the account screen's state: the current user, one-shot events for navigation, feedback,
 * logout and deletion, and a five-option leaving survey. The survey's labels, checkbox states,
 * feedback text and agreement are bound to SavedStateHandle keys, so they are restored with the
 * saved state. On creation it requests the current user once. On success it stores the user and
 * fills the option labels, choosing gendered wording for the first two; on failure it fires the
 * shared events signal. The three use cases created here are not executed in this class.
 * DeleteUserHandler writes a deletion result back through readyState and accountDeletedEvent.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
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

class AccountViewModel(application: Application, state: SavedStateHandle) : PushNotificationViewModel(application) {

    @JvmField
    val userLiveData = MutableLiveData<UserModel>()
    @JvmField
    val navigateEvent = SingleLiveEvent<Any?>()
    @JvmField
    val feedbackSentEvent = SingleLiveEvent<Any?>()
    @JvmField
    val logoutEvent = SingleLiveEvent<Any?>()
    @JvmField
    val deletedEvent = SingleLiveEvent<Any?>()
    @JvmField
    val accountDeletedEvent = SingleLiveEvent<Any?>()
    @JvmField
    val cancelEvent = SingleLiveEvent<Any?>()
    @JvmField
    val descriptionClickEvent = SingleLiveEvent<Any?>()
    @JvmField
    val imageClickEvent = SingleLiveEvent<Any?>()
    /**
     * This is the same LiveData object as the inherited readyState, so a postValue(false) on
     * readyState, as DeleteUserHandler does, reaches observers of isLoading.
     */
    @JvmField
    val isLoading = readyState

    /**
     * getLiveData returns LiveData that writes every new value back into the handle, so the labels
     * posted in init are saved under these keys too.
     */
    @JvmField
    val notFoundOption: MutableLiveData<String> = state.getLiveData("option1")
    @JvmField
    val alreadyFoundOption: MutableLiveData<String> = state.getLiveData("option2")
    @JvmField
    val dontLikeOption: MutableLiveData<String> = state.getLiveData("option3")
    @JvmField
    val pauseOption: MutableLiveData<String> = state.getLiveData("option4")
    @JvmField
    val bugsOption: MutableLiveData<String> = state.getLiveData("option5")

    /**
     * Checkbox keys mirror the label keys by number: checked_option1 goes with notFoundOption
     * ("option1") and so on up to checked_option5 with bugsOption.
     */
    @JvmField
    val option1Checked: MutableLiveData<Boolean> = state.getLiveData("checked_option1")
    @JvmField
    val option2Checked: MutableLiveData<Boolean> = state.getLiveData("checked_option2")
    @JvmField
    val option3Checked: MutableLiveData<Boolean> = state.getLiveData("checked_option3")
    @JvmField
    val option4Checked: MutableLiveData<Boolean> = state.getLiveData("checked_option4")
    @JvmField
    val option5Checked: MutableLiveData<Boolean> = state.getLiveData("checked_option5")
    /**
     * No initial value is given, so this and agreed read null until the screen or a restored state
     * sets them.
     */
    @JvmField
    val feedbackText: MutableLiveData<String?> = state.getLiveData("feedback")
    @JvmField
    val agreed: MutableLiveData<Boolean?> = state.getLiveData("agree")

    /**
     * onCleared disposes all three use cases.
     */
    @JvmField
    val reportUseCase = AddFeedbackUseCase()
    @JvmField
    val deleteAccountUseCase = SuspendAccountUseCase()
    @JvmField
    val deleteUserUseCase = DeleteUserUseCase()


    init {
        FirebaseAnalytics.getInstance(context)
        // The request runs once per view model instance, and the callback receives either the user
        // or a GetUserError.
        userUseCase.execute(LiveDataUtils.GetUserRequest()) { result: Result<GetUserError, UserModel> ->
            when (result) {
                is Result.Success -> {
                    // setValue only works on the main thread, while the labels below use
                    // postValue, which any thread may call and which is delivered on the main
                    // thread later.
                    userLiveData.setValue(result.value)
                    // Anything other than FEMALE uses the male wording
                    if (result.value.gender == UserModel.Gender.FEMALE) {
                        notFoundOption.postValue(context.getString(R.string.option_not_found_female))
                        alreadyFoundOption.postValue(context.getString(R.string.option_already_found_female))
                    } else {
                        notFoundOption.postValue(context.getString(R.string.option_not_found_male))
                        alreadyFoundOption.postValue(context.getString(R.string.option_already_found_male))
                    }
                    // These three labels do not depend on gender and are only set after a
                    // successful load. After a failure, all five labels keep what the saved state
                    // held, which is null on first creation.
                    dontLikeOption.postValue(context.getString(R.string.option_dont_like))
                    pauseOption.postValue(context.getString(R.string.option_pause))
                    bugsOption.postValue(context.getString(R.string.option_bugs))

                }
                is Result.Failure -> {
                    val error = result.error
                    // The error is not inspected; every failure fires the same shared signal as
                    // showError.
                    events.setValue(null)
                }
            }
        }
    }


    /** Shows the shared error dialog. */
    fun showError() {
        // Assigning value, like setValue, must happen on the main thread.
        events.value = null
    }

    /**
     * The base cleanup runs first here, then each use case created in this class is disposed.
     */
    override fun onCleared() {
        super.onCleared()
        reportUseCase.dispose()
        deleteAccountUseCase.dispose()
        deleteUserUseCase.dispose()
    }

}
