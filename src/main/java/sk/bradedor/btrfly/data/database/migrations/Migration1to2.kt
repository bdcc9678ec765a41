/*
 * Moves the schema from version 1 to 2 by dropping the StoryUserDto table and creating it afresh,
 * so every stored user row is lost and the table starts empty with the new columns. The statements
 * run inside a transaction that is marked successful before it is ended, so the drop and the
 * create take effect together.
 */
package sk.bradedor.btrfly.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

val MIGRATION_1_2: Migration = object : Migration(1, 2), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        // IF EXISTS keeps the drop from failing when the table was never created.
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
                "`chat_id` TEXT, " +
                "PRIMARY KEY(`id`))")

        database.setTransactionSuccessful()
        database.endTransaction()

    }
}
