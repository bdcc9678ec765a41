/*
 * Wraps a Retrofit interface for the story endpoints and turns each HTTP exchange into a Result of
 * a call-specific error type. Each public method adds the "Bearer " prefix to the token and calls
 * execute(), which blocks the calling thread until a response arrives. It then maps the status
 * code: the expected success code becomes Success, 401 becomes NotAuthenticatedError, and any
 * other code becomes OtherError carrying the raw HTTP status message. Any exception thrown during
 * the call or the mapping is caught and reported as OtherError. Only likeStory touches shared
 * state: after the server accepts a like or dislike, it records the story id in the injected
 * StoriesRepository.
 */
package sk.bradedor.btrfly.data.repository.stories

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

import sk.bradedor.btrfly.data.model.CreateStoryDto
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.LikeStoryDto
import sk.bradedor.btrfly.data.model.SeenStoryDto
import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryModel.Companion.toDto
import sk.bradedor.btrfly.domain.models.StoryTextModel

/**
 * Implements StoriesRemoteDataSource over a Retrofit instance supplied by the caller. It is also a
 * KoinComponent, so it can pull the repository from the Koin container instead of taking it in the
 * constructor.
 */
class StoriesApiDataSource(retrofit: Retrofit) : StoriesRemoteDataSource, KoinComponent {

    /**
     * Koin's inject() delegate is lazy, so the repository is resolved on first access. That first
     * access happens only when a like or dislike succeeds, so the other calls work even if no
     * StoriesRepository is registered.
     */
    private val repository: StoriesRepository by inject()

    /**
     * The proxy is built once at construction. Every method below shares it, so they all use the
     * base URL and converters of the given Retrofit instance.
     */
    private val storiesApi: StoriesApi = retrofit.create(StoriesApi::class.java)

    override fun getStoryUsers(
        token: String,
        businessId: String?,
        page: Int,
        perPage: Int,
        filter: FilterModel?
    ): Result<GetStoryUsersError, List<StoryUserDto>> =
        try {
            // A null businessId selects the general user/list endpoint, which returns a bare list.
            // A non-null businessId selects the business endpoint, which wraps the list in
            // DataListDto, hence the .data unwrap in that branch. With a null filter, the
            // location, radius, online and age arguments are all null, and Retrofit leaves null
            // query parameters out of the URL.
            if (businessId == null) {
                storiesApi.getStoryUsers(
                    "Bearer $token",
                    true,
                    filter?.location?.longitude,
                    filter?.location?.latitude,
                    filter?.getRadiusArg(),
                    filter?.getOnlineArg(),
                    filter?.getAgeArg(),
                    perPage,
                    page
                ).execute().run {
                    // Only 200 counts as success, so another 2xx code such as 204 is reported as
                    // OtherError.
                    when (code()) {
                        // A 200 response with no body makes !! throw. The catch below turns that
                        // into OtherError instead of crashing.
                        200 -> Result.Success(body()!!)
                        401 -> Result.Failure(GetStoryUsersError.NotAuthenticatedError)
                        else -> Result.Failure(GetStoryUsersError.OtherError(raw().message))
                    }
                }
            } else {
                storiesApi.getBusinessUsersCurrent(
                    "Bearer $token",
                    businessId,
                    true,
                    filter?.location?.longitude,
                    filter?.location?.latitude,
                    filter?.getRadiusArg(),
                    filter?.getOnlineArg(),
                    filter?.getAgeArg(),
                    perPage,
                    page
                ).execute().run {
                    when (code()) {
                        200 -> Result.Success(body()!!.data)
                        401 -> Result.Failure(GetStoryUsersError.NotAuthenticatedError)
                        else -> Result.Failure(GetStoryUsersError.OtherError(raw().message))
                    }
                }
            }
        } catch (e: Exception) {
            // toString() on a null message yields the text "null", so an exception without a
            // message still produces a non-null OtherError.
            Result.Failure(GetStoryUsersError.OtherError(e.message.toString()))
        }

