/*
 * Builds the subscriptions remote data source for Koin: each call resolves Retrofit from the
 * module's registry and wraps it in a new SubscriptionsApiDataSource.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsApiDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource

internal class SubscriptionsRemoteDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<SubscriptionsRemoteDataSource>(1), Function1<ParameterList, SubscriptionsRemoteDataSource> {
   override fun invoke(it: ParameterList): SubscriptionsRemoteDataSource {
      // Retrofit must be registered in this Koin context beforehand; if the lookup returns another
      // type, the cast throws ClassCastException at creation time.
      return SubscriptionsApiDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit)
   }
}
