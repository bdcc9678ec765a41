/*
 * Builds the meet remote data source for Koin: each call resolves Retrofit from the module's
 * registry and wraps it in a new MeetApiDataSource.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.meet.MeetApiDataSource
import sk.bradedor.btrfly.data.repository.meet.MeetRemoteDataSource

internal class MeetRemoteDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<MeetRemoteDataSource>(1), Function1<ParameterList, MeetRemoteDataSource> {
   override fun invoke(it: ParameterList): MeetRemoteDataSource {
      // Retrofit has to be registered in this Koin context first; a resolved object of another
      // type makes the cast throw ClassCastException.
      return MeetApiDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit)
   }
}
