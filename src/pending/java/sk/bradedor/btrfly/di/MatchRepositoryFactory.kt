/*
 * Creates a MatchRepository for Koin by resolving its remote data source from the module's
 * registry and passing it to the constructor.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.match.MatchRemoteDataSource
import sk.bradedor.btrfly.data.repository.match.MatchRepository

internal class MatchRepositoryFactory(private val moduleDefinition: ModuleDefinition) : Lambda<MatchRepository>(1), Function1<ParameterList, MatchRepository> {
   override fun invoke(it: ParameterList): MatchRepository {
      // The lookup asks for the MatchRemoteDataSource interface, not MatchApiDataSource, so
      // whichever implementation is registered for that interface gets injected.
      return MatchRepository(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", MatchRemoteDataSource::class, null, emptyParameterDefinition())) as MatchRemoteDataSource)
   }
}
