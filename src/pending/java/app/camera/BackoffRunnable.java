/*
 * Runnable that, depending on the action code, calls a no-argument method on one of two targets
 * or, for any other code, takes a stream out of its backoff wait and restarts it. The target is
 * cast to the type that code needs.
 */
package app.camera;

import assertions.Assertions;
import stream.StreamController;
import stream.StreamState;

public final class BackoffRunnable implements Runnable {

    public final Object target;
    public final int action;

    public BackoffRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((androidx.camera.core.e_2) this.target).b();
                break;
            case 1:
                com.google.android.exoplayer2.ui.c_2 ctrlLayout = (com.google.android.exoplayer2.ui.c_2) this.target;
                ctrlLayout.j();
                break;
            default:
                // Leaves the backoff state and restarts the stream.
                StreamController stream = (StreamController) this.target;
                StreamState state = stream.state;
                // Checks that nothing moved the stream out of Backoff while the delay ran. The
                // state must be set to Initial before start() is called.
                Assertions.hardAssert(state == StreamState.Backoff, "State should still be backoff but was %s", state);
                stream.state = StreamState.Initial;
                stream.start();
                // Checks that start() left the stream in a started state.
                Assertions.hardAssert(stream.isStarted(), "Stream should have started");
        }
    }
}
