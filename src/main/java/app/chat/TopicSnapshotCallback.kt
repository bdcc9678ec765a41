package app.chat

import com.google.firebase.firestore.DocumentSnapshot
import result.Result
import sk.bradedor.btrfly.domain.models.bio_generator.TopicResultModel

/**
 * Adapts a snapshot listener into a Result callback; every snapshot, present or not, reaches the
 * callback as a success.
 */
class TopicSnapshotCallback(private val callback: (Result<Exception, TopicResultModel?>) -> Unit)
    : Function1<DocumentSnapshot, Unit> {
    override operator fun invoke(snapshot: DocumentSnapshot) {
        callback.invoke(
            // A missing snapshot is still reported as a success, with a null value
            if (snapshot.exists()) Result.Success(TopicResultModel.fromDocumentSnapshot(snapshot))
            else Result.Success(null)
        )
    }
}
