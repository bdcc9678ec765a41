/*
 * Feeds a paged list of match candidates, mixing users with native ad items, by pulling pages from
 * MatchRepository and blocking until each Observable delivers. Both load methods pass results
 * through getUsersWithoutDuplicates, which drops users this source has already seen and counts
 * pages to decide where ads go. Loading state, item counts and errors are published through
 * LiveData fields rather than returned.
 */
package sk.bradedor.btrfly.data.repository.match

import androidx.lifecycle.MutableLiveData

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import androidx.paging.PositionalDataSource

import result.Result

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class MatchListDataSource(private val token: String,
                          private val filter: FilterModel,
                          private val userRestriction: UserRestriction) : PositionalDataSource<DataOrAd<StoryUserModel>>(), KoinComponent {
    /**
     * Incremented once per delivered page, including empty ones; its parity decides where ads are
     * placed.
     */
    var countPages: Int = 0
    private val repository: MatchRepository by inject<MatchRepository>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val count: MutableLiveData<Int> = MutableLiveData()
    val error: MutableLiveData<ListingError> = MutableLiveData()

    /**
     * users and userIds grow across all pages of this source and are never cleared here; a fresh
     * source from the factory starts empty.
     */
    val users: MutableSet<StoryUserModel> = mutableSetOf()
    val userIds: MutableSet<String> = mutableSetOf()
    /**
     * Example: 10 DTOs with 2 ids already seen give 8 Data items; on the second, fourth and later
     * even pages, with showAds set, one Ad is appended, making 9.
     */
    private fun getUsersWithoutDuplicates(users: List<StoryUserDto>): List<DataOrAd<StoryUserModel>> {
        return users.map {
            StoryUserModel.fromDto(it)
        }.filter {
            val id = it.id
            return@filter if (userIds.contains(id)) {
                false
            } else {
                userIds.add(id)
                this.users.add(it)
                true
            }
        }.map {
            DataOrAd.Data(it)
        }.toMutableList<DataOrAd<StoryUserModel>>().apply {
            countPages++
            // every second page gets a native ad appended
            if (userRestriction.userStatus.showAds && countPages % 2 == 0) {
                add(DataOrAd.Ad(NativeAdModel.create()))
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<DataOrAd<StoryUserModel>>) {
        // postValue is used because the paging library runs these loads off the main thread.
        isLoading.postValue(true)

        // blockingForEach holds this thread until the Observable completes, so the callback fires
        // before loadInitial returns.
        repository.getMatchUsers(token = token,
                                 filter = filter,
                                 pageSize = params.requestedLoadSize).blockingForEach {
            when (it) {
                is Result.Success -> {
                    isLoading.postValue(false)
                    val users: List<DataOrAd<StoryUserModel>> = getUsersWithoutDuplicates(it.value)
                    // The posted count includes any ad item appended to the page.
                    count.postValue(users.count())
                    // Position 0 places this first page at the start of the list.
                    callback.onResult(users, 0)
                }
                is Result.Failure -> {
                    isLoading.postValue(false)
                    when (val error = it.error) {
                        is GetMatchUsersError.NotAuthenticatedError -> {
                            this.error.postValue(ListingError.NotAuthenticatedError)
                        }
                        is GetMatchUsersError.OtherError -> {
                            this.error.postValue(ListingError.OtherError(error.message))
                        }
                    }
                }
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<DataOrAd<StoryUserModel>>) {
        isLoading.postValue(true)

        // The request carries only token, filter and size; params.startPosition is not passed to
        // the repository.
        repository.getMatchUsers(token = token,
                                 filter = filter,
                                 pageSize = params.loadSize).blockingForEach  {
            when (it) {
                is Result.Success -> {
                    isLoading.postValue(false)
                    val users: List<DataOrAd<StoryUserModel>> = getUsersWithoutDuplicates(it.value)
                    count.postValue(users.count())
                    callback.onResult(users)
                }
                is Result.Failure -> {
                    isLoading.postValue(false)

                    // Failures post to error only; both error types map one-to-one onto
                    // ListingError, with OtherError keeping its message.
                    when (val error = it.error) {
                        is GetMatchUsersError.NotAuthenticatedError -> {
                            this.error.postValue(ListingError.NotAuthenticatedError)
                        }
                        is GetMatchUsersError.OtherError -> {
                            this.error.postValue(ListingError.OtherError(error.message))
                        }
                    }
                }
            }
        }
    }
}
