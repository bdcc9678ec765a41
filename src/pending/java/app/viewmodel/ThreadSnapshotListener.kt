package app.viewmodel

import com.google.firebase.firestore.c_2
import hi.h_2
import hi.t_2
import sk.bradedor.btrfly.domain.models.ThreadModel

/**
 * Counts a user's threads from snapshot updates.
 */
class ThreadSnapshotListener<T>(
        val viewModel: SharedThreadsViewModel,
        val userId: String
) : h_2 {

    override fun a(value: Any?, s: c_2?) {

        val querySnapshot = value as t_2?

        when {
            // An error takes precedence and resets the count to 0.
            s != null -> viewModel.countData.l(0)
            querySnapshot != null -> {
                val threads = querySnapshot.b()
                        .map { ThreadModel.fromDocumentSnapshot(it, userId) }

                // Counts threads that are unread, not deleted and not blocked by this user.
                viewModel.countData.l(threads
                        .filter { !it.isReadByMe && !it.isDeleted && !it.isBlockedByMe }
                        .size)

                // matched == true excludes null as well as false.
                viewModel.countEvent.i(
                        threads.filter { it.matched == true }
                                .size)
            }
        }
    }
}
