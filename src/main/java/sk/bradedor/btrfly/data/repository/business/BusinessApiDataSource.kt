/*
 * Wraps a Retrofit interface for the business endpoints and turns each HTTP reply into a Result.
 * Every public method puts "Bearer " in front of the token and runs its call with execute(), which
 * blocks the calling thread until the reply arrives. The status code then picks the outcome: the
 * expected success code gives the body, 401 gives NotAuthenticatedError, and any other code gives
 * OtherError with the HTTP status message. Any exception thrown on the way is caught and becomes
 * OtherError with the exception's message.
 */
package sk.bradedor.btrfly.data.repository.business

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import result.Result

import retrofit2.Call
import retrofit2.Retrofit

import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.LikeBusinessDto
import sk.bradedor.btrfly.domain.models.FilterModel

class BusinessApiDataSource(retrofit: Retrofit) : BusinessRemoteDataSource {

    /**
     * Retrofit builds the implementation of these endpoint declarations at runtime. Both list
     * calls go to business/list, and only the nearest call adds only_current_loc. Retrofit leaves
     * any query parameter whose value is null out of the URL.
     */
    interface BusinessApi {
        @GET("business/list")
        fun getNearestBusinessList(
            @Header("Authorization") token: String,
            @Query("count") limit: Int? = 0,
            @Query("page") page: Int? = 1,
            @Query("radius") radius: Double?,
            @Query("longitude") longitude: Double?,
            @Query("latitude") latitude: Double?,
            @Query("online_status") online_status: Boolean?,
            @Query("only_current_loc") only_current_loc: Boolean? = false,
        ): Call<DataListDto<BusinessDto>>

        @GET("business/list")
        fun getCurrentBusinessList(
            @Header("Authorization") token: String,
            @Query("count") limit: Int? = 0,
            @Query("page") page: Int? = 1,
            @Query("radius") radius: Double?,
            @Query("longitude") longitude: Double?,
            @Query("latitude") latitude: Double?,
            @Query("online_status") online_status: Boolean?,
        ): Call<DataListDto<BusinessDto>>

        /**
         * The id argument is placed in the URL path in place of {id}.
         */
        @GET("business/{id}")
        fun getBusinessDetail(
            @Header("Authorization") token: String,
            @Path("id") id: String
        ): Call<BusinessDto>

        /**
         * The configured Retrofit converter serializes the DTO into the request body.
         */
        @POST("business/like")
        fun likeBusiness(
            @Header("Authorization") token: String,
            @Body likeBusinessDto: LikeBusinessDto
        ): Call<Unit>

        /**
         * Takes no parameters besides the token and returns a plain list rather than a paged
         * wrapper.
         */
        @GET("user/business")
        fun controlMeVisit(
            @Header("Authorization") token: String
        ): Call<List<BusinessDto>>

        /**
         * A PUT with no request body, where the business id in the path is the only data sent.
         */
        @PUT("business/{id}/visit")
        fun visitBusiness(
            @Header("Authorization") token: String,
            @Path("id") id: String
        ): Call<Unit>
    }

    /**
     * Built once per data source and shared by all the methods below.
     */
    private val businessApi = retrofit.create(BusinessApi::class.java)

    /**
     * Sends fixed arguments: one item from page 1, radius 0.07, online only and only_current_loc
     * true. Longitude and latitude are null, so they are left out of the query.
     */
    override fun getNearestBusiness(
        token: String,
    ): Result<GetNearestBusinessError, DataListDto<BusinessDto>> {
        return try {
            val response = businessApi.getNearestBusinessList(
                "Bearer $token",
                limit = 1,
                page = 1,
                radius = 0.07,
                longitude = null,
                latitude = null,
                online_status = true,
                only_current_loc = true
            ).execute()
            // Only 200 counts as success. If the body is null, the !! throws, and the catch below
            // turns that into OtherError.
            when (response.raw().code) {
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(GetNearestBusinessError.NotAuthenticatedError)
                else -> Result.Failure(GetNearestBusinessError.OtherError(response.raw().message))
            }
        } catch (exception: Exception) {
            // When the exception has no message, toString() on the null gives the text "null".
            Result.Failure(GetNearestBusinessError.OtherError(exception.message.toString()))
        }
    }

