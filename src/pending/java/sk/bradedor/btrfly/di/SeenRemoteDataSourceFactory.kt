/*
 * Builds the seen remote data source for Koin: each call resolves Retrofit from the module's
 * registry and wraps it in a new SeenApiDataSource.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.seen.SeenApiDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRemoteDataSource

internal class SeenRemoteDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<SeenRemoteDataSource>(1), Function1<ParameterList, SeenRemoteDataSource> {
   override fun invoke(it: ParameterList): SeenRemoteDataSource {
      // Retrofit must be registered in this Koin context before the call; a resolved object of
      // another type fails the cast with ClassCastException.
      return SeenApiDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit)
   }
}
