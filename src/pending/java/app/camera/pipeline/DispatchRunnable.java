/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind, on two untyped
 * arguments that each branch casts to the types it expects. Kind 0 processes an image request and
 * posts the result or the error to the task-runner executor. Kind 1 cancels a pending input
 * future. Kind 2 delivers a player message. Kind 3 forwards a dispatcher message. Kind 4 reports
 * an error to a listener. Any other kind fades a view and re-posts itself until an activity flag
 * is set. A caller must pass arguments that match the kind, or the casts in run throw
 * ClassCastException.
 */
package app.camera.pipeline;

import android.view.View;

import app.core3.PlaybackException;
import app.core3.PlayerInternal;
import app.core3.PlayerMessage;
import app.core4.Constants;
import app.core4.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.dashboard.SeenCountObserver;
import app.listeners.Callbacks;
import app.playback.Dispatcher;

import app.camera.control.InputBuffer;
import app.camera.control.InputBufferProcessor;
import app.camera.core.Logger;
import app.camera.core.ProcessingException;
import app.futures.InputFuture;
import app.support.Preconditions;

import camera.control.TaskRunnable;
import app.common.TaskRunners;

import app.livedata.LiveDataExtensions;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;

public final class DispatchRunnable implements Runnable {
    /**
     * Meaning depends on kind; run casts it to the type that branch expects.
     */
    public final /* synthetic */ Object arg1;
    public final /* synthetic */ Object arg2;

    public /* synthetic */ DispatchRunnable(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public final /* synthetic */ int kind;

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                ImageProcessor imageProcessor = (ImageProcessor)arg1;
                ImageProcessor.Request request = (ImageProcessor.Request)arg2;
                SubscriptionMapper settings = request.getSettings();
                try {
                    // A request without an output surface goes through processImage, and one with
                    // a surface goes through processJpeg. Either result is wrapped in a dispatch
                    // runnable with code 0 and executed on the task-runner executor.
                    if ((request.getSettings().outputSurface == null ? 1 : 0) != 0) {
                        TaskRunners.executor().execute(new ImageResultDispatch(0, settings, imageProcessor.processImage(request)));
                    } else {
                        TaskRunners.executor().execute(new ProcessedResultDispatch(0, settings, imageProcessor.processJpeg(request)));
                    }
                    return;
                } catch (ProcessingException e) {
                    TaskRunners.executor().execute(new TaskRunnable(1, settings, e));
                    return;
                } catch (OutOfMemoryError e) {
                    ProcessingException exception = new ProcessingException("Processing failed due to low memory.", e);
                    TaskRunners.executor().execute(new TaskRunnable(1, settings, exception));
                    return;
                } catch (RuntimeException e) {
                    ProcessingException exception = new ProcessingException("Processing failed.", e);
                    TaskRunners.executor().execute(new TaskRunnable(1, settings, exception));
                    return;
                }

            case 1:
                InputBufferProcessor.Callback callback = (InputBufferProcessor.Callback)arg1;

                InputFuture inputFuture = (InputFuture)arg2;
                // cancel(true) returns false when the future has already completed. In that case
                // it must be done, and the buffer it produced is cancelled instead. A successful
                // cancel needs nothing more.
                if (!inputFuture.cancel(true)) {
                    Preconditions.checkState(null, inputFuture.isDone());
                    Exception e;
                    try {
                        InputBuffer inputBuffer = (InputBuffer)inputFuture.get();
                        inputBuffer.cancel();
                        return;
                    } catch (ExecutionException e1) {
                        e = e1;
                    } catch (InterruptedException e2) {
                        e = e2;
                    } catch (CancellationException e3) {
                        e = e3;
                    }
                    String str = callback.outer.LOG_TAG;
                    Logger.warn(str, "Unable to cancel the input buffer: " + e.toString());
                    return;
                }
                return;

            case 2:
                PlayerInternal playerInternal = (PlayerInternal)arg1;
                PlayerMessage playerMessage = (PlayerMessage)arg2;

                try {
                    // Take the message's monitor once before delivering it
                    synchronized (playerMessage) {
                    }
                    try {
                        // markAsProcessed(true) sits in finally, so the message is marked even
                        // when the handler throws. A PlaybackException is then logged and rethrown
                        // unchecked, because run cannot declare checked exceptions.
                        playerMessage.target.handle(playerMessage.messageType, playerMessage.payload);
                    } finally {
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackException e4) {
                    Log.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e4);
                    throw new RuntimeException(e4);
                }

            case 3:
                Dispatcher.Message message = (Dispatcher.Message)arg1;
                Dispatcher dispatcher = (Dispatcher)arg2;
                dispatcher.dispatch(message.type, message.value);
                break;
            case 4:
                Callbacks.Entry entry = (Callbacks.Entry)arg1;
                Exception ex = (Exception)arg2;
                int id = Constants.VALUE;
                entry.listener.onError(ex);
                break;
            default:
                View firstSeenBadge = (View) arg1;
                MainActivity activity = (MainActivity) arg2;
                // The fade animation is started again on every pass of this loop.
                firstSeenBadge.animate().alpha(0).start();

                // Re-post until the activity raises the flag, then reset it
                if (!activity.isVisible) {
                    // post(this) queues this same runnable on the view's message queue, so it
                    // keeps polling without blocking the UI thread.
                    firstSeenBadge.post(this);
                    return;
                }

                // The flag is cleared before observing, so the next raise of isVisible is needed
                // to pass this check again.
                activity.isVisible = false;
                LiveDataExtensions.observe(activity.getViewModel().viewState, activity, new SeenCountObserver(activity, 0));

        }
    }
}
