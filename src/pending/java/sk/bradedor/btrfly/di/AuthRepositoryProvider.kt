/*
 * Supplies Koin with the AuthRepository single. It resolves three collaborators from the module's
 * context, each by type under the empty name, and passes them to the constructor in the order auth
 * local, auth remote, user local.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRemoteDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.user.UserLocalDataSource

/**
 * Factory class for [AuthRepository]
 */
internal class AuthRepositoryProvider(private val module: ModuleDefinition) : Function1<ParameterList, AuthRepository> {
    override fun invoke(it: ParameterList): AuthRepository {
        // Each lookup runs that type's provider on first use, so this call may also create
        // AuthRemoteDataSource and Retrofit. If a lookup fails, the repository is never
        // constructed.
        val authLocal = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "", AuthLocalDataSource::class, null, emptyParameterDefinition()
            )
        ) as AuthLocalDataSource
        val authRemote = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "", AuthRemoteDataSource::class, null, emptyParameterDefinition()
            )
        ) as AuthRemoteDataSource
        val userLocal = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "", UserLocalDataSource::class, null, emptyParameterDefinition()
            )
        ) as UserLocalDataSource
        return AuthRepository(authLocal, authRemote, userLocal)
    }
}
