/*
 * Creates a SubscriptionsRepository for Koin from a remote and a local data source, both resolved
 * by interface type from the module's registry, so the registered implementations decide the
 * concrete classes.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

internal class SubscriptionsRepositoryFactory(private val moduleDefinition: ModuleDefinition) : Lambda<SubscriptionsRepository>(1), Function1<ParameterList, SubscriptionsRepository> {
   override fun invoke(it: ParameterList): SubscriptionsRepository {
      // The remote source is resolved first, because Kotlin evaluates arguments left to right;
      // both interfaces must be registered, and a mismatched resolved type in either lookup throws
      // ClassCastException before the repository is built.
      return SubscriptionsRepository(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", SubscriptionsRemoteDataSource::class, null, emptyParameterDefinition())) as SubscriptionsRemoteDataSource, this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", SubscriptionsLocalDataSource::class, null, emptyParameterDefinition())) as SubscriptionsLocalDataSource)
   }
}
