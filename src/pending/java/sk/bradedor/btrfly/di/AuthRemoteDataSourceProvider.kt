/*
 * Supplies Koin with the AuthRemoteDataSource single: on first request it looks up the shared
 * Retrofit by type under the empty name and wraps it in an AuthApiDataSource.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.auth.AuthApiDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRemoteDataSource

/**
 * Factory class for [AuthRemoteDataSource]
 */
internal class AuthRemoteDataSourceProvider(private val module: ModuleDefinition) : Function1<ParameterList, AuthRemoteDataSource> {
    override fun invoke(it: ParameterList): AuthRemoteDataSource {
        // The parameters passed to this request are not forwarded; Retrofit is resolved with an
        // empty parameter definition.
        val retrofit = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "", Retrofit::class, null, emptyParameterDefinition()
            )
        ) as Retrofit
        return AuthApiDataSource(retrofit)
    }
}
