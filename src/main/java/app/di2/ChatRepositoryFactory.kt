/*
 * Koin definition that wraps the scope's ChatRemoteDataSource in a new ChatRepository; the
 * explicit type argument means whatever binding is registered for that type is used.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.chat.ChatRemoteDataSource
import sk.bradedor.btrfly.data.repository.chat.ChatRepository

internal object ChatRepositoryFactory : Function2<Scope, ParametersHolder, ChatRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatRepository {
        return ChatRepository(
            scope.get<ChatRemoteDataSource>()
        )
    }
}
