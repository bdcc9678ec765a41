/*
 * Runnable that tries once to double a shared GrowingValue's counter and logs a warning with the
 * value's name when the update succeeds.
 */
package app.media2;

import concurrency.GrowingValue;

import java.util.logging.Level;

public final class IncreaseTask
implements Runnable {
    public final GrowingValue.State state;

    public IncreaseTask(GrowingValue.State state) {
        this.state = state;
    }

    @Override
    public final void run() {
        GrowingValue.State snapshot = this.state;
        long previous = snapshot.current;
        // Doubles the value; Math.max keeps the old value if doubling overflows.
        long increased = Math.max(previous * 2, previous);
        GrowingValue owner = snapshot.outer;
        // compareAndSet fails if another thread changed the value after it was read, and then
        // nothing is changed or logged; otherwise 5 becomes 10, for example.
        if (!owner.value.compareAndSet(previous, increased)) return;
        Level level = Level.WARNING;
        Object[] objectArray = new Object[]{owner.name, increased};
        GrowingValue.logger.log(level, "Increased {0} to {1}", objectArray);
    }
}
