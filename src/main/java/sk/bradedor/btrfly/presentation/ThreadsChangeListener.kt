/*
 * Applies realtime query changes to a pagination's cache. An error sets ERROR; otherwise each
 * change is handled by its type. Added documents are converted, resolved and stored through
 * NewItemHandler, removed ones are dropped by id, and modified ones update the matching cached
 * entry or are treated as new. After the first successful event, initialLoad is cleared. While it
 * is still set, ADDED changes are skipped, because that first event reports every document already
 * matching the query as ADDED.
 */
package sk.bradedor.btrfly.presentation

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.presentation.ThreadsViewModel.FirestoreRealTimePagination
import sk.bradedor.btrfly.ui.chat.LoadingState

class ThreadsChangeListener(private val pagination: FirestoreRealTimePagination<Any?, Any?, Any?>): EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            pagination.loadingState.value = LoadingState.ERROR
        } else {
            value?.documentChanges?.forEach {
                when (it.type) {
                    DocumentChange.Type.ADDED -> {
                        if (!pagination.initialLoad) {
                            // When toModel hides the thread, return@forEach skips only this
                            // change.
                            pagination.resolveItem(pagination.toModel(it.document, false) ?: return@forEach, NewItemHandler(pagination))
                        }
                    }

                    DocumentChange.Type.REMOVED -> {
                        val id = it.document.id

                        // The loop must break right after a match, because removeIfMatches changes
                        // the same cache that is being iterated.
                        for ((_, chatModel) in pagination.cache) {
                            if (pagination.removeIfMatches(chatModel, id)) {
                                break
                            }
                        }
                    }

                    DocumentChange.Type.MODIFIED -> {
                        handleModifiedChange(it.document)
                    }
                }
            }

            pagination.initialLoad = false
        }
    }

    private fun handleModifiedChange(documentSnapshot: DocumentSnapshot) {
        // showHidden true keeps deleted or blocked threads, so updateIfMatches can remove them
        // from the cache instead of ignoring them.
        val threadModel = pagination.toModel(documentSnapshot, true)

        var handled = false

        for ((_, chatModel) in pagination.cache) {
            if (pagination.updateIfMatches(chatModel, threadModel)) {
                handled = true
                break
            }
        }

        if (!handled) {
            // No cached chat has this id, so the thread is handed on as a new one.
            pagination.onItemAdded(threadModel)
        }
    }
}
