/*
 * Stores a variant number and casts each listener on invoke.
 */
package app.core4;

import app.core4.b_2;

public final class SwitchInvoker implements cb.n_2.a_2 {
    public final int variant;

    public SwitchInvoker(b_2.a_2 eventTime, int i) {
        this.variant = i;
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches make the same cast, so the variant does not change what invoke does.
        switch (this.variant) {
            case 0:
                ((b_2) obj).getClass();
                return;
            default:
                ((b_2) obj).getClass();
                return;
        }
    }
}
