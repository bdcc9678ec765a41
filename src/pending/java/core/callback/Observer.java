package core.callback;

/**
 * An observer that receives messages, errors and a completion signal.
 *
 * @param <T> the message type
 */
public interface Observer<T> {

    /**
     * Notification of a new message
     *
     * @param message the new message
     */
    void onNext(T message);

    /**
     * Notification of an error
     *
     * @param t the error
     */
    void onError(Throwable t);

    /**
     * Notification of the complete of this observer
     */
    void onComplete();

    /**
     * Notification from the observer that it has subscribed
     *
     * @param d the subscription related to this observer
     */
    void onSubscribe(SubscriptionHandle d);
}
