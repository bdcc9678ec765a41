/*
 * Implements the remote match calls over Retrofit. Each method adds the Bearer prefix to the
 * token, runs its MatchApi call with execute() so the calling thread waits, and turns the HTTP
 * status into a Result. Expected codes give Success with the parsed body; other codes and any
 * thrown exception give a Failure carrying a typed error.
 */
package sk.bradedor.btrfly.data.repository.match

import result.Result
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MatchDto
import sk.bradedor.btrfly.data.model.MatchResultDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.FilterModel

class MatchApiDataSource(retrofit: Retrofit) : MatchRemoteDataSource {

	private val matchApi: MatchApi = retrofit.create(MatchApi::class.java)

	/**
	 * perPage goes out as the count query and page as the page query; 401 is the only status
	 * mapped to NotAuthenticatedError.
	 */
	override fun getCurrentLikeList(token: String, page: Int, perPage: Int): Result<LikeListError, DataListDto<StoryUserDto>> {
		return try {
			val response = matchApi.getCurrentLikeList("Bearer $token", perPage, page).execute()
			val rsp = response.raw()
			when (rsp.code) {
				// A null body throws here and is caught below, returning OtherError.
				200 -> Result.Success(response.body()!!)
				401 -> Result.Failure(LikeListError.NotAuthenticatedError)
				else -> Result.Failure(LikeListError.OtherError(rsp.message))
			}
		} catch (e: Exception) {
			// The exception's message becomes the error text, or the string null when it has none.
			Result.Failure(LikeListError.OtherError(e.message.toString()))
		}
	}

	/**
	 * Same request as getCurrentLikeList with page fixed at 1.
	 */
	override fun getLikeListTop(token: String, perPage: Int): Result<LikeListError, DataListDto<StoryUserDto>> {
		return try {
			val response = matchApi.getCurrentLikeList("Bearer $token", perPage, 1).execute()
			val rsp = response.raw()
			when (rsp.code) {
				200 -> Result.Success(response.body()!!)
				401 -> Result.Failure(LikeListError.NotAuthenticatedError)
				else -> Result.Failure(LikeListError.OtherError(rsp.message))
			}
		} catch (e: Exception) {
			Result.Failure(LikeListError.OtherError(e.message.toString()))
		}
	}

	/**
	 * A null filter location sends no longitude or latitude, since Retrofit leaves out null query
	 * values; any status but 200, 401 included, comes back as OtherError.
	 */
	override fun getMatchUsers(token: String, filter: FilterModel, pageSize: Int): Result<GetMatchUsersError, List<StoryUserDto>> {
		return try {
			val response = matchApi.getMatchUsers(
				"Bearer $token", filter.location?.longitude, filter.location?.latitude,
				filter.getRadiusArg(), filter.getOnlineArg(), filter.getAgeArg(), pageSize
			).execute()
			val rsp = response.raw()
			when (rsp.code) {
				200 -> Result.Success(response.body()!!)
				else -> Result.Failure(GetMatchUsersError.OtherError(rsp.message))
			}
		} catch (e: Exception) {
			Result.Failure(GetMatchUsersError.OtherError(e.message.toString()))
		}
	}

	override fun matchUser(token: String, userId: String, like: Boolean): Result<MatchUserError, MatchResultDto> {
		return try {
			val response = matchApi.matchUser("Bearer $token", MatchDto(userId, like)).execute()
			val rsp = response.raw()
			// The error body is read as text before the status check so a 403 can be told apart:
			// one containing Users already match gives AlreadyMatchedError, any other 403 gives
			// OtherError; success here is 201.
			val errorBody = response.errorBody()?.string()
			when (rsp.code) {
				201 -> Result.Success(response.body()!!)
				403 -> {
					if (errorBody != null && errorBody.contains("Users already match")) {
						Result.Failure(MatchUserError.AlreadyMatchedError)
					} else {
						Result.Failure(MatchUserError.OtherError(rsp.message))
					}
				}
				else -> Result.Failure(MatchUserError.OtherError(rsp.message))
			}
		} catch (e: Exception) {
			Result.Failure(MatchUserError.OtherError(e.message.toString()))
		}
	}

	/**
	 * The token argument is sent as the whole Authorization header, so callers pass it with the
	 * Bearer prefix already added.
	 */
	interface MatchApi {
		@GET("match/like/list")
		fun getCurrentLikeList(
			@Header("Authorization") token: String,
			@Query("count") limit: Int? = 0,
			@Query("page") page: Int? = 1
		): Call<DataListDto<StoryUserDto>>

		@GET("match/v2")
		fun getMatchUsers(
			@Header("Authorization") token: String,
			@Query("longitude") longitude: Double?,
			@Query("latitude") latitude: Double?,
			@Query("radius") radius: Int?,
			@Query("online_status") online_status: Boolean?,
			@Query("age") age: String?,
			@Query("count") count: Int
		): Call<List<StoryUserDto>>

		@POST("match")
		fun matchUser(
			@Header("Authorization") token: String,
			@Body body: MatchDto
		): Call<MatchResultDto>
	}

}
