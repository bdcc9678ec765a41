package app.futures;

import app.concurrent.ListeningFuture;

@FunctionalInterface
public interface AsyncFunction<I, O> {
    /**
     * May throw; ChainingFuture turns any thrown exception into a failed result.
     */
    ListeningFuture<O> apply(I i) throws Exception;
}
