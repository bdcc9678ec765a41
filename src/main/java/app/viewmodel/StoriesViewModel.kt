/*
 * View model for the stories screen. It loads the current user and the saved filter, and uses the
 * filter to start the match-user listing. The screen's paging, loading and count data come from
 * whichever listing is posted to listingLiveData. A subscription-based user status is posted as a
 * PushEvent. An unhandled status re-runs the filter fetch, while a handled one is ignored.
 * onCleared releases every use case.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import app.observers.BaseChatViewModel
import app.observers.PushEvent
import result.Result
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsLocalUseCase
import app.usecase.AuthorizedSubscriptionsUseCase
import app.usecase.GetFilterLiveDataUseCase
import app.usecase.GetFilterUseCase
import app.usecase.MatchUserUseCase
import app.usecase.SetFavoriteUseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import functional.Some

class StoriesViewModel(application: Application) : BaseChatViewModel(application) {

    val userLiveData = MutableLiveData<UserModel>()
    val navigationEvent = SingleLiveEvent<Any>()
    val storyUsersEvent = SingleLiveEvent<StoryUserModel>()
    val restrictionEvent = SingleLiveEvent<Pair<Boolean, StoryUserModel>>()
    val listingLiveData = MutableLiveData<Listing<DataOrAd<StoryUserModel>>>()
    /**
     * Paging, loading and count each switch to the matching stream of the latest listing, so
     * posting a new listing rewires all three.
     */
    val pagedListLiveData = listingLiveData.switchMap { it.pagedList }
    val loadingLiveData: LiveData<Boolean> = listingLiveData.switchMap { it.isLoading }
    val countLiveData = listingLiveData.switchMap { it.count.map(IsZeroFunction) }
    val hasFilterLiveData = MutableLiveData<Boolean>()
    /**
     * Holds a LiveData of filter results rather than a result. It is flattened in init so that
     * only the latest posted source is observed.
     */
    val filterResultLiveData = MutableLiveData<LiveData<Result<GetFilterError, FilterModel>>>()
    val userStatusLiveData = MutableLiveData<PushEvent<UserStatus>>()

    val filterUseCase = AuthorizedSubscriptionsUseCase()
    @JvmField val getFilterUseCase = GetFilterUseCase()
    private val loadFilterUseCase = GetFilterLiveDataUseCase()
    val favoriteUseCase = MatchUserUseCase()
    val subscriptionRepository = GetActiveSubscriptionsLocalUseCase()
    @JvmField val visitRepository = SetFavoriteUseCase()

    var pageNumber: Int = 0

    init {
        // switchMap with an identity function unwraps the nested LiveData. Posting a new source
        // stops observation of the old one.
        val filterResult = filterResultLiveData.switchMap { it }

        // The user request result fills userLiveData on success. A failure only fires events with
        // null.
        userUseCase.execute(LiveDataUtils.GetUserRequest(), { result ->
            when (result) {
                is Result.Success -> {
                    result.value.let {
                        userLiveData.value = it
                    }
                }
                is Result.Failure -> {
                    events.value = null
                }
            }
        })

        // Forced, so the first status event is already marked handled and does not trigger a
        // filter fetch in the observer below.
        refreshUserStatus(true)


        // distinctUntilChanged drops a posted event that compares equal to the last one, so
        // observers only see changes.
        val status = userStatusLiveData.distinctUntilChanged()

        status.observeForever { pushEvent ->
            pushEvent?.let { event ->
                (if (event.handled) {
                    //pushEvent already handled
                    null
                } else {
                    // Marking the event handled before acting means a later delivery of the same
                    // event object is ignored.
                    event.handled = true
                    event.value
                })?.let { court ->
                    getFilterUseCase.execute(LiveDataUtils.GetUserRequest(), MatchResultLambda(this))
                }
            }
        }

        // On success, the inner LiveData is posted into filterResultLiveData and handled through
        // the observer at the end of init. A failure is rewrapped and handled at once.
        loadFilterUseCase.execute(LiveDataUtils.GetUserRequest(), { result ->
            when (result) {
                is Result.Success -> {
                    result.value.let { data ->
                        filterResultLiveData.postValue(data)
                    }
                }
                is Result.Failure -> {
                    handleFilterResult(Result.Failure(result.error))
                }
            }
        })

        filterResult.observeForever(::handleFilterResult)
    }

    /**
     * Single entry point for filter results. Success posts whether a filter is set and starts the
     * listing query. Failure reports no filter and falls back to observing the user.
     */
    fun handleFilterResult(result:  Result<GetFilterError, FilterModel>) {
        when(result) {
            is Result.Success -> {
                result.value.let { outcome: FilterModel ->
                    hasFilterLiveData.postValue(!outcome.isEmpty())
                    // The filter model is passed as FilterParams. LoadMatchUsersCallback then
                    // receives the loaded listing through this view model.
                    filterUseCase.execute(AuthorizedSubscriptionsUseCase.FilterParams(outcome), LoadMatchUsersCallback(this))
                }
            }
            is Result.Failure -> {
                result.error.let { outcome: GetFilterError ->
                    hasFilterLiveData.postValue(false)
                    // With no filter, the user stream drives what happens next through
                    // UserFilterLambda.
                    userLiveData.observeForever(UserFilterLambda(this))
                }
            }
        }
    }

    fun refreshUserStatus(force: Boolean) {
        // Any result other than Some from getActiveSubscribe gives a null value, and getUserStatus
        // maps it to a status.
        val status = (subscriptionRepository.getActiveSubscribe() as? Some)?.value.getUserStatus()
        val status2 = PushEvent(status)
        // With force true, the posted event is already handled, so it updates observers without
        // re-running the filter fetch. With force false, the event keeps the handled state it was
        // constructed with.
        if (force && !status2.handled) {
            status2.handled = true
        }
        userStatusLiveData.postValue(status2)
    }

    /**
     * Every use case is released before the parent's cleanup. loadFilterUseCase is cancelled,
     * while the others are disposed.
     */
    override fun onCleared() {
        filterUseCase.dispose()
        getFilterUseCase.dispose()
        loadFilterUseCase.cancel()
        favoriteUseCase.dispose()
        subscriptionRepository.dispose()
        userUseCase.dispose()
        visitRepository.dispose()
        super.onCleared()
    }
}
