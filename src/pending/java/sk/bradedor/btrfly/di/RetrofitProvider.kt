/*
 * Produces the shared Retrofit by passing a BtrflyApp and a Gson, both resolved from the module's
 * Koin context, to BtrflyRetrofit.create. The remote data source providers depend on this result.
 */
package sk.bradedor.btrfly.di

import com.google.gson.Gson
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.domain.services.api.BtrflyRetrofit

class RetrofitProvider(private val module: ModuleDefinition) : Function1<ParameterList, Retrofit> {
	/**
	 * Parameters are ignored; BtrflyApp and Gson must already be resolvable when this runs.
	 */
	override fun invoke(it: ParameterList) = BtrflyRetrofit.create(
		application = module.koinContext.instanceRegistry.resolve(InstanceRequest("", BtrflyApp::class, null, emptyParameterDefinition())) as sk.bradedor.btrfly.BtrflyApp,
		gson = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Gson::class, null, emptyParameterDefinition())) as Gson
	)
}
