/*
 * Creates the BoostLocalDataSource for Koin as a BoostSharedPreferencesDataSource. Its Context and
 * Gson come from the module's Koin registry at call time, so those definitions have to resolve
 * before this provider is invoked.
 */
package sk.bradedor.btrfly.di

import android.content.Context
import com.google.gson.Gson
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostSharedPreferencesDataSource

class BoostLocalDataSourceProvider(private val module: ModuleDefinition) : Function1<ParameterList, BoostLocalDataSource> {
	/**
	 * The argument list is ignored, and a failed lookup surfaces from resolve or from the casts
	 * below.
	 */
	override fun invoke(it: ParameterList) = BoostSharedPreferencesDataSource(
		context = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as android.content.Context,
		gson = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Gson::class, null, emptyParameterDefinition())) as Gson
	) as sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
}
