/*
 * Callback for the set-online request that takes no action on either success or failure.
 */
package app.dashboard

import result.Result
import sk.bradedor.btrfly.data.repository.user.SetOnlineError

object SetOnlineResultHandler : (Result<SetOnlineError, Unit>) -> Unit {

    override fun invoke(result: Result<SetOnlineError, Unit>) {
        when (result) {
            is Result.Success -> Unit
            is Result.Failure -> Unit
        }
    }
}
