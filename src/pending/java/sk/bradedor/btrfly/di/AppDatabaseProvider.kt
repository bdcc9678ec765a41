/*
 * Builds a Room AppDatabase when invoked, taking the Android context from the wrapped module and
 * the database name from a String that the module's Koin context resolves under the name
 * DATABASE_NAME.
 */
package sk.bradedor.btrfly.di

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class AppDatabaseProvider(private val module: ModuleDefinition) : Function1<ParameterList, AppDatabase> {
	/**
	 * The parameter list is ignored; build() runs on every call to this function.
	 */
	override fun invoke(it: ParameterList) = Room.databaseBuilder(
		module.androidContext(),
		AppDatabase::class.java,
		module.koinContext.instanceRegistry.resolve(InstanceRequest("DATABASE_NAME", String::class, null, emptyParameterDefinition())) as String
	).build()
}
