/*
 * Builds a ChatApiDataSource, resolving its single dependency from the scope by the type Kotlin
 * infers from the constructor parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.chat.ChatApiDataSource

internal object ChatApiDataSourceFactory : Function2<Scope, ParametersHolder, ChatApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatApiDataSource {
        return ChatApiDataSource(scope.get())
    }
}
