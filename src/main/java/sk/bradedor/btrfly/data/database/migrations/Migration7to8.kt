/*
 * Upgrades the schema from version 7 to 8 by adding the InfoPopupDetail table inside one committed
 * transaction.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_7_8: Migration = object : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // The composite key allows one row per user and popup type, which InfoPopupDao's REPLACE
        // insert overwrites.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `InfoPopupDetail` " +
                    "(`userId` TEXT NOT NULL, " +
                    "`popupType` TEXT NOT NULL, " +
                    "`dateOfLastAppearance` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userId`, `popupType`))"
        )

        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
