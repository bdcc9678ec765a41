/*
 * Supplies Koin with the AuthLocalDataSource by building an AuthSharedPreferencesDataSource from a
 * Context and a Gson. Both are looked up in the module's Koin context when invoke runs, so both
 * types must already be resolvable there.
 */
package sk.bradedor.btrfly.di

import android.content.Context
import com.google.gson.Gson
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthSharedPreferencesDataSource

class AuthLocalDataSourceProvider(private val module: ModuleDefinition) : Function1<ParameterList, AuthLocalDataSource> {
	/**
	 * The ParameterList is unused, and the cast makes the inferred return type the
	 * AuthLocalDataSource interface rather than the concrete class.
	 */
	override fun invoke(it: ParameterList) = AuthSharedPreferencesDataSource(
		context = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as android.content.Context,
		gson = module.koinContext.instanceRegistry.resolve(InstanceRequest("", Gson::class, null, emptyParameterDefinition())) as Gson
	) as sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
}
