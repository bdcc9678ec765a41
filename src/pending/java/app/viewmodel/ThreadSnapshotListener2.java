package app.viewmodel;

import app.snapshot.SnapshotListener;
import app.snapshot.StoredDocument;
import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.domain.models.ThreadModel;

public final class ThreadSnapshotListener2 implements SnapshotListener {
    public final ChatViewModel owner;

    public ThreadSnapshotListener2(ChatViewModel chatViewModel) {
        this.owner = chatViewModel;
    }

    @Override // app.snapshot.SnapshotListener
    public final void onEvent(Object obj, com.google.firebase.firestore.c_2 error) {
        StoredDocument snapshot = (StoredDocument) obj;
        ChatViewModel chatViewModel = this.owner;
        Intrinsics.checkNotNullParameter(chatViewModel, "this$0");
        // A null snapshot changes nothing, so the thread keeps its last published value.
        if (snapshot != null) {
            // Builds the model relative to meUuid, which decides what isBlockedByMe reports.
            ThreadModel threadModelFromDocumentSnapshot = ThreadModel.Companion.fromDocumentSnapshot(snapshot, chatViewModel.meUuid);
            chatViewModel.thread.l(threadModelFromDocumentSnapshot);
            // userUpdatedEvent gets a null value only when the thread is blocked by me.
            if (threadModelFromDocumentSnapshot.isBlockedByMe()) {
                chatViewModel.userUpdatedEvent.l(null);
            }
        }
    }
}
