/*
 * Supplies the injector from f_2.G, throwing IllegalStateException when that is null.
 */
package app.koin

import com.bumptech.glide.manager.f_2
import injection.Injector

interface KoinHost {
    val koin: Injector
        get() = f_2.G
            ?: error("KoinApplication has not been started")
}
