/*
 * Calls the store backend through Retrofit to fetch the active subscription and to post a billing
 * purchase. Both block on execute() and turn every status and exception into a Result, so no error
 * escapes.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

import com.android.billingclient.api.Purchase
import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.data.model.PurchaseResponseDto

import result.Result

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import java.net.HttpURLConnection.HTTP_CREATED
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

import retrofit2.Call
import retrofit2.Retrofit

class SubscriptionsApiDataSource(retrofit: Retrofit) : SubscriptionsRemoteDataSource {
    private val subscriptionsApi: SubscriptionsApi = retrofit.create(SubscriptionsApi::class.java)

    override fun getActiveSubscriptions(token: String): Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto> {
        return try {
            // A token abc goes out as the header Authorization: Bearer abc.
            val response = subscriptionsApi.getActiveSubscriptions("Bearer $token").execute()
            // Only 200 succeeds; any other status, 401 included, becomes OtherError with the HTTP
            // reason phrase.
            if (response.raw().code == HTTP_OK) {
                Result.Success(response.body()!!)
            } else {
                Result.Failure(GetActiveSubscriptionsError.OtherError("${response.raw().message}"))
            }
        } catch (e: Exception) {
            // Exceptions, including a missing body hitting !!, become OtherError; a null message
            // renders as the text null.
            Result.Failure(GetActiveSubscriptionsError.OtherError("${e.message}"))
        }
    }

    override fun sendResponse(token: String, purchases_json: Purchase, type: String): Result<SendResponseError, Purchase> {
        return try {
            val gson = Gson()
            // The TypeToken subclass keeps the Map<String, String> argument that erasure would
            // drop, so Gson can turn the purchase's original JSON into the body map.
            val empMapType = object : TypeToken<Map<String, String>>() {}.type
            val hashMapp = gson.fromJson<Map<String, String>>(purchases_json.originalJson, empMapType)
            val response = subscriptionsApi.sendResponse("Bearer $token", type, PurchaseResponseDto(hashMapp)).execute()
            // Only 201 succeeds and returns the same Purchase passed in, so a 200 falls to the
            // else branch; 401 alone maps to NotAuthenticatedError.
            when (response.raw().code) {
                HTTP_CREATED -> {
                    Result.Success(purchases_json)
                }
                HTTP_UNAUTHORIZED -> {
                    Result.Failure(SendResponseError.NotAuthenticatedError)
                }
                else -> {
                    Result.Failure(SendResponseError.OtherError("${response.raw().message}"))
                }
            }
        } catch (e: Exception) {
            Result.Failure(SendResponseError.OtherError("${e.message}"))
        }
    }

    /**
     * Leading slashes make Retrofit resolve these paths from the base URL's host root.
     */
    interface SubscriptionsApi {
        @GET("/store/subscription/active")
        fun getActiveSubscriptions(@Header("Authorization") token: String): Call<ActiveSubscriptionResponseDto>

        @POST("/store/order")
        fun sendResponse(@Header("Authorization") token: String, @Header("purchase-type") purchaseType: String, @Body body: PurchaseResponseDto): Call<Unit>
    }
}
