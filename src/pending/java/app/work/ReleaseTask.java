/*
 * A Runnable that shuts down the executor held by ExecutorHolder when run.
 */
package app.work;

public final class ReleaseTask implements Runnable {
    @Override
    public final void run() {
        final var executor = ExecutorHolder.INSTANCE;
        ExecutorHolder.shutdown();
    }
}
