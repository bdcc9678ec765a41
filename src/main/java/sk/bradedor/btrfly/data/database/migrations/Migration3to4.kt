/*
 * Upgrades the schema from version 3 to 4 by dropping and recreating StoryUserDto, so existing
 * rows are discarded. The only change from the version 3 layout is that fb_uid and online_status
 * lose NOT NULL, letting rows be stored without them. The work runs inside one transaction that
 * commits at endTransaction.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

val MIGRATION_3_4: Migration = object : Migration(3, 4), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        database.execSQL("DROP TABLE IF EXISTS `StoryUserDto`")
        // id remains the primary key, which is what lets UserDao's REPLACE insert overwrite a user
        // with the same id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `StoryUserDto` " +
                "(`id` TEXT NOT NULL, " +
                "`fb_uid` TEXT, " +
                "`name` TEXT NOT NULL, " +
                "`birth_date` TEXT, " +
                "`online_status` INTEGER, " +
                "`avatar` TEXT, " +
                "`distance` REAL, " +
                "`hours_ago` INTEGER, " +
                "`other_stories` INTEGER, " +
                "`has_story` INTEGER, " +
                "`is_near` INTEGER, " +
                "`like_status` TEXT, " +
                "`isVip` INTEGER, " +
                "`created_at` TEXT, " +
                "`stories` TEXT, " +
                "`updated` INTEGER, " +
                "`is_favorite` INTEGER, " +
                "`chatId` TEXT, " +
                "`isNew` INTEGER, " +
                "`isBoosted` INTEGER, " +
                "`recentlyOnline` INTEGER, " +
                "PRIMARY KEY(`id`))")

        database.setTransactionSuccessful()
        database.endTransaction()

    }
}
