/*
 * Turns a fetched thread document into a ThreadModel tagged with threadUUID and passes it on; a
 * missing document passes null instead.
 */
package app.chat

import com.google.firebase.firestore.DocumentSnapshot
import sk.bradedor.btrfly.domain.models.ThreadModel

class ThreadFetchCallback(private val threadUUID: String, private val callback: (ThreadModel?) -> Unit) : (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        val obj: ThreadModel? = if (snapshot.exists()) ThreadModel.fromDocumentSnapshot(snapshot, threadUUID) else null
        callback(obj)
    }
}
