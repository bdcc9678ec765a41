/*
 * Callback whose b ignores the response and passes a fixed App index message, tagged APP_EVENTS
 * and with g.a(), to a0_2.a_2.a.
 */
package app.tasks2;

import app.ui2.a0_2;

import facebook.core.e0_2;
import facebook.core.g0_2;
import facebook.core.z_2;

public final class AppIndexLogger implements z_2.b_2 {
    @Override
    public final void b(e0_2 response) {
        a0_2.a_2 logger = a0_2.d;
        a0_2.a_2.a(g0_2.APP_EVENTS, g.a(), "App index sent to FB!");
    }
}
