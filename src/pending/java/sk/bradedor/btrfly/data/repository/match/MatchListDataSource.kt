package sk.bradedor.btrfly.data.repository.match

import androidx.lifecycle.MutableLiveData

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import c3.u0_2

import result.Result

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

/**
 * Paged source of match users; state lives in this instance, so a fresh instance starts with no
 * seen ids and a page counter of zero.
 */
class MatchListDataSource(private val token: String,
                          private val filter: FilterModel,
                          private val userRestriction: UserRestriction) : u0_2<DataOrAd<StoryUserModel>>(), KoinComponent {
    /**
     * Counts pages that passed through de-duplication, including ones that came back empty after
     * filtering.
     */
    var countPages: Int = 0
    private val repository: MatchRepository by inject<MatchRepository>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val count: MutableLiveData<Int> = MutableLiveData()
    val error: MutableLiveData<ListingError> = MutableLiveData()

    /**
     * Grows for the life of this source; never cleared here.
     */
    val users: MutableSet<StoryUserModel> = mutableSetOf()
    val userIds: MutableSet<String> = mutableSetOf()
    /**
     * Drops users whose id was already returned by an earlier page or earlier in the same page,
     * keeping the first occurrence.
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
        }.toMutableList().apply {
            // Counted after filtering, so the ad goes onto pages 2, 4, 6 and so on, even when a
            // page ended up with no users.
            countPages++
            // every second page gets a native ad appended
            if (userRestriction.userStatus.showAds && countPages % 2 == 0) {
                add(DataOrAd.Ad(NativeAdModel.create()))
            }
        }
    }

    override fun loadInitial(params: u0_2.c_2, callback: u0_2.b_2<DataOrAd<StoryUserModel>>) {
        isLoading.i(true)

        // Blocks the calling thread until the observable completes; the callback runs once per
        // emitted result.
        repository.getMatchUsers(token = token,
                                 filter = filter,
                                 pageSize = params.b).blockingForEach {
            when (it) {
                is Result.Success -> {
                    isLoading.i(false)
                    val users: List<DataOrAd<StoryUserModel>> = getUsersWithoutDuplicates(it.value)
                    // Includes the appended ad, so on an even page with ads this is one more than
                    // the number of users.
                    count.i(users.count())
                    callback.b(users)
                }
                is Result.Failure -> {
                    isLoading.i(false)
                    when (val error = it.error) {
                        is GetMatchUsersError.NotAuthenticatedError -> {
                            this.error.i(ListingError.NotAuthenticatedError)
                        }
                        is GetMatchUsersError.OtherError -> {
                            this.error.i(ListingError.OtherError(error.message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests by page size only, not by position; overlap with earlier pages is removed by
     * de-duplication.
     */
    override fun loadRange(params: u0_2.e_2, callback: u0_2.d_2<DataOrAd<StoryUserModel>>) {
        isLoading.i(true)

        repository.getMatchUsers(token = token,
                                 filter = filter,
                                 pageSize = params.b).blockingForEach  {
            when (it) {
                is Result.Success -> {
                    isLoading.i(false)
                    val users: List<DataOrAd<StoryUserModel>> = getUsersWithoutDuplicates(it.value)
                    count.i(users.count())
                    callback.a(users)
                }
                is Result.Failure -> {
                    isLoading.i(false)

                    when (val error = it.error) {
                        is GetMatchUsersError.NotAuthenticatedError -> {
                            this.error.i(ListingError.NotAuthenticatedError)
                        }
                        is GetMatchUsersError.OtherError -> {
                            this.error.i(ListingError.OtherError(error.message))
                        }
                    }
                }
            }
        }
    }
}
