/*
 * Turns each Firestore query snapshot into two counters on UserViewModel, with threads read from
 * userId's side: countData counts unread, undeleted, unblocked threads and countEvent counts
 * matched ones. An error sets countData to 0 and leaves countEvent alone.
 */
package app.viewmodel

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.domain.models.ThreadModel

class ThreadSnapshotListener(
        val viewModel: UserViewModel,
        val userId: String
) : EventListener<QuerySnapshot> {

    override fun onEvent(value: QuerySnapshot?, s: FirebaseFirestoreException?) {

        val querySnapshot = value

        when {
            s != null -> viewModel.countData.value = 0
            querySnapshot != null -> {
                val threads = querySnapshot.documents
                        .map { ThreadModel.fromDocumentSnapshot(it, userId) }

                // Four threads, one read, one unread but deleted and two unread and active, give
                // 2.
                viewModel.countData.value = threads
                        .filter { !it.isReadByMe && !it.isDeleted && !it.isBlockedByMe }
                        .size

                viewModel.countEvent.value =
                        threads.filter { it.matched == true }
                                .size
            }
        }
    }
}
