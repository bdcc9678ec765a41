/*
 * Builds the local store of seen items for Koin: each call resolves an Android Context from the
 * module's registry and gives it to a new SeenSharedPreferencesDataSource.
 */
package sk.bradedor.btrfly.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.seen.SeenLocalDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenSharedPreferencesDataSource

internal class SeenLocalDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<SeenLocalDataSource>(1), Function1<ParameterList, SeenLocalDataSource> {
   override fun invoke(it: ParameterList): SeenLocalDataSource {
      // A Context must be registered in this Koin context; if the resolved object is not a
      // Context, the cast throws ClassCastException.
      return SeenSharedPreferencesDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as Context)
   }
}
