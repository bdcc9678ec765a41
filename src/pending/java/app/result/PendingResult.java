package app.result;

import r7.d_2;

/**
 * Carries no data and passes 0 to d_2.
 */
public final class PendingResult extends d_2 {
    public PendingResult() {
        super(0);
    }
}
