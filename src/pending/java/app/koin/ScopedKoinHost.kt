/*
 * Adds an InjectionScope to the injector that KoinHost already supplies.
 */
package app.koin

import scoping.InjectionScope

interface ScopedKoinHost : KoinHost {
    val scope: InjectionScope
}
