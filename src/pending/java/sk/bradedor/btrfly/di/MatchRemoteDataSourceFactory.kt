/*
 * Builds the match remote data source for Koin: each call resolves Retrofit from the module's
 * registry and hands it to a new MatchApiDataSource.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.match.MatchApiDataSource
import sk.bradedor.btrfly.data.repository.match.MatchRemoteDataSource

internal class MatchRemoteDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<MatchRemoteDataSource>(1), Function1<ParameterList, MatchRemoteDataSource> {
   override fun invoke(it: ParameterList): MatchRemoteDataSource {
      // A Retrofit registration must exist in this Koin context beforehand; any other resolved
      // type makes the cast throw ClassCastException.
      return MatchApiDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit)
   }
}
