/*
 * Keeps an in-memory record of which story ids the user liked or disliked, and forwards every
 * story request to StoriesRemoteDataSource through the inherited cache helper. Requests include
 * create, delete, like, report, seen, and paged lists of likers, viewers, story users and a user's
 * stories. Each request method wraps one remote call in a lambda and hands it, with a CachePolicy,
 * to cache, which returns the Observable of Result. The remote call runs only when cache invokes
 * that lambda. The two id sets belong to this instance alone, and no request method reads or
 * changes them.
 */
package sk.bradedor.btrfly.data.repository.stories

import java.util.HashSet

import io.reactivex.Observable
import result.Result
import app.source.CacheSource

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryTextModel

class StoriesRepository constructor(
    private val remote: StoriesRemoteDataSource
): CacheSource() {

    /**
     * An id is kept in at most one of the two sets. Each add method removes the id from the other
     * set, so liking a disliked story moves it rather than listing it twice.
     */
    private val likedStoryIds = HashSet<String>()
    private val dislikedStoryIds = HashSet<String>()

    /**
     * Returns the live set, not a copy, so ids added through it skip the removal from
     * likedStoryIds that addDislikedStoryId performs.
     */
    fun dislikedStoryIds() = dislikedStoryIds

    /**
     * Adding an id already present, or removing one that was never liked, leaves the sets
     * unchanged, so repeated calls give the same state.
     */
    fun addDislikedStoryId(id: String) {
        dislikedStoryIds.add(id)
        likedStoryIds.remove(id)
    }

    fun likedStoryIds() = likedStoryIds

    fun addLikedStoryId(id: String) {
        likedStoryIds.add(id)
        dislikedStoryIds.remove(id)
    }

    /**
     * Together with getUserStories, this is one of the only two methods whose CachePolicy the
     * caller can choose; every other method always passes RemoteOnly. Nullable arguments reach the
     * remote call unchanged.
     */
    fun createStory(
        token: String,
        uuid: String,
        storyType: String,
        tags: List<String>?,
        businessId: String?,
        storyOriginalWidth: Int?,
        storyOriginalHeight: Int?,
        storyTexts: List<StoryTextModel>?,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<CreateStoryError, Unit>> {
        return cache(
            cachePolicy,
            remoteSource = {
                remote.createStory(token, uuid, storyType, tags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts)
            }
        )
    }

    fun deleteStory(
        token: String,
        storyUUID: String
    ): Observable<Result<DeleteStoryError, Unit>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.deleteStory(token, storyUUID)
            }
        )
    }

    /**
     * Pages through the users who liked the story. The Top variant below takes only perPage and
     * calls a separate remote method rather than passing a page here.
     */
    fun getCurrentStoryLikesList(
        token: String,
        storyUUID: String,
        page: Int,
        perPage: Int
    ): Observable<Result<GetStoryLikesListError, DataListDto<StoryUserDto>>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getCurrentStoryLikesList(token, storyUUID, page, perPage)
            }
        )
    }

    fun getCurrentStorySeenList(
        token: String,
        storyUUID: String,
        page: Int,
        perPage: Int
    ): Observable<Result<GetStorySeenListError, DataListDto<StoryUserDto>>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getCurrentStorySeenList(token, storyUUID, page, perPage)
            }
        )
    }

    fun getStoryLikesListTop(
        token: String,
        storyUUID: String,
        perPage: Int
    ): Observable<Result<GetStoryLikesListError, DataListDto<StoryUserDto>>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getStoryLikesListTop(token, storyUUID, perPage)
            }
        )
    }

    fun getStorySeenListTop(
        token: String,
        storyUUID: String,
        perPage: Int
    ): Observable<Result<GetStorySeenListError, DataListDto<StoryUserDto>>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getStorySeenListTop(token, storyUUID, perPage)
            }
        )
    }

    fun getStoryUsersTop(
        token: String,
        businessId: String?,
        perPage: Int,
        filter: FilterModel?
    ): Observable<Result<GetStoryUsersError, List<StoryUserDto>>> {
        // For example, perPage 20 issues the same remote call as getStoryUsers(token, businessId,
        // 1, 20, filter).
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                // The top list is the first page of story users
                remote.getStoryUsers(token, businessId,  1, perPage, filter)
            }
        )
    }

    fun getStoryUsers(
        token: String,
        businessId: String?,
        page: Int,
        perPage: Int,
        filter: FilterModel?
    ): Observable<Result<GetStoryUsersError, List<StoryUserDto>>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getStoryUsers(token, businessId, page, perPage, filter)
            }
        )
    }

    /**
     * hour_ago and businessId may be null and are forwarded as they are, so the meaning of null is
     * left to the remote source.
     */
    fun getUserStories(
        token: String,
        uuid: String,
        hour_ago: Int?,
        businessId: String?,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<GetUserStoriesError, List<StoryDto>>> {
        return cache(
            cachePolicy,
            remoteSource = {
                remote.getUserStories(token, uuid, hour_ago, businessId)
            }
        )
    }

    /**
     * Only sends the like flag to the remote source. The liked and disliked sets above are not
     * touched here, so callers must call addLikedStoryId or addDislikedStoryId themselves to keep
     * those sets in step.
     */
    fun likeStory(
        token: String,
        storyUUID: String,
        like: Boolean
    ): Observable<Result<LikeStoryError, Unit>> {
        // Every call here wraps one remote request in cache; with RemoteOnly no cached value is
        // used in place of the request.
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.likeStory(token, storyUUID, like)
            }
        )
    }

    fun reportStory(
        token: String,
        storyUUID: String
    ): Observable<Result<ReportStoryError, Unit>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.reportStory(token, storyUUID)
            }
        )
    }

    fun seenStory(
        token: String,
        storyUUID: String
    ): Observable<Result<SeenStoryError, Unit>> {
        return cache(
            CachePolicy.RemoteOnly,
            remoteSource = {
                remote.seenStory(token, storyUUID)
            }
        )
    }
}
