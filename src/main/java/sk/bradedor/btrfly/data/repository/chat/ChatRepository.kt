/*
 * Wraps the remote chat calls in the CacheSource cache helper, so callers get Observables of
 * Result instead of calling the blocking data source directly.
 */
package sk.bradedor.btrfly.data.repository.chat

import result.Result
import sk.bradedor.btrfly.data.model.ConfirmChatResponseDto
import sk.bradedor.btrfly.data.model.InitChatReponseDto
import app.source.CacheSource
import io.reactivex.Observable

class ChatRepository(
    private val remote: ChatRemoteDataSource
) : CacheSource() {

    fun confirmChat(
        token: String,
        userId: String,
        confirmChat: Boolean
    ): Observable<Result<ConfirmChatError, ConfirmChatResponseDto>> {

        // Uses the RemoteOnly policy and passes the call as a lambda that captures the arguments,
        // so the request is not made here but whenever cache invokes it.
        return cache(
            cachePolicy = CacheSource.CachePolicy.RemoteOnly,
            remoteSource = { remote.confirmChat(token ,userId, confirmChat) }
        )
    }


    fun initChat(
        token: String,
        userId: String,
        initChatType: String
    ): Observable<Result<InitChatError, InitChatReponseDto>> {

        return cache(
            cachePolicy = CacheSource.CachePolicy.RemoteOnly,
            remoteSource = { remote.initChat(token, userId, initChatType) }
        )
    }



}