    /**
     * Always asks for page 1 with perPage items. Location, radius and online status come from the
     * filter, and the radius is converted to a Double.
     */
    override fun getBusinessListTop(
        token: String,
        perPage: Int,
        filter: FilterModel
    ): Result<GetBusinessListError, DataListDto<BusinessDto>> {
        return try {
            // This local holds the Response and hides the field of the same name inside this
            // block.
            val businessApi = businessApi
                .getCurrentBusinessList(
                    "Bearer $token",
                    limit = perPage,
                    page = 1,
                    longitude = filter.location?.longitude,
                    latitude = filter.location?.latitude,
                    radius = filter.getRadiusArg()?.toDouble(),
                    online_status = filter.getOnlineArg()
                )
                .execute()
            when (businessApi.raw().code) {
                200 -> Result.Success(businessApi.body()!!)
                401 -> Result.Failure(GetBusinessListError.NotAuthenticatedError)
                else -> Result.Failure(GetBusinessListError.OtherError(businessApi.raw().message))
            }
        } catch (exception: Exception) {
            Result.Failure(GetBusinessListError.OtherError(exception.message.toString()))
        }
    }

    /**
     * The same request as getBusinessListTop, but the caller chooses the page number.
     */
    override fun getCurrentBusinessList(
        token: String,
        page: Int,
        perPage: Int,
        filter: FilterModel
    ): Result<GetBusinessListError, DataListDto<BusinessDto>> {
        return try {
            val businessApi =
                businessApi.getCurrentBusinessList("Bearer $token",
                    limit = perPage, page = page,
                    longitude = filter.location?.longitude,
                    latitude = filter.location?.latitude,
                    radius = filter.getRadiusArg()?.toDouble(),
                    online_status = filter.getOnlineArg()
                )
                    .execute()
            when (businessApi.raw().code) {
                200 -> Result.Success(businessApi.body()!!)
                401 -> Result.Failure(GetBusinessListError.NotAuthenticatedError)
                else -> Result.Failure(GetBusinessListError.OtherError(businessApi.raw().message))
            }
        } catch (exception: Exception) {
            Result.Failure(GetBusinessListError.OtherError(exception.message.toString()))
        }
    }

    /**
     * The uuid is sent as the {id} path segment.
     */
    override fun getBusinessDetail(
        token: String,
        uuid: String
    ): Result<GetBusinessDetailError, BusinessDto> {
        return try {
            val businessDetail =
                businessApi.getBusinessDetail("Bearer $token", uuid).execute()
            when (businessDetail.raw().code) {
                200 -> Result.Success(businessDetail.body()!!)
                401 -> Result.Failure(GetBusinessDetailError.NotAuthenticatedError)
                else -> Result.Failure(GetBusinessDetailError.OtherError(businessDetail.raw().message))
            }
        } catch (exception: Exception) {
            Result.Failure(GetBusinessDetailError.OtherError(exception.message.toString()))
        }
    }

    /**
     * The business id and like flag travel in the JSON body.
     */
    override fun likeBusiness(token: String, uuid: String, like: Boolean): Result<LikeBusinessError, Unit> {
        return try {
            val likeCall = businessApi.likeBusiness(
                "Bearer $token",
                likeBusinessDto = LikeBusinessDto(
                    business_id = uuid,
                    like = like
                )
            ).execute()
            // Here only 201 counts as success, so a 200 reply becomes OtherError carrying the
            // status message.
            when (likeCall.raw().code) {
                201 -> Result.Success(likeCall.body()!!)
                401 -> Result.Failure(LikeBusinessError.NotAuthenticatedError)
                else -> Result.Failure(LikeBusinessError.OtherError(likeCall.raw().message))
            }
        } catch (exception: Exception) {
            Result.Failure(LikeBusinessError.OtherError(exception.message.toString()))
        }
    }

    /**
     * On 200 this returns the whole list of businesses for the token's user in one go.
     */
    override fun controlMeVisit(token: String): Result<ControlMeVisitError, List<BusinessDto>> {
        return try {
            val visitCall = businessApi.controlMeVisit(
                "Bearer $token"
            ).execute()
            when (visitCall.raw().code) {
                200 -> Result.Success(visitCall.body()!!)
                401 -> Result.Failure(ControlMeVisitError.NotAuthenticatedError)
                else -> Result.Failure(ControlMeVisitError.OtherError(visitCall.raw().message))
            }
        } catch (exception: Exception) {
            Result.Failure(ControlMeVisitError.OtherError(exception.message.toString()))
        }
    }

    override fun visitBusiness(
        token: String,
        uuid: String
    ): Result<VisitBusinessError, Unit> {
        return try {
            val visitCall = businessApi.visitBusiness(
                "Bearer $token",
                uuid
            ).execute()
            // Success is 200 for this PUT.
            when (visitCall.raw().code) {
                200 -> Result.Success(visitCall.body()!!)
                401 -> Result.Failure(VisitBusinessError.NotAuthenticatedError)
                else -> Result.Failure(VisitBusinessError.OtherError(visitCall.raw().message))
            }
        } catch (exception: Exception) {
            Result.Failure(VisitBusinessError.OtherError(exception.message.toString()))
        }
    }

}
