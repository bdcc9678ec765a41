/*
 * Builds the BoostRemoteDataSource as a BoostApiDataSource backed by the Retrofit instance that
 * the module's Koin context resolves, so a Retrofit definition, such as the one RetrofitProvider
 * makes, must be reachable.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.boost.BoostApiDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource

class BoostRemoteDataSourceProvider(private val module: ModuleDefinition) : Function1<ParameterList, BoostRemoteDataSource> {
	/**
	 * Parameters are ignored; the result is cast to the remote interface type.
	 */
	override fun invoke(it: ParameterList) = BoostApiDataSource(
		retrofit = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit
	) as sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
}
