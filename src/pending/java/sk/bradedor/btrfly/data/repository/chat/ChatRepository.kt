package sk.bradedor.btrfly.data.repository.chat

import result.Result
import sk.bradedor.btrfly.data.model.ConfirmChatResponseDto
import sk.bradedor.btrfly.data.model.InitChatReponseDto
import app.source.CacheSource
import tl.h_2

/**
 * Chat actions are never cached; every call goes to the remote source.
 */
class ChatRepository(
    private val remote: ChatRemoteDataSource
) : CacheSource() {

    fun confirmChat(
        token: String,
        userId: String,
        confirmChat: Boolean
    ): h_2<Result<ConfirmChatError, ConfirmChatResponseDto>> {

        // RemoteOnly is used because confirming a chat changes server state and a cached reply
        // would be stale.
        return CacheSource.load(
            policy = CacheSource.CachePolicy.RemoteOnly,
            remote = { remote.confirmChat(token ,userId, confirmChat) }
        )
    }


    fun initChat(
        token: String,
        userId: String,
        initChatType: String
    ): h_2<Result<InitChatError, InitChatReponseDto>> {

        // RemoteOnly again: each init must reach the server, and its outcome depends on current
        // server state.
        return CacheSource.load(
            policy = CacheSource.CachePolicy.RemoteOnly,
            remote = { remote.initChat(token, userId, initChatType) }
        )
    }



}
