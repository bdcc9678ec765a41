/*
 * Implements the user remote data source over HTTP with Retrofit. The nested UserApi interface
 * declares each endpoint, and each override adds the "Bearer " prefix to the token, builds the
 * request DTO and runs the call synchronously with execute(). It then maps the status code into a
 * Result whose first type argument is the error type. Most methods map 401 to
 * NotAuthenticatedError and any other unexpected status to OtherError carrying the HTTP reason
 * phrase. An exception thrown inside a try, such as a network failure or a null body hitting !!,
 * becomes an error result instead of propagating. The accepted success codes differ per endpoint
 * (200, 201, either, or 204), and getFirebaseEmail reads FirebaseAuth locally without any request.
 */
package sk.bradedor.btrfly.data.repository.user

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import result.Result
import sk.bradedor.btrfly.data.model.CreateHobbyDto
import sk.bradedor.btrfly.data.model.CreateUserDto
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.LanguageDto
import sk.bradedor.btrfly.data.model.LocationDto
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.data.model.NewLikesDto
import sk.bradedor.btrfly.data.model.OnlineStatusDto
import sk.bradedor.btrfly.data.model.ReportUserDto
import sk.bradedor.btrfly.data.model.SetFavoriteDto
import sk.bradedor.btrfly.data.model.SetLocationDto
import sk.bradedor.btrfly.data.model.SetUserLanguageDto
import sk.bradedor.btrfly.data.model.SocialNetworksDto
import sk.bradedor.btrfly.data.model.StoryMutedDto
import sk.bradedor.btrfly.data.model.StoryUnMutedDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.model.ThreadUsersDto
import sk.bradedor.btrfly.data.model.UpdateAvatarDto
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.model.UserGPSPermissionDto
import sk.bradedor.btrfly.data.repository.business.DeleteUserError
import sk.bradedor.btrfly.domain.models.FilterModel
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds no state besides the generated userApi proxy, so every method is independent. Each call
 * blocks until the server answers, so callers must run these methods off the Android main thread;
 * a call made on the main thread throws, and the catch turns that into a failure result.
 */
