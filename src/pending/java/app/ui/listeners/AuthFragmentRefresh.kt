/*
 * Calls refresh on the auth fragment each time it is invoked.
 */
package app.ui.listeners

import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment

internal class AuthFragmentRefresh (
    private val fragment: AuthFragment
): (Unit) -> Unit {
    override fun invoke(v : Unit) = fragment.refresh()
}
