/*
 * Declares the remote calls behind a user's account, profile, location, favorites, user listings,
 * reports and blocks. Each call returns a Result directly rather than a stream, with an error type
 * per call. getLikesNew, suspendAccount and unsuspendAccount report failure only as Unit and
 * success as a Boolean, and gpsPermission carries no detail either way. Listings come in pairs: a
 * Top variant that takes only perPage, and a Current variant that adds a page number. Both return
 * a DataListDto of StoryUserDto.
 */
package sk.bradedor.btrfly.data.repository.user

import result.Result
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.data.model.SocialNetworksDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.model.UserGPSPermissionDto
import sk.bradedor.btrfly.data.repository.business.DeleteUserError
import sk.bradedor.btrfly.domain.models.FilterModel

/**
 * Every call returns Result with the error type first and the success value second; callers here
 * branch on its Failure and Success cases, reading the error or value.
 */
interface UserRemoteDataSource {
    fun getUser(token: String): Result<GetUserError, UserDto>

    fun setLanguage(token: String, languageIso: String): Result<SetLanguageError, Unit>

    /**
     * The location fields lat, lon and locationStr, and the languages and interestFor collections,
     * are non-null; every other profile field is optional. Each languages entry pairs a string
     * with an Int.
     */
    fun createUser(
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
        interestFor: kotlin.Array<String>,
        lookingFor: String?,
        gdprAccepted: Boolean?,
        socialNetworksDto: SocialNetworksDto?,
        job: String?,
        gender: String?
    ): Result<CreateUserError, UserDto>

    fun updateAvatar(token: String, mediaId: String): Result<UpdateAvatarError, Unit>

    fun setLocation(
        token: String,
        latitude: Double,
        longitude: Double
    ): Result<SetLocationError, Unit>

    /**
     * Top and Current differ only in the explicit page. UsersListDataSource follows the same split
     * through the repository: Top for the first load, and Current with a computed page for later
     * ranges.
     */
    fun getFavoriteListTop(
        token: String,
        perPage: Int
    ): Result<GetFavoritesError, DataListDto<StoryUserDto>>

    fun getFavoriteListCurrent(
        token: String,
        page: Int,
        perPage: Int
    ): Result<GetFavoritesError, DataListDto<StoryUserDto>>

    fun getUsersTop(
        token: String,
        perPage: Int,
        filter: FilterModel
    ): Result<GetStoryUsersError, DataListDto<StoryUserDto>>

    fun getUsersCurrent(
        token: String,
        page: Int,
        perPage: Int,
        filter: FilterModel
    ): Result<GetStoryUsersError, DataListDto<StoryUserDto>>

    /**
     * Returns a plain list rather than a DataListDto, so the result carries no paging meta.
     */
    fun getThreadUsers(
        token: String,
        users: List<String>
    ): Result<GetStoryUsersError, List<StoryUserDto>>

    fun setFavorite(
        token: String,
        userId: String,
        favorite: Boolean
    ): Result<SetFavoriteError, Unit>

    fun getUserById(token: String, uuid: String): Result<GetUserError, UserDto>

    fun setOnline(token: String, online: Boolean): Result<SetOnlineError, Unit>

    fun getLikesNew(token: String): Result<Unit, Boolean>

    fun suspendAccount(token: String): Result<Unit, Boolean>

    fun unsuspendAccount(token: String): Result<Unit, Boolean>

    fun reportUser(
        token: String,
        userID: String,
        type: String
    ): Result<ReportUserError, Unit>

    /**
     * Takes the value before the token, unlike every other call here.
     */
    fun gpsPermission(value: UserGPSPermissionDto, token: String): Result<Unit, Unit>

    fun deleteUser(token: String): Result<DeleteUserError, Unit>

    /**
     * The only call without a token; even on success the value may be null.
     */
    fun getFirebaseEmail(): Result<GetFirebaseEmailError, String?>

    /**
     * Shares ReportUserError with reportUser rather than having its own error type.
     */
    fun blockUser(token: String, userID: String): Result<ReportUserError, Unit>

    fun blockUserStories(token: String, userID: String): Result<BlockUserStoriesError, Unit>

    fun unblockUserStories(token: String, userID: String): Result<UnblockUserStoriesError, Unit>
}
