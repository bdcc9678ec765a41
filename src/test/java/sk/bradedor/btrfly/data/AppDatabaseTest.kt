/*
 * Opens the app's Room database over a bare file at schema version 1 and checks that it is
 * migrated to version 8 and still stores users. The database name and the AppDatabase both come
 * from the app's global Koin, so the file is created at exactly the path the app opens. The
 * version-1 file must be written before the database is fetched. Inserting and reading run on one
 * worker thread while the test blocks on the Future, and the database is closed at the end.
 */
package sk.bradedor.btrfly.data

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.di.AppDatabase

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun versionOneDatabaseMigratesToEightAndStoresUsers() {
        val context = RuntimeEnvironment.getApplication()
        // the app's Koin, started by its Application; the database is opened on first use
        val koin = GlobalContext.get()
        // The same name the app uses, so the file below is the one that gets migrated.
        val name = koin.get<String>(named("DATABASE_NAME"))
        // a database left by the first version of the app: no tables yet, schema version 1
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null)
            .apply { version = 1 }.close()
        val database = koin.get<AppDatabase>()

        // The story sits inside the user, so the comparison below checks that it comes back
        // unchanged after storage.
        val story = StoryDto("s1", "https://media/s1.jpg", "image", 720, 1280, null, 3, 1, true, false, "2024-01-01T10:00:00Z")
        val user = StoryUserDto(
            "u1", "fb1", "Eva", "1990-05-17", true, null, 120.0, 2, 0, true, false, "like", false,
            "2024-01-01T09:00:00Z", listOf(story), null, true, null, false, false, true, "active", "Designer"
        )
        // Room refuses the main thread, as the app's data sources do
        val stored = Executors.newSingleThreadExecutor().submit(Callable {
            // The assertion on updated below depends on this timestamping insert.
            database.userDao().insertAllWithTimestamp(listOf(user))
            // single() fails the test if the id matches no row or more than one row.
            database.userDao().loadAllByIds(arrayOf("u1")).single()
        }).get()
        // The open helper reports the schema version the file holds after the migrations.
        assertEquals(8, database.openHelper.readableDatabase.version)
        assertEquals(listOf(story), stored.stories)
        assertEquals("Designer", stored.job)
        assertNotNull(stored.updated)
        database.close()
    }
}
