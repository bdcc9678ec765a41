/*
 * Builds a PushMessageRepository around the PushLocalDataSource that the module's Koin context
 * resolves when this function is invoked.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.push.PushLocalDataSource
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository

class PushMessageRepositoryProvider(private val module: ModuleDefinition) : Function1<ParameterList, PushMessageRepository> {
	/**
	 * The parameters are unused; whatever is bound to PushLocalDataSource, for example
	 * PushMessageMemoryDataSource, is passed in.
	 */
	override fun invoke(it: ParameterList) = PushMessageRepository(
		localDataSource = module.koinContext.instanceRegistry.resolve(InstanceRequest("", PushLocalDataSource::class, null, emptyParameterDefinition())) as sk.bradedor.btrfly.data.repository.push.PushLocalDataSource
	)
}
