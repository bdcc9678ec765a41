/*
 * A single-method callback that receives an Exception; EventSender.sendWithListener takes one
 * alongside an event.
 */
package app.event;

public interface FailureListener {
    public abstract void onError(final Exception exception);
}
