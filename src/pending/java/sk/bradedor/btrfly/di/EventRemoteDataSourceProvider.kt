/*
 * Wraps the module's resolved Retrofit in an EventApiDataSource and hands it to Koin as an
 * EventRemoteDataSource, so a Retrofit definition must exist in the same context.
 */
package sk.bradedor.btrfly.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.event.EventApiDataSource
import sk.bradedor.btrfly.data.repository.event.EventRemoteDataSource

class EventRemoteDataSourceProvider(private val module: ModuleDefinition) : Function1<ParameterList, EventRemoteDataSource> {
	/**
	 * The parameter list is ignored, and the cast fixes the declared result type.
	 */
	override fun invoke(it: ParameterList) = EventApiDataSource(
		retrofit = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit
	) as sk.bradedor.btrfly.data.repository.event.EventRemoteDataSource
}
