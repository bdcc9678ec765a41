/*
 * Runs a LogoutAction built from the request, app, error and callback only when app.initialized
 * was not yet set, or whenever the callback is ReloadAction, so repeated triggers without a reload
 * cause one logout.
 */
package app.network.auth

import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.ui.splash.SplashActivity.SplashAction
import okhttp3.Request

class LaunchLogoutOnce(private val request: Request, private val app: BtrflyApp, private val error: ApiError, private val callback: SplashAction?): () -> Unit {

    override fun invoke() {
        val logout = LogoutAction(request, app, error, callback)
        // getAndSet returns the previous value and leaves the flag true, so the first call sees
        // false and later calls see true.
        val alreadyLoggedOut = app.initialized.getAndSet(true)
        // Logout occurs only a single time.
        if (!alreadyLoggedOut || callback == SplashAction.ReloadAction) {
            logout()
        }
    }
}
