/*
 * Drives a swipe-to-match screen. It loads paged users for the current filter and publishes them
 * through `data` and `loading`. The active filter comes from a live filter source. A newly
 * unconsumed user-status event triggers a fresh filter read and reload. Likes and unlikes are sent
 * per user, and a mutual like publishes `userMatched` and opens a chat thread. Both
 * forever-observers registered in `init` are removed in `onCleared`.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.PagedList

import arrow.core.Either
import arrow.core.left

import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsLocalUseCase
import sk.bradedor.btrfly.domain.usecase.GetFilterLiveUseCase
import sk.bradedor.btrfly.domain.usecase.GetFilterUseCase
import sk.bradedor.btrfly.domain.usecase.GetMatchUsersUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.MatchUserUseCase
import sk.bradedor.btrfly.ui.chat.createThread

class MatchViewModel(application: Application) : BaseViewModel(application) {
    private val _userMatched = SingleLiveEvent<StoryUserModel>()
    private val _users = MutableLiveData<Listing<DataOrAd<StoryUserModel>>>()

    /**
     * Each new `Listing` posted to `_users` replaces the paged list and loading state that
     * observers see.
     */
    val data: LiveData<PagedList<DataOrAd<StoryUserModel>>> = Transformations.switchMap(_users) { it.pagedList }
    val loading: LiveData<Boolean> = Transformations.switchMap(_users) { it.isLoading }

    private val _hasFilter = MutableLiveData<Boolean>()
    private val _filterLiveData = MutableLiveData<LiveData<Either<GetFilterError, FilterModel>>>()

    /**
     * The live filter use case delivers a `LiveData` of filter results, and this switchMap
     * flattens it so observers follow the most recently posted source.
     */
    val filterLiveData: LiveData<Either<GetFilterError, FilterModel>> = Transformations.switchMap(_filterLiveData) {
        it
    }

    val userMatched: LiveData<StoryUserModel>
        get() = _userMatched

    val hasFilter: LiveData<Boolean>
        get() = _hasFilter

    private val _userStatus: MutableLiveData<Event<UserStatus>> = MutableLiveData()
    /**
     * The getter builds a new distinctUntilChanged `LiveData` on every access, so observers must
     * keep one instance if they need to remove themselves later.
     */
    val userStatus: LiveData<Event<UserStatus>>
        get() = Transformations.distinctUntilChanged(_userStatus)

    // When handle is true, the posted event is already marked as consumed
    private fun _checkUserStatus(handle: Boolean = false) {
        // With no active subscription, `orNull()` yields null, and `getUserStatus()` is called on
        // that null value.
        _userStatus.postValue(Event(getActiveSubscriptionsLocal.getActiveSubscribe().orNull().getUserStatus()).apply {
            if (handle) {
                contentIfNotHandled
            }
        })
    }

    fun checkUserStatus() {
        _checkUserStatus()
    }

    private val getMatchUsers = GetMatchUsersUseCase()
    private val getFilter = GetFilterUseCase()
    private val getFilterLiveData = GetFilterLiveUseCase()
    private val matchUser = MatchUserUseCase()
    private val getActiveSubscriptionsLocal = GetActiveSubscriptionsLocalUseCase()
    private val getMe = GetMeUseCase()

    /**
     * Counts cards moved past since the last successful user load. Likes and unlikes raise it,
     * `rewind` lowers it, and `loadUsers` resets it to 0.
     */
    var currentItemIndex = 0

    /**
     * Holds a single instance from the `userStatus` getter, so `onCleared` removes the observer
     * from the same `LiveData` it was added to.
     */
    private val observedUserStatus = userStatus
    private val userStatusObserver = Observer<Event<UserStatus>> {
        // Reloads only for an event whose content has not been taken yet, so an event posted with
        // `handle = true` causes no reload.
        if (it.contentIfNotHandled != null) {
            loadUsersForFilter()
        }
    }
    private val filterObserver = Observer<Either<GetFilterError, FilterModel>> { handleFilter(it) }

    /**
     * Property initializers and this block run in textual order, so the use cases above already
     * exist here. Posting the initial status as already consumed keeps the first observer delivery
     * from starting a second load next to the filter subscription.
     */
    init {
        _checkUserStatus(true)
        observedUserStatus.observeForever(userStatusObserver)
        getFilterLiveData.subscribe(UseCase.Params()) {
            // A successful result supplies a `LiveData` that feeds `filterLiveData`. A failure is
            // handled at once with the empty-filter fallback.
            when (it) {
                is Either.Right -> _filterLiveData.postValue(it.b)
                is Either.Left -> handleFilter(it.a.left())
            }
        }
        filterLiveData.observeForever(filterObserver)
    }

    fun loadUsersForFilter() {
        getFilter.subscribe(UseCase.Params()) { handleFilter(it) }
    }

    private fun handleFilter(it: Either<GetFilterError, FilterModel>) {
        when (it) {
            is Either.Right -> {
                // `hasFilter` is true only when the filter is non-empty.
                _hasFilter.postValue(!it.b.isEmpty())
                loadUsers(it.b)

            }
            is Either.Left -> {
                // On a filter error, users are still loaded using an empty filter.
                _hasFilter.postValue(false)
                loadUsers(FilterModel.empty())
            }
        }
    }

    private fun loadUsers(filter: FilterModel) {
        getMatchUsers.subscribe(GetMatchUsersUseCase.Params(filter)) {
            when (it) {
                is Either.Right -> {
                    // A new listing starts from its first card, so the card counter restarts at 0.
                    currentItemIndex = 0
                    _users.postValue(it.b)
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: loadUsers ${it.a}")
                    // A failed load leaves the previous `_users` value in place.
                    genericError.call()
                }
            }
        }
    }

    private var currentIndex = 0

    fun swipe() {
        currentIndex++
    }

    /**
     * The counter goes up even when no request is sent, for example when the card is an ad or the
     * position is out of range.
     */
    fun likeUser(topPosition: Int) {
        currentItemIndex++
        data.value?.getOrNull(topPosition - 1)?.let {
            if (it is DataOrAd.Data<StoryUserModel>) {
                it.data?.let { user ->
                    matchUser.subscribe(MatchUserUseCase.Params(user.id, true)) { result ->
                        when (result) {
                            is Either.Right -> {
                                // `true` means the like was mutual. The same MATCH-marked copy is
                                // both emitted and passed to thread creation, and thread creation
                                // ignores success and error.
                                if (result.b) {
                                    _userMatched.postValue(user.copy(likeStatus = StoryUserModel.LikeStatus.MATCH))
                                    createNewThread(user.copy(likeStatus = StoryUserModel.LikeStatus.MATCH), {}) { }
                                }
                            }
                            is Either.Left -> {
                                FirebaseCrashlytics.getInstance().log("Network problem: likeUser ${result.a}")
                                genericError.call()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createNewThread(
        userOther: StoryUserModel,
        onSuccess: (thread: String) -> Unit,
        onError: (message: String) -> Unit
    ) {
        // The current user's profile is fetched first, because the thread needs both users' ids
        // and `fbUid`s.
        getMe.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Right -> {
                    val user = it.b
                    createThread(
                        user.id,
                        userOther.id,
                        user.fbUid,
                        userOther.fbUid,
                        true,
                        { thread -> onSuccess(thread) },
                        { exception -> onError(exception.message ?: "Firebase problem") })
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: createNewThread ${it.a}")
                    genericError.call()
                }
            }
        }
    }

    fun unLikeUser(topPosition: Int) {
        currentItemIndex++
        data.value?.getOrNull(topPosition - 1)?.let {
            if (it is DataOrAd.Data<StoryUserModel>) {
                it.data?.let { user ->
                    matchUser.subscribe(
                        MatchUserUseCase.Params(user.id, false),
                    ) { }
                }
            }
        }
    }

    fun rewind(rewindFunction: () -> Unit) {
        // Does nothing at 0. For example, after two likes the counter goes from 2 to 1 and the
        // callback runs once.
        if (currentItemIndex > 0) {
            currentItemIndex -= 1
            rewindFunction()
        }
    }

    override fun onCleared() {
        // Forever-observers are never removed automatically, so they are detached here before the
        // use cases are cleared.
        observedUserStatus.removeObserver(userStatusObserver)
        filterLiveData.removeObserver(filterObserver)
        getMatchUsers.clear()
        getFilter.clear()
        getFilterLiveData.clear()
        matchUser.clear()
        getActiveSubscriptionsLocal.clear()
        getMe.clear()
        super.onCleared()
    }
}
