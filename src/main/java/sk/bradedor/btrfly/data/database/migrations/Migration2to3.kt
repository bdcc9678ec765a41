/*
 * Upgrades the schema from version 2 to 3 by dropping and recreating StoryUserDto, discarding all
 * stored rows rather than copying them. Compared with the version 2 layout, chat_id is renamed
 * chatId and isNew, isBoosted and recentlyOnline are added as nullable integers. Both statements
 * run in one transaction committed at the end.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

val MIGRATION_2_3: Migration = object : Migration(2, 3), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        database.execSQL("DROP TABLE IF EXISTS `StoryUserDto`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `StoryUserDto` " +
                "(`id` TEXT NOT NULL, " +
                "`fb_uid` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`birth_date` TEXT, " +
                "`online_status` INTEGER NOT NULL, " +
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

        // Without this call, endTransaction rolls back the drop and create.
        database.setTransactionSuccessful()
        database.endTransaction()

    }
}
