/*
 * Runs per-frame listeners from Choreographer callbacks. Each frame, doFrame reads the current
 * uptime and hands it to doAnimationFrame. That method walks pendingCallbacks and runs every
 * listener that has no entry in the callbacks map or whose entry has passed. Null slots are
 * compacted afterwards when cleanupNeeded is set. The frame callback is posted again only while
 * pendingCallbacks is non-empty, so the loop goes quiet once the list empties.
 */
package app.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class AnimationHandler {

    /**
     * Each thread sees only its own handler through this ThreadLocal.
     */
    public static final ThreadLocal<AnimationHandler> instance = new ThreadLocal<>();
    /**
     * Maps a listener to an uptime in milliseconds that must pass before it runs. A listener
     * without an entry runs on every frame, and an entry is removed the first time it has passed.
     */
    public final SimpleArrayMap<OnFrameListener, Long> callbacks = new SimpleArrayMap<>();
    /**
     * Listeners in call order. A slot may hold null: such slots are skipped during the frame and
     * removed later when cleanupNeeded is set.
     */
    public final ArrayList<OnFrameListener> pendingCallbacks = new ArrayList<>();
    public final Scheduler scheduler = new Scheduler();
    /**
     * Created lazily in doFrame, the first time listeners remain after a frame.
     */
    public ChoreographerFrameLoop frameLoop;
    /**
     * When true, pendingCallbacks holds null slots to compact at the end of the next frame.
     */
    public boolean cleanupNeeded = false;

    public abstract static class FrameLoop {
        public final Scheduler scheduler;

        public FrameLoop(Scheduler scheduler) {
            this.scheduler = scheduler;
        }
    }

    /**
     * Non-static inner class, so each instance is bound to the handler that created it; a static
     * frame loop reaches that handler through this binding.
     */
    public final class Scheduler {
        // Gives the frame loop access to the handler that owns this scheduler.
        AnimationHandler handler() {
            return AnimationHandler.this;
        }
    }

    public static final class ChoreographerFrameLoop extends FrameLoop {

        /**
         * Choreographer.getInstance returns the choreographer of the calling thread, which must
         * have a Looper, so this loop belongs to the thread that builds it.
         */
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public final void doFrame(long frameTimeNanos) {
                Scheduler scheduler = ChoreographerFrameLoop.this.scheduler;
                scheduler.getClass();
                // Listeners receive SystemClock uptime in milliseconds, the same clock the delay
                // map uses, rather than frameTimeNanos.
                long uptimeMillis = SystemClock.uptimeMillis();
                AnimationHandler animationHandler = scheduler.handler();
                animationHandler.doAnimationFrame(uptimeMillis);
                if (animationHandler.pendingCallbacks.size() > 0) {
                    if (animationHandler.frameLoop == null) {
                        // The repost goes through the handler's own frameLoop, which is created
                        // here if it is still null.
                        animationHandler.frameLoop = new ChoreographerFrameLoop(animationHandler.scheduler);
                    }
                    ChoreographerFrameLoop choreographerFrameLoop = animationHandler.frameLoop;
                    Choreographer.FrameCallback callback = choreographerFrameLoop.frameCallback;
                    choreographerFrameLoop.choreographer.postFrameCallback(callback);
                }
            }
        };

        public ChoreographerFrameLoop(Scheduler scheduler) {
            super(scheduler);
        }
    }

    public interface OnFrameListener {
        boolean onFrame(long frameTime);
    }

    /**
     * Runs one pass over the listeners for a frame; frameTime is handed through unchanged to each
     * listener that is due.
     */
    public final void doAnimationFrame(long frameTime) {
        boolean due;
        // Uptime is read once, so every listener in the pass is compared against the same instant.
        // A start of 1000 with uptime 1000 is not due because the test is strict; at 1016 the
        // listener runs and its entry is dropped.
        long uptimeMillis = SystemClock.uptimeMillis();
        int index = 0;
        // The size is re-read on each step, so listeners appended by a callback during this pass
        // still run in this frame.
        while (index < this.pendingCallbacks.size()) {
            OnFrameListener onFrameListener = this.pendingCallbacks.get(index);
            // A null slot stands for a removed listener. Skipping it instead of removing it keeps
            // the indices stable while the loop runs.
            if (onFrameListener != null) {
                Long startTime = this.callbacks.getOrDefault(onFrameListener, null);
                if (startTime == null) {
                    due = true;
                } else if (startTime.longValue() < uptimeMillis) {
                    this.callbacks.remove(onFrameListener);
                    due = true;
                } else {
                    due = false;
                }
                if (due) {
                    onFrameListener.onFrame(frameTime);
                }
            }
            index++;
        }
        // Walks from the end so that removing a slot doesn't shift the indices still to be
        // visited.
        if (this.cleanupNeeded) {
            int size = this.pendingCallbacks.size();
            while (true) {
                size--;
                if (size < 0) {
                    break;
                } else if (this.pendingCallbacks.get(size) == null) {
                    this.pendingCallbacks.remove(size);
                }
            }
            this.cleanupNeeded = false;
        }
    }

    public AnimationHandler() {
    }
}
