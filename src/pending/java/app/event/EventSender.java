/*
 * Sends typed events, either plainly or with a FailureListener passed alongside the event.
 */
package app.event;

public interface EventSender<T> {
    public abstract void sendEvent(final Event<T> event);

    public abstract void sendWithListener(final Event<T> event, final FailureListener listener);
}