class UserApiDataSource (
    retrofit: Retrofit
) : UserRemoteDataSource {
    /**
     * Retrofit builds the UserApi implementation once, at construction, and every method reuses
     * it. Each method still creates a fresh Call, because a Retrofit Call can be executed only
     * once.
     */
    private val userApi: UserApi = retrofit.create(UserApi::class.java)
    /**
     * Endpoint declarations. Each takes the full Authorization header value, so the methods below
     * pass "Bearer " plus the token, not the bare token. Paths are relative to the base URL of the
     * injected Retrofit instance.
     */
    interface UserApi {
        @POST("user/{userId}/block")
        fun blockUser(
            @Header("Authorization") token: String,
            @Path("userId") userId: String,
        ): Call<Unit>

        @PUT("user")
        fun createUser(
            @Header("Authorization") token: String,
            @Body body: CreateUserDto,
        ): Call<UserDto>

        @DELETE("user")
        fun deleteUser(
            @Header("Authorization") token: String
        ): Call<Unit>

        // count and page become query parameters. The defaults 0 and 1 apply only when a caller
        // omits them, and both methods here pass explicit values.
        @GET("favorite/list")
        fun getCurrentFavoriteList(
            @Header("Authorization") token: String,
            @Query("count") limit: Int? = 0,
            @Query("page") page: Int? = 1,
        ): Call<DataListDto<StoryUserDto>>

        @GET("user/likes/new")
        fun getLikesNew(
            @Header("Authorization") token: String
        ): Call<NewLikesDto>

        @GET("user/list")
        fun getStoryUsers(
            @Header("Authorization") token: String,
            @Query("has_story") has_story: Boolean = true
        ): Call<List<StoryUserDto>>

        // The list of user ids travels in the POST body as ThreadUsersDto, not as query
        // parameters, so long lists do not lengthen the URL.
        @POST("user/list-hashIds")
        fun getThreadUsers(
            @Header("Authorization") token: String,
            @Body storyMutedDto: ThreadUsersDto
        ): Call<List<StoryUserDto>>

        @GET("user")
        fun getUser(
            @Header("Authorization") token: String
        ): Call<UserDto>

        @GET("user/{id}")
        fun getUserById(
            @Header("Authorization") token: String,
            @Path("id") id: String
        ): Call<UserDto>

        // Shares the user/list path with getStoryUsers but exposes every filter. Retrofit omits
        // any query parameter whose value is null, so an unset filter field is absent from the URL
        // rather than sent empty.
        @GET("user/list")
        fun getUsersCurrent(
            @Header("Authorization") token: String,
            @Query("has_story") has_story: Boolean?,
            @Query("longitude") longitude: Double?,
            @Query("latitude") latitude: Double?,
            @Query("radius") radius: Int?,
            @Query("online_status") online_status: Boolean?,
            @Query("age") age: String?,
            @Query("count") limit: Int? = 0,
            @Query("page") page: Int? = 1,
        ): Call<DataListDto<StoryUserDto>>

        @PUT("user/gps-permission")
        fun gpsPermission(
            @Header("Authorization") token: String,
            @Body body: UserGPSPermissionDto,
        ): Call<Unit>

        @POST("user/{userId}/report")
        fun reportUser(
            @Header("Authorization") token: String,
            @Path("userId") userId: String,
            @Body reportUserDto: ReportUserDto,
        ): Call<Unit>

        @POST("favorite")
        fun setFavorite(
            @Header("Authorization") token: String,
            @Body body: SetFavoriteDto,
        ): Call<Unit>

        // The @Headers value adds this fixed header to every setLanguage request on top of
        // Authorization. The same header is declared on setLocation and setOnline.
        @Headers("HEADER_IGNORE_403: true")
        @PUT("user/language")
        fun setLanguage(
            @Header("Authorization") token: String,
            @Body body: SetUserLanguageDto,
        ): Call<Unit>

        @Headers("HEADER_IGNORE_403: true")
        @PUT("user/location")
        fun setLocation(
            @Header("Authorization") token: String,
            @Body body: SetLocationDto,
        ): Call<Unit>

        @Headers("HEADER_IGNORE_403: true")
        @PUT("user/online_status")
        fun setOnline(
            @Header("Authorization") token: String,
            @Body body: OnlineStatusDto,
        ): Call<Unit>

        @POST("story_muted")
        fun storyMuted(
            @Header("Authorization") token: String,
            @Body storyMutedDto: StoryMutedDto
        ): Call<Unit>

        // Retrofit rejects @Body on a plain @DELETE. The generic @HTTP form with hasBody = true is
        // what lets StoryUnMutedDto be sent with a DELETE on the same story_muted path that
        // storyMuted posts to.
        @HTTP(method = "DELETE", path = "story_muted", hasBody = true)
        fun storyUnMuted(
            @Header("Authorization") token: String,
            @Body storyMutedDto: StoryUnMutedDto
        ): Call<Unit>

        @POST("user/suspend")
        fun suspendAccount(
            @Header("Authorization") token: String
        ): Call<Unit>

        @POST("user/unsuspend")
        fun unsuspendAccount(
            @Header("Authorization") token: String
        ): Call<Unit>

        @PUT("user/avatar")
        fun updateAvatar(
            @Header("Authorization") token: String,
            @Body body: UpdateAvatarDto,
        ): Call<Unit>

    }

    /**
     * Posts to user/{userId}/block. A 200 or 201 is success, 401 becomes NotAuthenticatedError and
     * anything else becomes OtherError with the reason phrase. Failures use ReportUserError, the
     * same type reportUser returns.
     */
    override fun blockUser(token: String, userID: String): Result<ReportUserError, Unit> {
        return try {
            val res: Call<Unit> =
                userApi.blockUser("Bearer $token", userID)
            // execute() blocks the calling thread until a response arrives or an IOException is
            // thrown. A thrown exception skips the when and lands in the catch.
            val execute = res.execute()
            return when {
                // For Call<Unit> a present body is Unit. If body() is null, !! throws and the
                // catch reports OtherError instead of Success.
                execute.code() == 200||execute.code() == 201 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(ReportUserError.NotAuthenticatedError)
                else -> Result.Failure(ReportUserError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            // e.message may be null, and calling toString() on null yields the text "null", so
            // OtherError always receives a non-null string.
            Result.Failure(ReportUserError.OtherError((e.message.toString())))
        }
    }

    /**
     * Mutes a user's stories by posting StoryMutedDto(userID) to story_muted. unblockUserStories
     * reverses it with a DELETE on the same path, and both accept 200 or 201.
     */
    override fun blockUserStories(
        token: String,
        userID: String
    ): Result<BlockUserStoriesError, Unit> {
        return try {
            val res: Call<Unit> =
                userApi.storyMuted("Bearer $token", StoryMutedDto(userID))
            val execute = res.execute()
            return when {
                execute.code() == 200||execute.code() == 201 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(BlockUserStoriesError.NotAuthenticatedError)
                else -> Result.Failure(BlockUserStoriesError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(BlockUserStoriesError.OtherError((e.message.toString())))
        }
    }

    /**
     * Packs the profile fields into a CreateUserDto and PUTs it to user. Only 200 is success,
     * returning the created UserDto. There is no 401 branch: every other status becomes OtherError
     * built from the "message" field of the JSON error body.
     */
    override fun createUser(
        token: String,
        nickname: String?,
        bird_date: String?,
        hideAge: Boolean?,
        lat: Double,
        lon: Double,
        locationStr: String,
        countryCode: String?,
        bio: String?,
        hobbies: List<String>?,
        languages: List<Pair<String, Int>>,
        media: List<MediaCreateDto>?,
        extendedGender: String?,
        interestFor: Array<String>,
        lookingFor: String?,
        gdprAccepted: Boolean?,
        socialNetworksDto: SocialNetworksDto?,
        job: String?,
        gender: String?
    ): Result<CreateUserError, UserDto> {
        return try {

            // Coordinates go in longitude-then-latitude order, the GeoJSON convention for a
            // "Point". For lat 48.15 and lon 17.11 the list is [17.11, 48.15]; swapping them would
            // place the user elsewhere.
            val locDto = LocationDto("Point", locationStr, countryCode, listOf(lon, lat))
            // CreateUserDto arguments are positional, so their order must match its constructor. A
            // null hobbies list stays null rather than becoming empty. languages is required, and
            // each Pair maps first and second into LanguageDto in that order.
            val res: Call<UserDto> =
                userApi.createUser(
                    "Bearer $token",
                    CreateUserDto(
                        nickname,
                        bird_date,
                        hideAge,
                        locDto,
                        bio,
                        hobbies?.map { CreateHobbyDto(it) },
                        languages.map { LanguageDto(it.first, it.second) },
                        media,
                        extendedGender,
                        interestFor,
                        lookingFor,
                        gdprAccepted,
                        socialNetworksDto,
                        job,
                        gender
                    )
                )
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                else -> {
                    // A failed response carries its payload in errorBody(), and string() consumes
                    // that stream. If the body is absent, is not JSON or lacks a string "message",
                    // the !!, JSONObject or getString throws, and the catch reports that
                    // exception's text instead.
                    val errorBody = JSONObject(execute.errorBody()!!.string()).getString("message")
                    Result.Failure(CreateUserError.OtherError((errorBody)))
                }
            }
        } catch (e: Exception) {
            Result.Failure(CreateUserError.OtherError((e.message.toString())))
        }
    }

    /**
     * Sends DELETE on user with only the token. 200 is success and 401 becomes
     * NotAuthenticatedError. The error type comes from the business repository package.
     */
    override fun deleteUser(token: String): Result<DeleteUserError, Unit> {
        return try {
            val res: Call<Unit> = userApi.deleteUser("Bearer $token")
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(DeleteUserError.NotAuthenticatedError)
                else -> Result.Failure(DeleteUserError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(DeleteUserError.OtherError((e.message.toString())))
        }
    }

    /**
     * The interface takes (count, page), the reverse of this method's (page, perPage) parameters.
     * So perPage is passed first: page 3 with perPage 20 requests count=20&page=3.
     */
    override fun getFavoriteListCurrent(
        token: String,
        page: Int,
        perPage: Int
    ): Result<GetFavoritesError, DataListDto<StoryUserDto>> {
        return try {
            val res: Call<DataListDto<StoryUserDto>> = userApi.getCurrentFavoriteList("Bearer $token", perPage, page)
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetFavoritesError.NotAuthenticatedError)
                else -> Result.Failure(GetFavoritesError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetFavoritesError.OtherError((e.message.toString())))
        }
    }

    /**
     * Same request as getFavoriteListCurrent with page fixed to 1, returning the first perPage
     * favorites.
     */
    override fun getFavoriteListTop(
        token: String,
        perPage: Int
    ): Result<GetFavoritesError, DataListDto<StoryUserDto>> {
        return try {
            val res: Call<DataListDto<StoryUserDto>> = userApi.getCurrentFavoriteList("Bearer $token", perPage, 1)
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetFavoritesError.NotAuthenticatedError)
                else -> Result.Failure(GetFavoritesError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetFavoritesError.OtherError((e.message.toString())))
        }
    }

    /**
     * Makes no network call and always returns Success. The value is the email of the first
     * provider entry whose providerId is "password", Firebase's email/password sign-in. It is null
     * when nobody is signed in, or when the account is linked only through other providers.
     */
    override fun getFirebaseEmail(): Result<GetFirebaseEmailError, String?> {
        val firebaseAuth = FirebaseAuth.getInstance()
        val currentUser = firebaseAuth.currentUser
        val firebaseUser = currentUser?.let {
            val userData = currentUser.providerData
            if (userData != null)
                // The lambda parameter shadows the outer userData list. Inside the lambda it names
                // a single provider entry, not the list.
                userData.firstOrNull { userData -> userData.providerId == "password" }
            else null
        }
        return Result.Success(firebaseUser?.email)
    }

    /**
     * Returns only the popup flag of NewLikesDto on 200. Every other status and any exception
     * collapse to Failure(Unit), so a caller cannot tell a network error from a server refusal.
     */
    override fun getLikesNew(token: String): Result<Unit, Boolean> {
        return try {
            val res: Call<NewLikesDto> =
                userApi.getLikesNew("Bearer $token")
            val execute = res.execute()

            if(execute.code() == 200) Result.Success(execute.body()!!.popup) else Result.Failure(Unit)
        } catch (e: Exception) {
            Result.Failure(Unit)
        }
    }

    /**
     * Duplicates are dropped before sending. toSet keeps first-occurrence order, so ["a","b","a"]
     * is sent as ["a","b"]. Only 201 counts as success here; 200 falls to OtherError.
     */
    override fun getThreadUsers(
        token: String,
        users: List<String>
    ): Result<GetStoryUsersError, List<StoryUserDto>> {
        return try {
            val res: Call<List<StoryUserDto>> =
                userApi.getThreadUsers("Bearer $token", ThreadUsersDto(users.toSet().toList()))
            val execute = res.execute()
            return when {
                execute.code() == 201 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetStoryUsersError.NotAuthenticatedError)
                else -> Result.Failure(GetStoryUsersError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetStoryUsersError.OtherError((e.message.toString())))
        }
    }

    /**
     * Loads the signed-in user's own profile. Besides 401, a 404 becomes DeletedError with the
     * reason phrase, so callers can handle a removed account apart from other failures.
     */
    override fun getUser(token: String): Result<GetUserError, UserDto> {
        return try {
            val res: Call<UserDto> = userApi.getUser("Bearer $token")
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetUserError.NotAuthenticatedError)
                execute.code() == 404 -> Result.Failure(GetUserError.DeletedError((execute.message())))
                else -> Result.Failure(GetUserError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetUserError.OtherError((e.message.toString())))
        }
    }

    /**
     * Uses the same status mapping as getUser, including 404 to DeletedError, but fetches the user
     * whose id is put in the path.
     */
    override fun getUserById(token: String, uuid: String): Result<GetUserError, UserDto> {
        return try {
            val res: Call<UserDto> =
                userApi.getUserById("Bearer $token", uuid)
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetUserError.NotAuthenticatedError)
                execute.code() == 404 -> Result.Failure(GetUserError.DeletedError((execute.message())))
                else -> Result.Failure(GetUserError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetUserError.OtherError((e.message.toString())))
        }
    }

    /**
     * Turns FilterModel into query parameters. hasStory and location pass through directly, while
     * radius, online status and age come from FilterModel's getRadiusArg, getOnlineArg and
     * getAgeArg. With no location, longitude and latitude are null and left out of the URL.
     */
    override fun getUsersCurrent(
        token: String,
        page: Int,
        perPage: Int,
        filter: FilterModel
    ): Result<GetStoryUsersError, DataListDto<StoryUserDto>> {
        return try {
            // Arguments are positional and must follow the interface order: hasStory, longitude,
            // latitude, radius, online, age, count, page. Longitude comes before latitude here
            // too.
            val res: Call<DataListDto<StoryUserDto>> = userApi.getUsersCurrent("Bearer $token", filter.hasStory, filter.location?.longitude, filter.location?.latitude, filter.getRadiusArg(), filter.getOnlineArg(), filter.getAgeArg(), perPage, page)
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetStoryUsersError.NotAuthenticatedError)
                else -> Result.Failure(GetStoryUsersError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetStoryUsersError.OtherError((e.message.toString())))
        }
    }

    /**
     * Same request and status mapping as getUsersCurrent, with page fixed to 1 so only the first
     * perPage users are returned.
     */
    override fun getUsersTop(
        token: String,
        perPage: Int,
        filter: FilterModel
    ): Result<GetStoryUsersError, DataListDto<StoryUserDto>> {
        return try {
            val res: Call<DataListDto<StoryUserDto>> = userApi.getUsersCurrent("Bearer $token", filter.hasStory, filter.location?.longitude, filter.location?.latitude, filter.getRadiusArg(), filter.getOnlineArg(), filter.getAgeArg(), perPage, 1)
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(GetStoryUsersError.NotAuthenticatedError)
                else -> Result.Failure(GetStoryUsersError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(GetStoryUsersError.OtherError((e.message.toString())))
        }
    }

    /**
     * Takes (value, token), the reverse of the other methods' token-first order. Only 200 is
     * success, and a failure carries no detail because the error type is Unit.
     */
    override fun gpsPermission(
        value: UserGPSPermissionDto,
        token: String
    ): Result<Unit, Unit> {
        return try {
            val res: Call<Unit> =
                userApi.gpsPermission("Bearer $token", value)
            val execute = res.execute()
            if(execute.code() == 200) Result.Success(Unit) else Result.Failure(Unit)
        } catch (e: Exception) {
            Result.Failure(Unit)
        }
    }

    /**
     * Posts ReportUserDto(type) to user/{userId}/report with the type string as given. 200 or 201
     * is success.
     */
    override fun reportUser(
        token: String,
        userID: String,
        type: String
    ): Result<ReportUserError, Unit> {
        return try {
            val res: Call<Unit> =
                userApi.reportUser("Bearer $token", userID, ReportUserDto(type))
            val execute = res.execute()
            return when {
                execute.code() == 200||execute.code() == 201 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(ReportUserError.NotAuthenticatedError)
                else -> Result.Failure(ReportUserError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(ReportUserError.OtherError((e.message.toString())))
        }
    }

    /**
     * Sends the user id and the favorite flag together in one SetFavoriteDto to the favorite
     * endpoint. Only 201 is success; a 200 becomes OtherError.
     */
    override fun setFavorite(
        token: String,
        userId: String,
        favorite: Boolean
    ): Result<SetFavoriteError, Unit> {
        return try {
            val res: Call<Unit> = userApi.setFavorite("Bearer $token", SetFavoriteDto(userId, favorite))
            val execute = res.execute()
            return when {
                execute.code() == 201 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(SetFavoriteError.NotAuthenticatedError)
                else -> Result.Failure(SetFavoriteError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(SetFavoriteError.OtherError((e.message.toString())))
        }
    }

    /**
     * Sends the language code unchanged in SetUserLanguageDto. Only 200 is success.
     */
    override fun setLanguage(
        token: String,
        languageIso: String
    ): Result<SetLanguageError, Unit> {
        return try {
            val res: Call<Unit> = userApi.setLanguage("Bearer $token", SetUserLanguageDto(languageIso))
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(SetLanguageError.NotAuthenticatedError)
                else -> Result.Failure(SetLanguageError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(SetLanguageError.OtherError((e.message.toString())))
        }
    }

    /**
     * Unlike createUser, this LocationDto has null place name and country code, carrying only the
     * coordinates. They are again ordered longitude then latitude, so (48.15, 17.11) is sent as
     * [17.11, 48.15].
     */
    override fun setLocation(
        token: String,
        latitude: Double,
        longitude: Double
    ): Result<SetLocationError, Unit> {
        return try {
            val res: Call<Unit> = userApi.setLocation("Bearer $token", SetLocationDto(LocationDto("Point", null, null, listOf(longitude, latitude))))
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(SetLocationError.NotAuthenticatedError)
                else -> Result.Failure(SetLocationError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(SetLocationError.OtherError((e.message.toString())))
        }
    }

    /**
     * Reports the online flag through OnlineStatusDto. Only 200 is success and 401 becomes
     * NotAuthenticatedError.
     */
    override fun setOnline(token: String, online: Boolean): Result<SetOnlineError, Unit> {
        return try {
            val res: Call<Unit> =
                userApi.setOnline("Bearer $token", OnlineStatusDto(online))
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(SetOnlineError.NotAuthenticatedError)
                else -> Result.Failure(SetOnlineError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(SetOnlineError.OtherError((e.message.toString())))
        }
    }

    /**
     * Success only on 204, returning true without reading the body. Any other status or exception
     * is Failure(Unit), so the Boolean is never false.
     */
    override fun suspendAccount(token: String): Result<Unit, Boolean> {
        return try {
            val res: Call<Unit> = userApi.suspendAccount("Bearer $token")
            val execute = res.execute()

            if(execute.code() == 204) Result.Success(true) else Result.Failure(Unit)
        } catch (e: Exception) {
            Result.Failure(Unit)
        }
    }

    /**
     * Reverses blockUserStories with a DELETE that carries StoryUnMutedDto(userID). Like that
     * method, 200 or 201 is success.
     */
    override fun unblockUserStories(
        token: String,
        userID: String
    ): Result<UnblockUserStoriesError, Unit> {
        return try {
            val res: Call<Unit> =
                userApi.storyUnMuted("Bearer $token", StoryUnMutedDto(userID))
            val execute = res.execute()
            return when {
                execute.code() == 200||execute.code() == 201 -> Result.Success(execute.body()!!)
                execute.code() == 401 -> Result.Failure(UnblockUserStoriesError.NotAuthenticatedError)
                else -> Result.Failure(UnblockUserStoriesError.OtherError((execute.message())))
            }
        } catch (e: Exception) {
            Result.Failure(UnblockUserStoriesError.OtherError((e.message.toString())))
        }
    }

    /**
     * Mirrors suspendAccount on user/unsuspend: 204 gives Success(true), anything else
     * Failure(Unit).
     */
    override fun unsuspendAccount(token: String): Result<Unit, Boolean> {
        return try {
            val res: Call<Unit> = userApi.unsuspendAccount("Bearer $token")
            val execute = res.execute()

            if(execute.code() == 204) Result.Success(true) else Result.Failure(Unit)
        } catch (e: Exception) {
            Result.Failure(Unit)
        }
    }

    /**
     * Points the avatar at an existing media item by its id. On 200 it returns Unit directly,
     * without reading the body.
     */
    override fun updateAvatar(token: String, mediaId: String): Result<UpdateAvatarError, Unit> {
        return try {
            val res: Call<Unit> = userApi.updateAvatar("Bearer $token", UpdateAvatarDto(mediaId))
            val execute = res.execute()
            return when {
                execute.code() == 200 -> Result.Success(Unit)
                execute.code() == 401 -> Result.Failure(UpdateAvatarError.NotAuthenticatedError)
                else -> Result.Failure(UpdateAvatarError.OtherError(execute.message()))
            }
        } catch (e: Exception) {
            Result.Failure(UpdateAvatarError.OtherError((e.message.toString())))
        }
    }
}
