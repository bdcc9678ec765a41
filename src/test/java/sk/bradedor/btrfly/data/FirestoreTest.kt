/*
 * Checks the code that reads Firestore: FirestorePager paging a thread query, ThreadModel working
 * out read state and participants, and VersionRepository following the Android version document.
 * Writes and listeners deliver on the main looper, so each step is followed by idle() before any
 * assertion. In the paging test loadNextPage has to come first; loadAfterCursor then returns the
 * next documents after that page.
 */
package sk.bradedor.btrfly.data

import android.app.Activity
import android.os.Looper
import app.chat.FirestorePager
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.data.model.AppVersionModel
import sk.bradedor.btrfly.data.repository.version.VersionRepository
import sk.bradedor.btrfly.domain.models.ThreadModel

@RunWith(RobolectricTestRunner::class)
class FirestoreTest {

    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Runs the queued main-looper tasks, where the Firestore callbacks land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun threadsArePagedNewestFirstAndReadStateFollowsTheTimestamps() {
        val threads = firestore.collection("Threads_prod")
        for (i in 1..5) {
            // The timestamps rise with i, from 1001 to 1005 s, so newest first is t5 down to t1.
            threads.document("t$i").set(mapOf(
                "users" to listOf("me", "u$i"),
                "last_message" to "hello $i",
                "last_message_owner" to "u$i",
                "last_message_timestamp" to Timestamp(1_000L + i, 0),
                // I read thread 2 after its last message, thread 4 before it
                "last_message_read_status" to mapOf("me" to Timestamp(if (i == 2) 2_000L else 1_000L, 0))
            ))
        }
        // This thread is the newest of all but does not list me, so the users filter must keep it
        // out of page one.
        threads.document("other").set(mapOf("users" to listOf("a", "b"), "last_message_timestamp" to Timestamp(9_999L, 0)))
        val pager = FirestorePager(
            threads.orderBy("last_message_timestamp", Query.Direction.DESCENDING).whereArrayContains("users", "me"), 2
        )
        val pages = mutableListOf<List<ThreadModel>>()

        pager.loadNextPage(2) { page -> pages += page.documents.map { ThreadModel.fromDocumentSnapshot(it, "me") } }
        idle()
        pager.loadAfterCursor(2) { page -> pages += page.documents.map { ThreadModel.fromDocumentSnapshot(it, "me") } }
        idle()

        // Two pages of two: t5 and t4, then t3 and t2.
        assertEquals(listOf(listOf("t5", "t4"), listOf("t3", "t2")), pages.map { page -> page.map { it.id } })
        // t4 was last written at 1004 s and read at 1000 s, so it is unread.
        assertFalse(pages[0][1].isReadByMe)
        // t2 was last written at 1002 s and read at 2000 s, so it is read.
        assertTrue(pages[1][1].isReadByMe)
        // The participant is the other id in the users list, u4 for thread t4.
        assertEquals("u4", pages[0][1].getParticipantId("me"))
    }

    @Test
    fun versionListenerFollowsTheAndroidVersionDocument() {
        val versions = firestore.collection("App_versions_prod")
        // The ios document has a higher version, so reading 2.0 shows that only the Android one is
        // taken.
        versions.document("android").set(mapOf("platform" to "Android", "version" to "2.0", "min_version_code" to 200L))
        versions.document("ios").set(mapOf("platform" to "iOS", "version" to "9.0"))
        // setup() builds the activity and moves it to resumed before it is handed to the
        // repository.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val repository = VersionRepository()

        repository.loadAppVersion(activity)
        idle()
        assertEquals("2.0", (repository.version.value!!.peekContent() as AppVersionModel.Data).version)

        // Only one field changes, and the live listener must deliver the updated snapshot.
        versions.document("android").update(mapOf("min_version_code" to 210L))
        idle()
        assertEquals(210L, (repository.version.value!!.peekContent() as AppVersionModel.Data).minVersionCode)
    }
}
