/*
 * Wraps MatchRemoteDataSource calls into Observables through CacheSource.cache, always with the
 * RemoteOnly policy, and keeps two pieces of in-memory state: the last known likes total and a
 * running count of likes sent. getLikeListTop records the total that getLikesCount can later serve
 * without a request, and matchUser logs analytics events before a like is sent.
 */
package sk.bradedor.btrfly.data.repository.match

import analytics.Analytics

import android.content.Context

import app.source.CacheSource

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MatchResultDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.FilterModel

import io.reactivex.Observable

class MatchRepository(internal val remote: MatchRemoteDataSource, private val context: Context) : CacheSource() {
    private var likesCount: Int? = null

    /**
     * Counts likes sent through this repository instance; kept only in memory.
     */
    private var flyCount: Int = 0
    /**
     * Each like logs FLY_1; every third one also logs FLY_3, so the third like logs both and the
     * fourth only FLY_1.
     */
    private fun logEvents() {
        flyCount += 1
        Analytics.logEvent(context, "FLY_1", null)
        if ((flyCount > 0)
            && (flyCount % 3) == 0) {
            Analytics.logEvent(context, "FLY_3", null)
        }
    }

    fun getCurrentLikeList(token: String, page: Int, perPage: Int): Observable<Result<LikeListError, DataListDto<StoryUserDto>>> {
        return cache(cachePolicy = CachePolicy.RemoteOnly, remoteSource = {
            return@cache remote.getCurrentLikeList(token = token,
                                                   page = page,
                                                   perPage = perPage)
        })
    }

    fun getLikeListTop(token: String, perPage: Int): Observable<Result<LikeListError, DataListDto<StoryUserDto>>> {
        return cache(cachePolicy = CachePolicy.RemoteOnly, remoteSource = {
            return@cache remote.getLikeListTop(token = token,
                                               perPage = perPage).apply {
                when (this) {
                    is Result.Success -> {
                        likesCount = this.value.meta?.total_count ?: 0
                        Result.Success(Unit)
                    }
                    is Result.Failure -> {
                        Result.Failure(this.error)
                    }
                }
            }
        })
    }

    /**
     * Get likes count
     */
    fun getLikesCount(token: String, forceOnline: Boolean): Observable<Result<LikeListError, Int>> {
        val likesCount = likesCount
        // A stored total is served only when forceOnline is false; otherwise, or before any
        // top-list fetch has succeeded, perPage 1 fetches the smallest page to read its total.
        return if (likesCount != null && !forceOnline) {
            Observable.just(Result.Success(value = likesCount))
        } else {
            getLikeListTop(token = token, perPage = 1)
                .map {
                    if (it is Result.Success) {
                        // Like the cached path, this reads total_count; a
                        // missing meta gives zero.
                        Result.Success(it.value.meta?.total_count ?: 0)
                    } else {
                        // Errors pass through with the same LikeListError.
                        Result.Failure(error = (it as Result.Failure).error)
                    }
                }
        }
    }

    fun getMatchUsers(token: String, filter: FilterModel, pageSize: Int): Observable<Result<GetMatchUsersError, List<StoryUserDto>>> {
        return cache(cachePolicy = CachePolicy.RemoteOnly, remoteSource = {
            return@cache remote.getMatchUsers(token = token,
                                              filter = filter,
                                              pageSize = pageSize)
        })
    }

    fun matchUser(token: String, userId: String, like: Boolean): Observable<Result<MatchUserError, MatchResultDto>> {
        return cache(cachePolicy = CachePolicy.RemoteOnly, remoteSource = {
            if (like) {
                logEvents()
            }
            return@cache remote.matchUser(token = token, userId = userId, like = like)
        })
    }
}
