/*
 * Builds the business remote data source for Koin: each call looks up Retrofit in the module's
 * Koin registry and wraps it in a new BusinessApiDataSource.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.data.repository.business.BusinessApiDataSource
import sk.bradedor.btrfly.data.repository.business.BusinessRemoteDataSource

internal class BusinessRemoteDataSourceFactory(private val moduleDefinition: ModuleDefinition) : Lambda<BusinessRemoteDataSource>(1), Function1<ParameterList, BusinessRemoteDataSource> {
   override fun invoke(it: ParameterList): BusinessRemoteDataSource {
      // Retrofit must already be registered in this Koin context; if the lookup yields another
      // type, the cast throws ClassCastException.
      return BusinessApiDataSource(this.moduleDefinition.getKoinContext().getInstanceRegistry().resolve(InstanceRequest("", Retrofit::class, null, emptyParameterDefinition())) as Retrofit)
   }
}
