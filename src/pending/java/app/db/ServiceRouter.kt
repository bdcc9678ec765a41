/*
 * Routes q_2 payloads to handlers by name. The constructor registers seven w_2 instances, each
 * under the string form of every entry in its a collection. dispatch reads the name from a q_2 and
 * calls the matching handler, or a shared e0_2 when no name matches. Any other p_2 is returned
 * unchanged.
 */
package app.db

import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.y_2

class ServiceRouter {

    /**
     * Maps each name to its handler; filled only through register.
     */
    val handlers = HashMap<String, w_2>()
    val defaultHandler = e0_2()

    init {
        register(v_2())
        register(x_2())
        register(y_2())
        register(a0_2())
        register(c0_2())
        register(d0_2())
        register(f0_2())
    }

    fun dispatch(optionAt: c4_2, payloadResponse: p_2): p_2 {
        // This runs for every payload before the q_2 check, so it also runs when the payload is
        // returned unchanged.
        a5_2.c(optionAt)
        if (payloadResponse is q_2) {
            val args = payloadResponse.b
            val functionName = payloadResponse.a
            // An unknown name does not fail: defaultHandler receives the same name and args.
            val handler = handlers[functionName] ?: defaultHandler
            return handler.a(functionName, optionAt, args)
        } else {
            return payloadResponse
        }
    }

    fun register(handler: w_2) {
        for (x in handler.a) {
            // A later registration overwrites an earlier one under the same key, so during init
            // the last handler that claims a name keeps it.
            handlers[x.a.toString()] = handler
        }
    }
}
