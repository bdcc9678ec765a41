/*
 * Upgrades the schema from version 4 to 5 by dropping StoryUserDto and creating it again with one
 * more column, a nullable status text. Because the table is recreated instead of altered, all
 * stored users are removed and must be written anew. Both statements share a transaction that
 * commits when it ends.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

val MIGRATION_4_5: Migration = object : Migration(4, 5), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // Dropping first means the following CREATE IF NOT EXISTS builds the new layout rather
        // than keeping the old one.
        database.execSQL("DROP TABLE IF EXISTS `StoryUserDto`")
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
                "`status` TEXT, " +
                "PRIMARY KEY(`id`))")

        database.setTransactionSuccessful()
        database.endTransaction()

    }
}
