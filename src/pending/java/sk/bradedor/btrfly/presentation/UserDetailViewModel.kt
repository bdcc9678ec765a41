/*
 * Backs a profile screen for the single user identified by user_uuid. On creation it fetches that
 * user and marks them seen, then shows the profile and the outcome of each action through LiveData
 * for the view to observe. Each action (matching, toggling favorite, two kinds of report,
 * unblocking stories) runs its own use case. A failure is logged to Crashlytics and signalled
 * through genericError, while a success updates the LiveData that belongs to that action.
 * matchUser, changeFavorite and showUserStories depend on state that saveUser fills, so they do
 * nothing useful before the first successful load.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.btrfly.core.arch.ChatBaseViewModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetUserByIdUseCase
import sk.bradedor.btrfly.domain.usecase.MatchUserUseCase
import sk.bradedor.btrfly.domain.usecase.ReportUserUseCase
import sk.bradedor.btrfly.domain.usecase.SeenUseCase
import sk.bradedor.btrfly.domain.usecase.SetFavoriteUseCase
import sk.bradedor.btrfly.domain.usecase.UnblockUserStoriesUseCase

class UserDetailViewModel(
    application: Application,
    private val user_uuid: String
) : ChatBaseViewModel(application) {

    /**
     * Always builds a UserDetailViewModel for the stored user_uuid, whatever modelClass asks for,
     * so the unchecked cast holds only when the caller requests this class.
     */
    class Factory(private val application: Application, private val user_uuid: String) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UserDetailViewModel(application, user_uuid) as T
    }

    private val _user = MutableLiveData<UserModel?>()
    internal val _userMatched = SingleLiveEvent<UserModel?>()
    private val _likeUser = MutableLiveData<String?>()
    private val _openStories = MutableLiveData<StoryUserModel?>()
    private val _showDialogReportedInpUser = SingleLiveEvent<String?>()
    private val _showDialogReportedFakeUser = SingleLiveEvent<String?>()
    private val _showDialogUnblockStories = SingleLiveEvent<String?>()

    private val getUser = GetUserByIdUseCase()
    private val setFavorite = SetFavoriteUseCase()
    private val matchUseCase = MatchUserUseCase()

    val user: LiveData<UserModel?>
        get() = _user

    val userMatched: LiveData<UserModel?>
        get() = _userMatched

    val likeUser: LiveData<String?>
        get() = _likeUser

    val openStories: LiveData<StoryUserModel?>
        get() = _openStories

    val showDialogReportedInpUser: LiveData<String?>
        get() = _showDialogReportedInpUser

    val showDialogReportedFakeUser: LiveData<String?>
        get() = _showDialogReportedFakeUser

    val showDialogUnblockStories: LiveData<String?>
        get() = _showDialogUnblockStories

    /**
     * Copy of the loaded user's favorite flag. It stays null until saveUser runs, and while it is
     * null changeFavorite does nothing.
     */
    private var isFavorite: Boolean? = null

    private val seenUseCase = SeenUseCase()
    private val reportInappropriateUser = ReportUserUseCase()
    /**
     * Two separate ReportUserUseCase instances, one for each report reason. Each is cleared on its
     * own in onCleared.
     */
    private val reportFakeUser = ReportUserUseCase()
    private val unblockStories = UnblockUserStoriesUseCase()

    init {
        loadUser()
        // The callback is empty, so the outcome of marking the user seen is ignored.
        seenUseCase.subscribe(SeenUseCase.Params(user_uuid)) {}
    }

    /**
     * Fetches the user by user_uuid, stores the result through saveUser and then hands the same
     * object to the optional action. This lets a caller such as matchUser act on fresh data.
     */
    fun loadUser(action: ((UserModel) -> Unit)? = null) {
        getUser.subscribe(GetUserByIdUseCase.Params(user_uuid)) {
            when (it) {
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: loadUser ${it.a}")
                    genericError.call()
                }
                is Either.Right -> {
                    val currentUser = it.b
                    saveUser(currentUser)
                    action?.invoke(currentUser)
                }
            }
        }
    }

    private fun saveUser(userResult: UserModel) {
        // postValue updates _user asynchronously, which is why loadUser passes currentUser to the
        // action directly instead of reading _user.value.
        _user.postValue(userResult)
        isFavorite = userResult.isFavorite
    }

    /**
     * Returns at once if no user has loaded yet. On success it posts the user's id to likeUser. If
     * shouldRedirect is set, it reloads the user, and only when the use case returned true does it
     * create a chat thread, posting to _userMatched from that call's success callback.
     */
    fun matchUser(shouldRedirect: Boolean = true) {
        _user.value?.run {
            matchUseCase.subscribe(MatchUserUseCase.Params(id, true)) {
                when (it) {
                    is Either.Left -> {
                        FirebaseCrashlytics.getInstance().log("Network problem: matchUseCase ${it.a}")
                        genericError.call()
                    }
                    is Either.Right -> {
                        val isChat = it.b
                        _likeUser.postValue(this.id)
                        if (shouldRedirect) {
                            loadUser { user ->
                                if (isChat && user != null) {
                                    createNewThread(user, { _userMatched.postValue(user) }, {})
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the negation of the current flag for the loaded user's id. For example, with
     * isFavorite true it sends Params(id, false), and on success both isFavorite and the user's
     * isFavorite become false. It does nothing if either the flag or the id is null.
     */
    fun changeFavorite() {
        isFavorite?.run {
            val currentFavorite = this
            _user.value?.id?.run {
                setFavorite.subscribe(SetFavoriteUseCase.Params(this, !currentFavorite)) {
                    when (it) {
                        is Either.Left -> {
                            FirebaseCrashlytics.getInstance().log("Network problem: changeFavorite ${it.a}")
                            genericError.call()
                        }
                        is Either.Right -> {
                            isFavorite?.let { isFavorite = !it }
                            // The UserModel is changed in place and then the same instance is
                            // re-posted, so observers of user are notified of the flipped flag.
                            _user.value?.let { it.isFavorite = !it.isFavorite }
                            _user.value?.let { _user.postValue(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports with the reason "inappropriate". On success it emits user_uuid to the dialog event,
     * and on failure it emits null after signalling genericError.
     */
    fun reportInappropriateUser() {
        reportInappropriateUser.subscribe(ReportUserUseCase.Params(user_uuid, "inappropriate")) {
            when (it) {
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: reportInappropriateUser ${it.a}")
                    genericError.call()
                    _showDialogReportedInpUser.value = null
                }
                is Either.Right -> _showDialogReportedInpUser.value = user_uuid
            }
        }
    }

    /**
     * The same flow as reportInappropriateUser, with the reason "fake" and its own dialog event.
     */
    fun reportFakeUser() {
        reportFakeUser.subscribe(ReportUserUseCase.Params(user_uuid, "fake")) {
            when (it) {
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: reportFakeUser ${it.a}")
                    genericError.call()
                    _showDialogReportedFakeUser.value = null
                }
                is Either.Right -> _showDialogReportedFakeUser.value = user_uuid
            }
        }
    }

    /**
     * Emits user_uuid to showDialogUnblockStories on success, or null after genericError on
     * failure.
     */
    fun unblockStories() {
        unblockStories.subscribe(UnblockUserStoriesUseCase.Params(user_uuid)) {
            when (it) {
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: unblockStories ${it.a}")
                    genericError.call()
                    _showDialogUnblockStories.value = null
                }
                is Either.Right -> _showDialogUnblockStories.value = user_uuid
            }
        }
    }

    fun getCurrentUser(): UserModel? {
        // A snapshot that is null until the first successful load.
        return _user.value
    }

    override fun onCleared() {
        // Clears all seven use cases before the base class cleanup.
        getUser.clear()
        setFavorite.clear()
        matchUseCase.clear()
        seenUseCase.clear()
        reportFakeUser.clear()
        reportInappropriateUser.clear()
        unblockStories.clear()
        super.onCleared()
    }

    fun showUserStories() {
        // Posts null when no user has loaded yet. Otherwise it posts a StoryUserModel built from
        // the loaded user.
        _openStories.postValue(user.value?.let { StoryUserModel.fromUserModel(it) })
    }
}
