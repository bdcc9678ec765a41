/*
 * Exposes user data operations as Observable Result streams by passing fetch and store lambdas to
 * the inherited cache helper together with a CachePolicy. Most operations are remote-only calls
 * with no save step, so the repository keeps nothing from them. A few pair a remote call with a
 * save callback: the own profile and Firebase email go to the local source, thread users go to the
 * database source, and blocks and GPS permission are recorded locally. getUser, getUserLocal and
 * getFirebaseEmail read back what those callbacks store, and getThreadUsersLocal reads back what
 * getThreadUsers wrote.
 */
package sk.bradedor.btrfly.data.repository.user

import result.Result
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.GPSPermissionEnum
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.data.model.SocialNetworksDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.model.UserGPSPermissionDto
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.business.DeleteUserError
import sk.bradedor.btrfly.domain.models.FilterModel
import app.source.CacheSource
import functional.Some
import io.reactivex.Observable

/**
 * Only code in the same module can construct it, since the constructor is internal. Each method
 * builds its stream through cache from CacheSource, so policy handling and error wrapping live
 * there rather than here; the methods differ only in which sources and save callback they pass.
 */
class UserRepository internal constructor(
    private val remote: UserRemoteDataSource,
    private val local: UserLocalDataSource,
    private val localAuth: AuthLocalDataSource,
    private val database: UserDatabaseLocalDataSource
) : CacheSource() {

    /**
     * Paged favourites list, passed straight to the remote source; page and perPage are forwarded
     * unchanged and the result is not stored.
     */
    fun getFavoritesListCurrent(
        token: String,
        page: Int,
        perPage: Int
    ): Observable<Result<GetFavoritesError, DataListDto<StoryUserDto>>> =
        cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getFavoriteListCurrent(
                    token = token,
                    page = page,
                    perPage = perPage
                )
            }
        )

    /**
     * Unlike getFavoritesListCurrent it takes no page argument, only perPage, and it is likewise
     * remote-only with nothing stored.
     */
    fun getFavoritesListTop(
        token: String,
        perPage: Int
    ): Observable<Result<GetFavoritesError, DataListDto<StoryUserDto>>> = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = {
            remote.getFavoriteListTop(
                token = token,
                perPage = perPage
            )
        }
    )

    /**
     * One of the few methods with both a local and a remote source and a save callback; it
     * defaults to SourceFirst, but callers can pass another policy. The value handed to the
     * callback, which may be null, is written through local.putFirebaseEmail.
     */
    fun getFirebaseEmail(cachePolicy: CachePolicy = CachePolicy.SourceFirst): Observable<Result<GetFirebaseEmailError, String?>> =
        cache(
            cachePolicy = cachePolicy,
            localSource = {
                local.getFirebaseEmail()
            },
            remoteSource = {
                remote.getFirebaseEmail()
            },
            privateSaveToCacheCallback = {
                local.putFirebaseEmail(it)
            }
        )

    /**
     * The error type is Unit, so callers get only success or failure with a Boolean payload and no
     * error detail.
     */
    fun getLikesNew(
        token: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<Unit, Boolean>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.getLikesNew(
                    token = token
                )
            }
        )

    /**
     * The value handed to the save callback is written to the database source, which is where
     * getThreadUsersLocal later reads users from. toMutableList copies the list because putUsers
     * takes a mutable list.
     */
    fun getThreadUsers(
        token: String,
        users: List<String>,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<GetStoryUsersError, List<StoryUserDto>>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.getThreadUsers(
                    token = token,
                    users = users
                )
            },
            privateSaveToCacheCallback = {
                database.putUsers(
                    users = it.toMutableList()
                )
            }
        )

    fun getThreadUsersLocal(
        users: List<String>
    ): List<StoryUserDto> {
        // Results are collected across chunks in chunk order, so 23 ids give lookups of 10, 10 and
        // 3 ids and one combined list. An empty input makes no database call and returns an empty
        // list; ids with no stored user simply add nothing.
        val usersToReturn = mutableListOf<StoryUserDto>()
        // Local lookups are done in chunks of 10 users
        users.chunked(10).map { chunkOfUsers ->
            usersToReturn.addAll(database.getUsers(chunkOfUsers))
        }
        // The returned list can be shorter than the input and holds whatever getUsers returned for
        // each chunk.
        return usersToReturn
    }

    /**
     * Defaults to RemoteFirst with local.getUser as the local source, so the same stored user that
     * getUserLocal reads can stand in here depending on the policy.
     */
    fun getUser(
        token: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteFirst
    ): Observable<Result<GetUserError, UserDto?>> =
        cache(
            cachePolicy = cachePolicy,
            localSource = {
                local.getUser()
            },
            remoteSource = {
                remote.getUser(
                    token = token
                )
            },
            privateSaveToCacheCallback = {
                if (it?.registration_status == "registered") {
                    // Only a user whose registration_status is exactly "registered" is stored. A
                    // null user or any other status leaves the local store as it was, so a user
                    // stored earlier is not cleared by this call.
                    local.putUser(
                        user = it
                    )
                }
            }
        )

    /**
     * No save callback, so the fetched user is never written to the local user store that getUser
     * and getUserLocal read.
     */
    fun getUserById(
        token: String,
        uuid: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly,
    ): Observable<Result<GetUserError, UserDto?>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.getUserById(
                    token = token,
                    uuid = uuid,
                )
            }
        )

    /**
     * MemoryOnly with only a local source, so this never triggers a network request. Nothing stored
     * answers a null user.
     */
    fun getUserLocal(): Observable<Result<Unit, UserDto?>> =
        cache(
            cachePolicy = CachePolicy.MemoryOnly,
            localSource = {
                local.getUser().takeIf { it is Some } ?: Some(null)
            }
        )

    /**
     * The return type is left to inference from cache and the remote call, so it follows whatever
     * remote.getUsersCurrent returns; filterModel is forwarded as the filter argument.
     */
    fun getUsersCurrent(
        token: String,
        page: Int,
        perPage: Int,
        filterModel: FilterModel
    ) =
        cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getUsersCurrent(
                    token = token,
                    page = page,
                    perPage = perPage,
                    filter = filterModel
                )
            }
        )

    /**
     * Same shape as getUsersCurrent without a page argument, and its return type is also inferred
     * from remote.getUsersTop.
     */
    fun getUsersTop(
        token: String,
        perPage: Int,
        filterModel: FilterModel
    ) =
        cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = {
                remote.getUsersTop(
                    token = token,
                    perPage = perPage,
                    filter = filterModel
                )
            }
        )

    /**
     * Remote-only with no local step, so any stored user keeps its old avatar data until getUser
     * stores a fresh copy.
     */
    fun updateAvatar(
        token: String,
        mediaId: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<UpdateAvatarError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.updateAvatar(
                    token = token,
                    mediaId = mediaId
                )
            }
        )

    /**
     * Coordinates are forwarded as given; the repository does no range checking and stores
     * nothing.
     */
    fun setLocation(
        token: String,
        latitude: Double,
        longitude: Double,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<SetLocationError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.setLocation(
                    token = token,
                    latitude = latitude,
                    longitude = longitude
                )
            }
        )

    /**
     * Like the other setters here, the default policy can be overridden, but only a remote source
     * is supplied.
     */
    fun setOnline(
        token: String,
        online: Boolean,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<SetOnlineError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.setOnline(
                    token = token,
                    online = online
                )
            }
        )

    /**
     * languageIso is passed through unvalidated to the remote source.
     */
    fun setLanguage(
        token: String,
        languageIso: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly

    ): Observable<Result<SetLanguageError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.setLanguage(
                    token = token,
                    languageIso = languageIso
                )
            }
        )

    /**
     * The remote result is passed on unchanged.
     */
    fun createUser(
        token: String,
        nickname: String?,
        birdDate: String?,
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

    ): Observable<Result<CreateUserError, UserDto>> =
        cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = {
                remote.createUser(
                    token = token,
                    nickname = nickname,
                    bird_date = birdDate,
                    hideAge = hideAge,
                    lat = lat,
                    lon = lon,
                    locationStr = locationStr,
                    countryCode = countryCode,
                    bio = bio,
                    hobbies = hobbies,
                    languages = languages,
                    media = media,
                    extendedGender = extendedGender,
                    interestFor = interestFor,
                    lookingFor = lookingFor,
                    gdprAccepted = gdprAccepted,
                    socialNetworksDto = socialNetworksDto,
                    job = job,
                    gender = gender

                )
            },
            privateSaveToCacheCallback = {
                if (it.registration_status == "registered") {
                    // Same rule as in getUser: only a registered user is stored. Here the created
                    // user is non-null, so the status is read without a safe call.
                    local.putUser(
                        user = it
                    )
                }
            }
        )

    /**
     * The blocked id from the argument, not from the remote result, is handed to local.blockedUser
     * in the save callback.
     */
    fun blockUser(
        token: String,
        userID: String
    ): Observable<Result<ReportUserError, Unit>> =
        cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = {
                remote.blockUser(
                    token = token,
                    userID = userID
                )
            },
            privateSaveToCacheCallback = {
                local.blockedUser(
                    userID = userID
                )
            }
        )

    /**
     * Delegates directly to the local source without going through cache, so it is a plain stream
     * of strings that is not wrapped in a Result.
     */
    fun blockedUserEvent(): Observable<String> = local.blockedUserEvent()

    /**
     * Shares the ReportUserError type with blockUser; type is forwarded as given.
     */
    fun reportUser(
        token: String,
        userID: String,
        type: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<ReportUserError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.reportUser(
                    token = token,
                    userID = userID,
                    type = type
                )
            }
        )

    /**
     * suspendAccount and unsuspendAccount both carry a Boolean payload with a Unit error type, and
     * neither changes local state.
     */
    fun suspendAccount(
        token: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<Unit, Boolean>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.suspendAccount(
                    token = token
                )
            }
        )

    /**
     * The counterpart of suspendAccount, with the same remote-only shape.
     */
    fun unsuspendAccount(
        token: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<Unit, Boolean>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.unsuspendAccount(
                    token = token
                )
            }
        )

    /**
     * Deletes the account remotely. The stored user and the auth token stay for the sign-out that
     * follows (settings' result 1223 loads the user and signs out with the token); the logout's own
     * cleanup clears them.
     */
    fun deleteUser(
        token: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<DeleteUserError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.deleteUser(
                    token = token
                )
            }
        )

    /**
     * Story blocking is remote-only and, unlike blockUser, records nothing locally and sends
     * nothing to blockedUserEvent.
     */
    fun blockUserStories(
        token: String,
        userID: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<BlockUserStoriesError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.blockUserStories(
                    token = token,
                    userID = userID
                )
            }
        )

    /**
     * The counterpart of blockUserStories, with its own error type.
     */
    fun unblockUserStories(
        token: String,
        userID: String,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<UnblockUserStoriesError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.unblockUserStories(
                    token = token,
                    userID = userID
                )
            }
        )

    /**
     * A single call handles both values of favorite; nothing is stored locally, so favourite lists
     * must be fetched again to see the change.
     */
    fun setFavorite(
        token: String,
        userId: String,
        favorite: Boolean,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<SetFavoriteError, Unit>> =
        cache(
            cachePolicy = cachePolicy,
            remoteSource = {
                remote.setFavorite(
                    token = token,
                    userId = userId,
                    favorite = favorite
                )
            }
        )

    /**
     * The remote lambda compares the stored permission with newValue before deciding whether to
     * make a network call, and the save callback stores newValue.
     */
    fun gpsPermission(
        token: String,
        newValue: GPSPermissionEnum,
        cachePolicy: CachePolicy = CachePolicy.RemoteOnly
    ): Observable<Result<Unit, Unit>> = cache(
        cachePolicy = cachePolicy,
        remoteSource = {
            // Only call the server when the permission actually changed
            if (local.getActualLocationPermission() != newValue) {
                // Reached only when the stored permission differs from newValue, for example when
                // the stored value is off and the new value is on.
                remote.gpsPermission(
                    value = UserGPSPermissionDto(
                        gpsPermission = newValue
                    ),
                    token = token
                )
            } else {
                // When the values already match, success is reported without a request, so the
                // caller sees the same Success(Unit) either way.
                Result.Success(Unit)
            }
        },
        privateSaveToCacheCallback = {
            local.setActualLocationPermission(
                newValue = newValue
            )
        }
    )

}
