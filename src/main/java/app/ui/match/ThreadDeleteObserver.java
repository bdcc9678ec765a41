/*
 * Marks a Firestore chat thread as deleted for the current user once the observed UserModel
 * arrives, by writing a timestamp into the thread document.
 */
package app.ui.match;

import androidx.lifecycle.Observer;

import app.chat.LogFailureListener;
import app.chat.NewlineCompletionCallback;
import app.chat.SuccessCallbackE;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import sk.bradedor.btrfly.domain.models.UserModel;

public final class ThreadDeleteObserver implements Observer {
    public final String threadId;

    public ThreadDeleteObserver(String threadId) {
        this.threadId = threadId;
    }

    @Override
    public final void onChanged(Object o) {
        Pair[] pairs = new Pair[1];
        UserModel me = (UserModel) o;
        String meId = me.getId();
        DocumentReference thread = FirebaseFirestore.getInstance().collection("Threads_prod").document(this.threadId);
        // The dotted key makes Firestore update a single entry inside the deleted map: id u1 gives
        // deleted.u1, and other users' entries stay as they are.
        String key = "deleted.".concat(meId);
        pairs[0] = new Pair<>(key, Timestamp.now());
        // Success and failure are only handed to listeners; nothing here waits for the write or
        // retries it.
        thread.update(MapsKt.hashMapOf(pairs))
                .addOnSuccessListener(new SuccessCallbackE(NewlineCompletionCallback.INSTANCE))
                .addOnFailureListener(new LogFailureListener());
    }
}
