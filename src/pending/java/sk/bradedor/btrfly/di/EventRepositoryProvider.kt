/*
 * Creates an EventRepository by resolving its EventRemoteDataSource from the module's Koin context
 * each time the function runs.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.event.EventRemoteDataSource
import sk.bradedor.btrfly.data.repository.event.EventRepository

class EventRepositoryProvider(private val module: ModuleDefinition) : Function1<ParameterList, EventRepository> {
	/**
	 * The ParameterList goes unused, and whatever is bound to EventRemoteDataSource, such as the
	 * API-backed source, is injected here.
	 */
	override fun invoke(it: ParameterList) = EventRepository(
		remoteDataSource = module.koinContext.instanceRegistry.resolve(InstanceRequest("", EventRemoteDataSource::class, null, emptyParameterDefinition())) as sk.bradedor.btrfly.data.repository.event.EventRemoteDataSource
	)
}
