/*
 * Upgrades the schema from version 6 to 7 by adding the SignUpStepsCache table, leaving existing
 * tables untouched, inside one committed transaction.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

/** Creates table for caching sign up form during sign up flow */
val MIGRATION_6_7: Migration = object : Migration(6, 7), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // Only id, the primary key SignUpDao looks rows up by, and signUpLastStep are required;
        // every other field may be null, so a partly filled form can be stored.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `SignUpStepsCache` " +
                    "(`id` TEXT NOT NULL, " +
                    "`signUpLastStep` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`gender` TEXT, " +
                    "`lookingForGender` TEXT, " +
                    "`showUsersWithGender` TEXT, " +
                    "`birthday` TEXT, " +
                    "`hashtags` TEXT, " +
                    "`languages` TEXT, " +
                    "`avatar` TEXT, " +
                    "`profileImages` TEXT, " +
                    "`location` TEXT, " +
                    "PRIMARY KEY(`id`))"
        )

        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
