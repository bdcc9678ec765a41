/*
 * Forwards any error reported to the auth screen, null included, to handleError along with that
 * fragment.
 */
package app.ui.listeners

import app.image.handleError
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment

internal class AuthErrorHandler (
    private val fragment: AuthFragment
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        handleError(fragment, error)
    }
}
