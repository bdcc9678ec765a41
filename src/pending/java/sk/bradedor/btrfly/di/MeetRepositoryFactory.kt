/*
 * Creates a MeetRepository for Koin by resolving its remote data source from the module's registry
 * and passing it to the constructor.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.meet.MeetRemoteDataSource
import sk.bradedor.btrfly.data.repository.meet.MeetRepository

internal class MeetRepositoryFactory(private val moduleDefinition: ModuleDefinition) : Lambda<MeetRepository>(1), Function1<ParameterList, MeetRepository> {
   override fun invoke(it: ParameterList): MeetRepository {
      // The request names the MeetRemoteDataSource interface, so the repository receives whatever
      // implementation Koin has registered for it, not necessarily MeetApiDataSource.
      return MeetRepository(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", MeetRemoteDataSource::class, null, emptyParameterDefinition())) as MeetRemoteDataSource)
   }
}
