/*
 * Carries two jobs selected by opcode, each using three arguments: replacing an observer on a
 * LikesViewModel's live data, and forwarding a Firestore value and error to a wrapped listener
 * unless that wrapper is muted.
 */
package app.core2;

import androidx.lifecycle.LiveData;

import firestorecore.GuardedEventListener;

// Runs one of two bundled tasks, chosen by the opcode given at construction.
public final class LiveDataRunnable implements Runnable {

    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;

    public LiveDataRunnable(int opcode, Object first, Object second, Object third) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                LikesViewModel observable = (LikesViewModel) first;
                LikesViewModel.Update oldObserver = (LikesViewModel.Update) second;
                LikesViewModel.Update newObserver = (LikesViewModel.Update) third;
                LiveData liveData = observable.liveData;
                // A null old observer skips the j call, so a first registration passes null here
                // and only f runs with the new observer.
                if (oldObserver != null) {
                    liveData.j(oldObserver);
                }
                liveData.f(newObserver);
                break;
            default:
                GuardedEventListener eventListener = (GuardedEventListener) first;
                Object value = second;
                com.google.firebase.firestore.FirebaseFirestoreException error = (com.google.firebase.firestore.FirebaseFirestoreException) third;
                // muted is read when the runnable runs, not when it was queued, so an event queued
                // before muting is dropped if muting happens before it runs.
                if (!eventListener.muted) {
                    eventListener.listener.onEvent(value, error);
                }
                break;
        }
    }
}