    override fun getUserStories(
        token: String,
        uuid: String,
        hour_ago: Int?,
        businessId: String?
    ): Result<GetUserStoriesError, List<StoryDto>> =
        try {
            // A null hour_ago or businessId is dropped from the query string, so the request then
            // carries no time window or business scope.
            storiesApi.getUserStories("Bearer $token", uuid, hour_ago, businessId).execute().run {
                when (code()) {
                    200 -> Result.Success(body()!!)
                    401 -> Result.Failure(GetUserStoriesError.NotAuthenticatedError)
                    else -> Result.Failure(GetUserStoriesError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(GetUserStoriesError.OtherError(e.message.toString()))
        }

    override fun seenStory(
        token: String,
        storyUUID: String
    ): Result<SeenStoryError, Unit> =
        try {
            storiesApi.seenStory("Bearer $token", SeenStoryDto(storyUUID)).execute().run {
                // The seen call accepts only 201; a 200 reply is treated as OtherError.
                when (code()) {
                    201 -> Result.Success(body()!!)
                    401 -> Result.Failure(SeenStoryError.NotAuthenticatedError)
                    else -> Result.Failure(SeenStoryError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(SeenStoryError.OtherError(e.message.toString()))
        }

    override fun likeStory(
        token: String,
        storyUUID: String,
        like: Boolean
    ): Result<LikeStoryError, Unit> =
        try {
            storiesApi.likeStory("Bearer $token", LikeStoryDto(storyUUID, like)).execute().run {
                // Unlike the other calls, a like succeeds on either 200 or 201.
                when (code()) {
                    200, 201 -> {
                        // The body value is unused and is evaluated only for its null check. A
                        // bodyless reply therefore throws here, before the repository is touched,
                        // and ends as OtherError.
                        body()!!
                        // The liked or disliked id is recorded only after the server has accepted
                        // the request. A 401, another code or an exception leaves the repository
                        // unchanged.
                        if (like) repository.addLikedStoryId(storyUUID)
                        else repository.addDislikedStoryId(storyUUID)
                        Result.Success(Unit)
                    }
                    401 -> Result.Failure(LikeStoryError.NotAuthenticatedError)
                    else -> Result.Failure(LikeStoryError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(LikeStoryError.OtherError(e.message.toString()))
        }

    override fun createStory(
        token: String,
        uuid: String,
        storyType: String,
        tags: List<String>?,
        businessId: String?,
        storyOriginalWidth: Int?,
        storyOriginalHeight: Int?,
        storyTexts: List<StoryTextModel>?
    ): Result<CreateStoryError, Unit> =
        try {
            // The caller's uuid is sent as the DTO's code field, and the nullable storyTexts list
            // goes through the toDto extension imported from StoryModel's companion.
            storiesApi.createStory(
                "Bearer $token",
                CreateStoryDto(
                    code = uuid,
                    type = storyType,
                    hashtags = tags,
                    business_id = businessId,
                    storyOriginalWidth = storyOriginalWidth,
                    storyOriginalHeight = storyOriginalHeight,
                    storyTexts = storyTexts.toDto()
                )
            ).execute().run {
                // Creation is confirmed only by 201; any other code, including 200, yields
                // OtherError.
                when (code()) {
                    201 -> Result.Success(body()!!)
                    401 -> Result.Failure(CreateStoryError.NotAuthenticatedError)
                    else -> Result.Failure(CreateStoryError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(CreateStoryError.OtherError(e.message.toString()))
        }

    override fun getCurrentStoryLikesList(
        token: String,
        storyUUID: String,
        page: Int,
        perPage: Int
    ): Result<GetStoryLikesListError, DataListDto<StoryUserDto>> =
        try {
            // Arguments are passed as perPage then page, matching the interface's count and page
            // order. Swapping them would request the wrong page size.
            storiesApi.getCurrentStoryLikesList("Bearer $token", storyUUID, perPage, page).execute().run {
                when (code()) {
                    200 -> {
                        Result.Success(body()!!)
                    }
                    401 -> Result.Failure(GetStoryLikesListError.NotAuthenticatedError)
                    else -> Result.Failure(GetStoryLikesListError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(GetStoryLikesListError.OtherError(e.message.toString()))
        }

    override fun getCurrentStorySeenList(
        token: String,
        storyUUID: String,
        page: Int,
        perPage: Int
    ): Result<GetStorySeenListError, DataListDto<StoryUserDto>> =
        try {
            // Mirrors the likes list against the story_seen endpoint, with its own error type and
            // the same 200-only success rule.
            storiesApi.getCurrentStorySeenList("Bearer $token", storyUUID, perPage, page).execute().run {
                when (code()) {
                    200 -> {
                        Result.Success(body()!!)
                    }
                    401 -> Result.Failure(GetStorySeenListError.NotAuthenticatedError)
                    else -> Result.Failure(GetStorySeenListError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(GetStorySeenListError.OtherError(e.message.toString()))
        }

    override fun getStoryLikesListTop(
        token: String,
        storyUUID: String,
        perPage: Int
    ): Result<GetStoryLikesListError, DataListDto<StoryUserDto>> =
        try {
            // This is the likes list request with the page fixed to 1. For example, perPage 3 asks
            // for story_like/{id}/list?count=3&page=1, which returns the first three likers.
            storiesApi.getCurrentStoryLikesList("Bearer $token", storyUUID, perPage, 1).execute().run {
                when (code()) {
                    200 -> {
                        Result.Success(body()!!)
                    }
                    401 -> Result.Failure(GetStoryLikesListError.NotAuthenticatedError)
                    else -> Result.Failure(GetStoryLikesListError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(GetStoryLikesListError.OtherError(e.message.toString()))
        }

    override fun getStorySeenListTop(
        token: String,
        storyUUID: String,
        perPage: Int
    ): Result<GetStorySeenListError, DataListDto<StoryUserDto>> =
        try {
            // Same as the seen list with the page fixed to 1, giving the first perPage viewers.
            storiesApi.getCurrentStorySeenList("Bearer $token", storyUUID, perPage, 1).execute().run {
                when (code()) {
                    200 -> {
                        Result.Success(body()!!)
                    }
                    401 -> Result.Failure(GetStorySeenListError.NotAuthenticatedError)
                    else -> Result.Failure(GetStorySeenListError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(GetStorySeenListError.OtherError(e.message.toString()))
        }

    override fun deleteStory(
        token: String,
        storyUUID: String
    ): Result<DeleteStoryError, Unit> =
        try {
            storiesApi.deleteStory("Bearer $token", storyUUID).execute().run {
                // Deletion succeeds only on 200, while reportStory below expects 201.
                when (code()) {
                    200 -> {
                        Result.Success(body()!!)
                    }
                    401 -> Result.Failure(DeleteStoryError.NotAuthenticatedError)
                    else -> Result.Failure(DeleteStoryError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(DeleteStoryError.OtherError(e.message.toString()))
        }

    override fun reportStory(
        token: String,
        storyUUID: String
    ): Result<ReportStoryError, Unit> =
        try {
            // The report request sends no body; the story id travels only in the path.
            storiesApi.reportStory("Bearer $token", storyUUID).execute().run {
                when (code()) {
                    201 -> {
                        Result.Success(body()!!)
                    }
                    401 -> Result.Failure(ReportStoryError.NotAuthenticatedError)
                    else -> Result.Failure(ReportStoryError.OtherError(raw().message))
                }
            }
        } catch (e: Exception) {
            Result.Failure(ReportStoryError.OtherError(e.message.toString()))
        }

    /**
     * Each method returns an unexecuted Call and does nothing until execute() or enqueue() runs
     * it. Paths are relative to the Retrofit base URL.
     */
    interface StoriesApi {

        /**
         * The defaults here (has_story true, count 10, page 1) apply only to callers that omit
         * these arguments. getStoryUsers above always passes all of them explicitly.
         */
        @GET("user/list")
        fun getStoryUsers(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Query("has_story") has_story: Boolean = true,
            @retrofit2.http.Query("longitude") longitude: Double?,
            @retrofit2.http.Query("latitude") latitude: Double?,
            @retrofit2.http.Query("radius") radius: Int?,
            @retrofit2.http.Query("online_status") online_status: Boolean?,
            @retrofit2.http.Query("age") age: String?,
            @retrofit2.http.Query("count") limit: Int = 10,
            @retrofit2.http.Query("page") page: Int = 1,
        ): Call<List<StoryUserDto>>

        /**
         * The business id fills the {id} path segment. has_story is nullable here, so passing null
         * drops it from the query, unlike the user/list variant.
         */
        @GET("business/{id}/users/story")
        fun getBusinessUsersCurrent(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Path("id") id: String,
            @retrofit2.http.Query("has_story") has_story: Boolean?,
            @retrofit2.http.Query("longitude") longitude: Double?,
            @retrofit2.http.Query("latitude") latitude: Double?,
            @retrofit2.http.Query("radius") radius: Int?,
            @retrofit2.http.Query("online_status") online_status: Boolean?,
            @retrofit2.http.Query("age") age: String?,
            @retrofit2.http.Query("count") limit: Int? = 0,
            @retrofit2.http.Query("page") page: Int? = 1,
        ): Call<DataListDto<StoryUserDto>>

        /**
         * The id fills the {id} path segment. hours_ago and business_id are optional filters that
         * disappear from the URL when null.
         */
        @GET("user/{id}/stories")
        fun getUserStories(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Path("id") id: String,
            @retrofit2.http.Query("hours_ago") hour_ago: Int?,
            @retrofit2.http.Query("business_id") business_id: String?
        ): Call<List<StoryDto>>

        /**
         * A fixed extra header is sent with every seen-story request, alongside the per-call
         * Authorization header.
         */
        @Headers("HEADER_IGNORE_403: true")
        @POST("story_seen")
        fun seenStory(
            @retrofit2.http.Header("Authorization") token: String,
            @Body body: SeenStoryDto
        ): Call<Unit>

        /**
         * The body carries the story id together with the like flag, so liking and disliking share
         * one endpoint.
         */
        @POST("story_like")
        fun likeStory(
            @retrofit2.http.Header("Authorization") token: String,
            @Body body: LikeStoryDto
        ): Call<Unit>

        @POST("story")
        fun createStory(
            @retrofit2.http.Header("Authorization") token: String,
            @Body body: CreateStoryDto
        ): Call<Unit>

        /**
         * The count default of 0 is used only when a caller omits it; the data source always
         * supplies perPage.
         */
        @GET("story_like/{id}/list")
        fun getCurrentStoryLikesList(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Path("id") id: String,
            @retrofit2.http.Query("count") limit: Int? = 0,
            @retrofit2.http.Query("page") page: Int? = 1,
        ): Call<DataListDto<StoryUserDto>>

        @GET("story_seen/{id}/list")
        fun getCurrentStorySeenList(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Path("id") id: String,
            @retrofit2.http.Query("count") limit: Int? = 0,
            @retrofit2.http.Query("page") page: Int? = 1,
        ): Call<DataListDto<StoryUserDto>>

        /**
         * The story id fills the {storyId} segment; no body or query is sent.
         */
        @DELETE("story/{storyId}")
        fun deleteStory(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Path("storyId") id: String
        ): Call<Unit>

        /**
         * This is a POST with no body; the server receives only the path and the Authorization
         * header.
         */
        @POST("story/{storyId}/report")
        fun reportStory(
            @retrofit2.http.Header("Authorization") token: String,
            @retrofit2.http.Path("storyId") id: String
        ): Call<Unit>
    }
}
