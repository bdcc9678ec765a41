/*
 * Implements the chat remote source over Retrofit. Each method adds the Bearer prefix to the
 * token, wraps its arguments in a request DTO, runs the matching ChatApi POST on the calling
 * thread and turns the outcome into a Result. Status 200 or 201 yields the body; any other status,
 * or any thrown exception, becomes OtherError with a text message.
 */
package sk.bradedor.btrfly.data.repository.chat

import result.Result
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import sk.bradedor.btrfly.data.model.ConfirmChatDto
import sk.bradedor.btrfly.data.model.ConfirmChatResponseDto
import sk.bradedor.btrfly.data.model.InitChatDto
import sk.bradedor.btrfly.data.model.InitChatReponseDto

class ChatApiDataSource(retrofit: Retrofit) : ChatRemoteDataSource {

    // Retrofit Api.
    private val chatApi: ChatApi = retrofit.create(ChatApi::class.java)

    override fun confirmChat(
        token: String,
        userId: String,
        confirmChat: Boolean
    ): Result<ConfirmChatError, ConfirmChatResponseDto> {
        return try {

            // execute() blocks the calling thread until the response arrives, and network or
            // conversion failures come up as exceptions that the catch below handles.
            val response = chatApi.confirmChat("Bearer " + token,
                ConfirmChatDto(userId,confirmChat)).execute()

            when (response.code()) {
                // If a 200 or 201 response has no body, !! throws, and the catch turns that into
                // OtherError.
                200, 201 -> Result.Success(response.body()!!)
                else -> Result.Failure(ConfirmChatError.OtherError(response.message()))
            }

        } catch (exception: Exception) {
            // A null exception message becomes the literal text "null".
            return Result.Failure(ConfirmChatError.OtherError(exception.message.toString()))
        }
    }

    override fun initChat(
        token: String,
        userId: String,
        initChatType: String
    ): Result<InitChatError, InitChatReponseDto> {
        // Uses the same status and exception mapping as confirmChat; only the endpoint and the
        // request DTO differ.
        return try {

            val response = chatApi.initChat("Bearer " + token,
                InitChatDto(userId,initChatType)).execute()

            when (response.code()) {
                200, 201 -> Result.Success(response.body()!!)
                else -> Result.Failure(InitChatError.OtherError(response.message()))
            }

        } catch (exception: Exception) {
            return Result.Failure(InitChatError.OtherError(exception.message.toString()))
        }    }

    // Transport API layer.
    interface ChatApi {
        @POST("chat/confirm")
        fun confirmChat(
            @Header("Authorization") token: String,
            @Body confirmChatDto : ConfirmChatDto,
        ): Call<ConfirmChatResponseDto>


        @POST("chat/init")
        fun initChat(
            @Header("Authorization") token: String,
            @Body initChatDto : InitChatDto,
        ): Call<InitChatReponseDto>
    }

}
