package app.observers

import app.core.o2_2
import app.helpers.ib_2

/**
 * Configures the shared client, then resolves to true once loading has finished (directly
 * from the stored date when it is already available, otherwise by processing the given value)
 * and to false on error.
 */
object StartupPipeline : (String) -> tl.n_2<Boolean> {
    /**
     * The timeout is written before the cache check, so both branches see the 30 000 ms value.
     */
    override fun invoke(result: String): tl.n_2<Boolean> {
        val client = qk.r_2.h
        synchronized(client) {
            qk.c_2.f = 30 * 1000
        }
        client.g = 5

        // 1. Check whether the stored state is already available
        var isCacheValid = false
        synchronized(client) {
            // Starts as true. It is cleared below only when the loaded flag reads false.
            isCacheValid = true
            ib_2.y = true
        }

        // When loading has not finished, this starts it and forces the background branch.
        if (!qk.c_2.b.c.get()) {
            o2_2.b()
            isCacheValid = false
        }

        // 2. Use the stored date, or process the given value in the background
        val dataProvider = if (isCacheValid) {
            val cachedConfig = qk.c_2.a()
            gm.b_2(cachedConfig)
        } else {
            val source = dm.n_2(result)
            val scheduler = gn.a_2.a ?: throw NullPointerException("scheduler is null")
            val bufferSize = tl.c_2.a
            n7.b_2.s(bufferSize, "bufferSize")
            // The buffer size is checked for validity before it is passed to the transform.
            val transformed = dm.p_2(source, scheduler, bufferSize).c(qk.i_2())
            // Wrap the transformed source when it is not already of the expected type
            val flowable = if (transformed is tl.c_2<*>) {
                transformed
            } else {
                dm.m_2(transformed ?: throw NullPointerException("source is null"))
            }
            val first = dm.f_2(flowable.b(qk.h_2(client)))
            gm.c_2(first, qk.d_2())
        }

        // 3. Resolve to true once loading completes, whatever was emitted
        val completion = cm.b_2(dataProvider)
        // Any emitted value is dropped. Only completion decides the true result.
        val completed = cm.d_2(completion, true)

        // 4. Resolve to false on any error
        return gm.e_2(completed, false)
    }
}
