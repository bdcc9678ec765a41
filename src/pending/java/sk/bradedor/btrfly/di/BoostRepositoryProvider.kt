/*
 * Assembles a BoostRepository from the two Boost sources, both resolved by their interface types
 * from the module's Koin context. Resolving them triggers whatever definitions are bound to those
 * interfaces, for example the API-backed and shared-preferences providers.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class BoostRepositoryProvider(private val module: ModuleDefinition) : Function1<ParameterList, BoostRepository> {
	/**
	 * Resolution happens on every invoke; the ParameterList is unused, and each cast fails with
	 * ClassCastException if the registry returns another type.
	 */
	override fun invoke(it: ParameterList) = BoostRepository(
		remoteDataSource = module.koinContext.instanceRegistry.resolve(InstanceRequest("", BoostRemoteDataSource::class, null, emptyParameterDefinition())) as sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource,
		localDataSource = module.koinContext.instanceRegistry.resolve(InstanceRequest("", BoostLocalDataSource::class, null, emptyParameterDefinition())) as sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
	)
}
