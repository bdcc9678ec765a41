/*
 * Produces a BusinessRepository whose single BusinessRemoteDataSource dependency is looked up by
 * type in the module's Koin registry when the function is invoked.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.business.BusinessRemoteDataSource
import sk.bradedor.btrfly.data.repository.business.BusinessRepository

class BusinessRepositoryProvider(private val module: ModuleDefinition) : Function1<ParameterList, BusinessRepository> {
	/**
	 * The incoming parameters are not read; lookup failures propagate to the caller.
	 */
	override fun invoke(it: ParameterList) = BusinessRepository(
		remoteDataSource = module.koinContext.instanceRegistry.resolve(InstanceRequest("", BusinessRemoteDataSource::class, null, emptyParameterDefinition())) as sk.bradedor.btrfly.data.repository.business.BusinessRemoteDataSource
	)
}
