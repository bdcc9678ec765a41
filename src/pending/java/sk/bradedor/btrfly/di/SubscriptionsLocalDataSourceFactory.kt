/*
 * Builds the local subscriptions store for Koin: each call resolves an Android Context and a Gson
 * instance from the module's registry and passes both to a new SubscriptionsPreferencesDataSource.
 */
package sk.bradedor.btrfly.di

import android.content.Context
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsPreferencesDataSource

internal class SubscriptionsLocalDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<SubscriptionsLocalDataSource>(1), Function1<ParameterList, SubscriptionsLocalDataSource> {
   override fun invoke(it: ParameterList): SubscriptionsLocalDataSource {
      // Arguments are evaluated left to right, so Context is resolved before Gson; both must be
      // registered in this Koin context, and a wrong resolved type throws ClassCastException.
      return SubscriptionsPreferencesDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as Context, this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Gson::class, null, emptyParameterDefinition())) as Gson)
   }
}
