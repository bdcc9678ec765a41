/*
 * Upgrades the schema from version 5 to 6 by adding a nullable job column to StoryUserDto.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

val MIGRATION_5_6: Migration = object : Migration(5, 6), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // Existing rows survive, with job left null.
        database.execSQL("ALTER TABLE StoryUserDto ADD COLUMN job TEXT")

        database.setTransactionSuccessful()
        database.endTransaction()

    }
}
