/*
 * Calls the meet endpoints synchronously through Retrofit and turns each HTTP outcome into a
 * Result. Each method builds a Bearer Authorization header from the raw token and runs the call on
 * the calling thread. It maps 200 (or 200 and 201 for setMeet) to Success, 401 to
 * NotAuthenticatedError, and any other code to OtherError carrying the HTTP message. Exceptions
 * thrown while executing or reading the call are caught and reported as OtherError too.
 */
package sk.bradedor.btrfly.data.repository.meet

import com.google.android.gms.maps.model.LatLng

import result.Result

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MeetDto
import sk.bradedor.btrfly.data.model.SetMeetDto
import sk.bradedor.btrfly.domain.models.FilterModel

class MeetApiDataSource(retrofit: Retrofit) : MeetRemoteDataSource {
    /**
     * Retrofit generates the MeetApi implementation once for each data source instance.
     */
    private val meetApi: MeetApi = retrofit.create(MeetApi::class.java)

    override fun geCurrentMeetList(token: String, page: Int, perPage: Int, filter: FilterModel): Result<GetMeetListError, DataListDto<MeetDto>> {
        return try {
            // Filter fields become query parameters; with no location both coordinates are null,
            // and Retrofit leaves null query values out of the URL.
            val response = meetApi.getCurrentMeet("Bearer $token", filter.location?.longitude, filter.location?.latitude, filter.getRadiusArg(), filter.getOnlineArg(), filter.getAgeArg(), perPage, page).execute()
            when (response.code()) {
                // A null body makes !! throw inside the try, so the catch turns it into
                // OtherError.
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(
                    GetMeetListError.NotAuthenticatedError
                )
                else -> Result.Failure(GetMeetListError.OtherError(response.message()))
            }
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString().
            Result.Failure(
                GetMeetListError.OtherError(
                    e.message.toString()
                )
            )
        }
    }

    override fun getTopMeetList(token: String, perPage: Int, filter: FilterModel): Result<GetMeetListError, DataListDto<MeetDto>> {
        return try {
            // No page is passed, so the interface default of page 1 is sent; the paging source
            // uses this as its initial load.
            val response = meetApi.getCurrentMeet("Bearer $token", filter.location?.longitude, filter.location?.latitude, filter.getRadiusArg(), filter.getOnlineArg(), filter.getAgeArg(), perPage).execute()
            when (response.code()) {
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(
                    GetMeetListError.NotAuthenticatedError
                )
                else -> Result.Failure(GetMeetListError.OtherError(response.message()))
            }
        } catch (e: Exception) {
            Result.Failure(
                GetMeetListError.OtherError(
                    e.message.toString()
                )
            )
        }
    }

    override fun setMeet(token: String, userId: String, type: String): Result<SetMeetError, Unit> {
        return try {
            val response = meetApi.setMeet("Bearer $token", SetMeetDto(userId, type)).execute()
            when (response.code()) {
                // 201 also counts as success for creating a meet.
                200, 201 -> Result.Success(response.body()!!)
                401 -> Result.Failure(
                    SetMeetError.NotAuthenticatedError
                )
                else -> Result.Failure(SetMeetError.OtherError(response.message()))
            }
        } catch (e: Exception) {
            Result.Failure(
                SetMeetError.OtherError(
                    e.message.toString()
                )
            )
        }
    }

    interface MeetApi {

        /**
         * When a Kotlin caller omits them, count defaults to 0 and page to 1.
         */
        @GET("meet/list")
        fun getCurrentMeet(@Header("Authorization")token: String,
                           @Query("longitude") longitude: Double?,
                           @Query("latitude") latitude: Double?,
                           @Query("radius") radius: Int?,
                           @Query("online_status") online_status: Boolean?,
                           @Query("age") age: String?,
                           @Query("count") limit: Int? = 0,
                           @Query("page") page: Int? = 1): Call<DataListDto<MeetDto>>

        /**
         * Sends the user id and type as a SetMeetDto JSON body; the response body is typed as
         * Unit.
         */
        @POST("meet")
        fun setMeet(@Header("Authorization")token: String, @Body body: SetMeetDto): Call<Unit>

    }
}
