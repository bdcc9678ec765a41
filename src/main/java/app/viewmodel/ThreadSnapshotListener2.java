/*
 * Listens to one Firestore document and builds a ThreadModel from each snapshot, using the current
 * user's UUID. It publishes the model to the view model's thread value and, when the thread is
 * blocked by this user, fires the user-updated event with null.
 */
package app.viewmodel;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.domain.models.ThreadModel;

public final class ThreadSnapshotListener2 implements EventListener<DocumentSnapshot> {
    public final ChatViewModel owner;

    public ThreadSnapshotListener2(ChatViewModel chatViewModel) {
        this.owner = chatViewModel;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        ChatViewModel chatViewModel = this.owner;
        Intrinsics.checkNotNullParameter(chatViewModel, "chatViewModel");
        // Firestore delivers a null snapshot together with an error. That case changes nothing
        // here, and the error itself is not read.
        if (snapshot != null) {
            ThreadModel threadModelFromDocumentSnapshot = ThreadModel.Companion.fromDocumentSnapshot(snapshot, chatViewModel.getMeUUID());
            // The thread value is updated before the blocked check, so observers see the new model
            // even when the event follows.
            chatViewModel.getThread().setValue(threadModelFromDocumentSnapshot);
            if (threadModelFromDocumentSnapshot.isBlockedByMe()) {
                // The event carries no payload; its observers only learn that the block state
                // needs handling.
                chatViewModel.getUserUpdatedEvent().setValue(null);
            }
        }
    }
}
