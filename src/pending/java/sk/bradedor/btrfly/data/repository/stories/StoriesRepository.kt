package sk.bradedor.btrfly.data.repository.stories

import java.util.HashSet

import resource.Resource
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
     * Liked and disliked ids are kept disjoint: adding an id to one set always removes it from the
     * other, so a story is never both.
     */
    private val likedStoryIds = HashSet<String>()
    /**
     * These sets live only in this repository instance and start empty, so they hold just the
     * choices made since it was created.
     */
    private val dislikedStoryIds = HashSet<String>()

    /**
     * Returns the live set, not a copy, so callers see later changes and can mutate it directly,
     * bypassing the disjointness kept by the add methods.
     */
    fun dislikedStoryIds() = dislikedStoryIds

    /**
     * Adding an id already present changes nothing in this set but still clears it from the liked
     * set.
     */
    fun addDislikedStoryId(id: String) {
        dislikedStoryIds.add(id)
        likedStoryIds.remove(id)
    }

    fun likedStoryIds() = likedStoryIds

    /**
     * Mirror of addDislikedStoryId: the id moves to the liked set and leaves the disliked one.
     */
    fun addLikedStoryId(id: String) {
        likedStoryIds.add(id)
        dislikedStoryIds.remove(id)
    }

    /**
     * The only write call whose cache policy the caller can choose; it defaults to RemoteOnly like
     * the fixed calls below.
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
    ): Resource<Result<CreateStoryError, Unit>> {
        return create(
            cachePolicy,
            fetch = {
                remote.createStory(token, uuid, storyType, tags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts)
            }
        )
    }

    fun deleteStory(
        token: String,
        storyUUID: String
    ): Resource<Result<DeleteStoryError, Unit>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.deleteStory(token, storyUUID)
            }
        )
    }

    fun getCurrentStoryLikesList(
        token: String,
        storyUUID: String,
        page: Int,
        perPage: Int
    ): Resource<Result<GetStoryLikesListError, DataListDto<StoryUserDto>>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.getCurrentStoryLikesList(token, storyUUID, page, perPage)
            }
        )
    }

    fun getCurrentStorySeenList(
        token: String,
        storyUUID: String,
        page: Int,
        perPage: Int
    ): Resource<Result<GetStorySeenListError, DataListDto<StoryUserDto>>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.getCurrentStorySeenList(token, storyUUID, page, perPage)
            }
        )
    }

    fun getStoryLikesListTop(
        token: String,
        storyUUID: String,
        perPage: Int
    ): Resource<Result<GetStoryLikesListError, DataListDto<StoryUserDto>>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.getStoryLikesListTop(token, storyUUID, perPage)
            }
        )
    }

    fun getStorySeenListTop(
        token: String,
        storyUUID: String,
        perPage: Int
    ): Resource<Result<GetStorySeenListError, DataListDto<StoryUserDto>>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.getStorySeenListTop(token, storyUUID, perPage)
            }
        )
    }

    fun getStoryUsersTop(
        token: String,
        businessId: String?,
        perPage: Int,
        filter: FilterModel?
    ): Resource<Result<GetStoryUsersError, List<StoryUserDto>>> {
        // Always asks the remote for page 1, so the result matches getStoryUsers called with page
        // 1 and the same arguments.
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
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
    ): Resource<Result<GetStoryUsersError, List<StoryUserDto>>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.getStoryUsers(token, businessId, page, perPage, filter)
            }
        )
    }

    /**
     * A null hour_ago or businessId is passed through unchanged to the remote call.
     */
    fun getUserStories(
        token: String,
        uuid: String,
        hour_ago: Int?,
        businessId: String?,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Resource<Result<GetUserStoriesError, List<StoryDto>>> {
        return create(
            cachePolicy,
            fetch = {
                remote.getUserStories(token, uuid, hour_ago, businessId)
            }
        )
    }

    /**
     * The like flag goes only to the remote; this call does not update likedStoryIds or
     * dislikedStoryIds, so callers must do that themselves.
     */
    fun likeStory(
        token: String,
        storyUUID: String,
        like: Boolean
    ): Resource<Result<LikeStoryError, Unit>> {
        // Every call here wraps one remote request in create; with RemoteOnly no cached value is
        // used in place of the request.
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.likeStory(token, storyUUID, like)
            }
        )
    }

    fun reportStory(
        token: String,
        storyUUID: String
    ): Resource<Result<ReportStoryError, Unit>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.reportStory(token, storyUUID)
            }
        )
    }

    fun seenStory(
        token: String,
        storyUUID: String
    ): Resource<Result<SeenStoryError, Unit>> {
        return create(
            CachePolicy.RemoteOnly,
            fetch = {
                remote.seenStory(token, storyUUID)
            }
        )
    }
}
