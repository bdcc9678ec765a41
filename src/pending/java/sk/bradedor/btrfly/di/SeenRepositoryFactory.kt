/*
 * Creates a SeenRepository for Koin from two dependencies resolved out of the module's registry: a
 * remote source and a local source, each looked up by its interface type.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.seen.SeenLocalDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRemoteDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRepository

internal class SeenRepositoryFactory(private val moduleDefinition: ModuleDefinition) : Lambda<SeenRepository>(1), Function1<ParameterList, SeenRepository> {
   override fun invoke(it: ParameterList): SeenRepository {
      // Kotlin evaluates arguments left to right, so the remote source is resolved before the
      // local one; both interfaces need registrations, and a type mismatch in either fails its
      // cast.
      return SeenRepository(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", SeenRemoteDataSource::class, null, emptyParameterDefinition())) as SeenRemoteDataSource, this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", SeenLocalDataSource::class, null, emptyParameterDefinition())) as SeenLocalDataSource)
   }
}
