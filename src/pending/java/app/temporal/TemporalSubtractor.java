/*
 * Gives temporals a minus that adds the negated amount.
 */
package app.temporal;

import time.ChronoUnit;
import time.Temporal;

public abstract class TemporalSubtractor extends BaseAccessor implements Temporal {

    @Override
    public Temporal minus(long amountToSubtract, ChronoUnit unit) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is added as MAX_VALUE plus 1.
        return (amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1L, unit) : plus(-amountToSubtract, unit));
    }

}
