/*
 * Fetches paged event lists over Retrofit, from one business when a business UUID is given, or
 * from the general event list otherwise. Both public methods pick the endpoint the same way and
 * run it synchronously with a Bearer token. They map the response into a Result: 200 gives the
 * body, 401 gives NotAuthenticatedError, and other statuses and exceptions give OtherError with a
 * message. getEventListTop is the first-page case of getCurrentEventList.
 */
package sk.bradedor.btrfly.data.repository.event

import result.Result
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.EventDto

class EventApiDataSource(retrofit: Retrofit) : EventRemoteDataSource {

    // Retrofit Api.
    private val businessApi: EventApi = retrofit.create(EventApi::class.java)

    override fun getCurrentEventList(
        token: String,
        businessUUID: String?,
        page: Int,
        perPage: Int
    ): Result<GetEventListError, DataListDto<EventDto>> {
        return try {
            // run exposes the nullable UUID as this, and the elvis branch runs only when it is
            // null, because execute() returns a non-null Response. For example, UUID "b1" with
            // perPage 20 and page 3 requests business/b1/events?count=20&page=3.
            val response = businessUUID.run {
                this?.let {businessUUID->
                    businessApi.getCurrentBusinessEventList(
                        token = "Bearer " + token,
                        id = businessUUID,
                        limit = perPage,
                        page = page
                    ).execute()
                } ?: businessApi.getCurrentEventList(
                    token = "Bearer " + token,
                    limit = perPage,
                    page = page
                ).execute()
            }

            when (response.code()) {
                // Unlike the chat calls, 201 is not accepted here and falls through to OtherError.
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(GetEventListError.NotAuthenticatedError)
                else -> Result.Failure(GetEventListError.OtherError(response.message()))
            }
        } catch (exception: Exception) {
            Result.Failure(GetEventListError.OtherError(exception.message.toString()))
        }
    }

    override fun getEventListTop(
        token: String,
        businessUUID: String?,
        perPage: Int
    ): Result<GetEventListError, DataListDto<EventDto>> {

        return try {
            // Selects the endpoint the same way as above, with page fixed at 1, so only the first
            // perPage events are fetched.
            val response = businessUUID.run {
                this?.let {businessUUID->
                    businessApi.getCurrentBusinessEventList(
                        token = "Bearer " + token,
                        id = businessUUID,
                        limit = perPage,
                        page = 1
                    ).execute()
                } ?: businessApi.getCurrentEventList(
                    token = "Bearer " + token,
                    limit = perPage,
                    page = 1
                ).execute()
            }

            when (response.code()) {
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(GetEventListError.NotAuthenticatedError)
                else -> Result.Failure(GetEventListError.OtherError(response.message()))
            }
        } catch (exception: Exception) {
            Result.Failure(GetEventListError.OtherError(exception.message.toString()))
        }
    }


    // Transport API layer.
    interface EventApi {
        @GET("business/{id}/events")
        fun getCurrentBusinessEventList(
            @Header("Authorization") token: String,
            @Path("id") id: String,
            @Query(value = "count") limit: Int? = 0,
            @Query(value = "page") page: Int? = 1
        ): Call<DataListDto<EventDto>>

        @GET("event/list")
        fun getCurrentEventList(
            @Header("Authorization") token: String,
            @Query(value = "count") limit: Int? = 0,
            @Query(value = "page") page: Int? = 1
        ): Call<DataListDto<EventDto>>
    }

}
