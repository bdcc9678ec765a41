/*
 * Builds the Room AppDatabase for Koin. It resolves the Android Context and the database name
 * bound under the DATABASE_NAME string qualifier. It then registers the migrations from version 1
 * up to 8.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_1_2
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_2_3
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_3_4
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_4_5
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_5_6
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_6_7
import sk.bradedor.btrfly.data.database.migrations.MIGRATION_7_8
import sk.bradedor.btrfly.di.AppDatabase

/**
 * Single definition to produce Room database instance.
 */
object DatabaseDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Any lookup failure is rethrown as MissingAndroidContextException, since a Context is
        // bound only when androidContext() was called during setup.
        val context = try {
            scope.get<Context>()
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        return Room.databaseBuilder(context, AppDatabase::class.java, scope.get<String>(qualifier = StringQualifier("DATABASE_NAME"))).apply {
            // Room follows the registered migrations where they cover the version step. Only when
            // no path exists does it drop and recreate the tables, losing their data.
            fallbackToDestructiveMigration()
            addMigrations(MIGRATION_1_2)
            addMigrations(MIGRATION_2_3)
            addMigrations(MIGRATION_3_4)
            addMigrations(MIGRATION_4_5)
            addMigrations(MIGRATION_5_6)
            addMigrations(MIGRATION_6_7)
            addMigrations(MIGRATION_7_8)
        }.build()
    }
}
