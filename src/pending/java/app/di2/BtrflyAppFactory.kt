/*
 * Exposes the application object as BtrflyApp by resolving Application from the scope and
 * downcasting it.
 */
package app.di2

import android.app.Application
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.BtrflyApp

internal object BtrflyAppFactory : Function2<Scope, ParametersHolder, BtrflyApp> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BtrflyApp {
        // Any exception while resolving Application becomes MissingAndroidContextException, but
        // the cast sits outside the try, so an Application that is not a BtrflyApp throws
        // ClassCastException unwrapped.
        return (try {
            scope.get<Application>()
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }) as BtrflyApp
    }
}
