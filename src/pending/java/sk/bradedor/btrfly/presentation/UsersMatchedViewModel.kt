/*
 * Backs a screen that shows a matched user next to the user returned by getMeUseCase, which comes
 * from the base class. On creation it runs that use case once. On success it posts the pair to
 * users, and on failure it logs to Crashlytics and signals genericError. onCleared disposes the
 * use case before the base cleanup.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.LiveDataUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.core.arch.ChatBaseViewModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class UsersMatchedViewModel(
    application: Application,
    userMatched: StoryUserModel
) : ChatBaseViewModel(application) {

    /**
     * Always builds a UsersMatchedViewModel from the stored arguments, whatever modelClass asks
     * for.
     */
    class Factory(
        private val application: Application,
        private val userMatched: StoryUserModel
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UsersMatchedViewModel(application, userMatched) as T
    }

    /**
     * The first item comes from getMeUseCase and the second is the userMatched passed in. Nothing
     * is posted until that call succeeds.
     */
    private val _users = MutableLiveData<Pair<UserModel, StoryUserModel>>()

    val users: LiveData<Pair<UserModel, StoryUserModel>>
        get() = _users

    init {
        getMeUseCase.execute(LiveDataUtils.GetUserRequest()) {
            when (it) {
                is Result.Failure -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: getMeUseCase ${it.error}")
                    genericError.call()
                }
                is Result.Success -> _users.postValue(Pair(it.value, userMatched))
            }
        }
    }

    override fun onCleared() {
        getMeUseCase.dispose()
        super.onCleared()
    }
}
