/*
 * Turns the result of adding a boost into a signal on BillingViewModel: success fires
 * purchaseEvent, and any failure fires the shared events signal without looking at the error.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.boost.AddBoostError

class BoostResultHandler(private val viewModel: BillingViewModel) : Function1<Result<AddBoostError, Unit>, Unit> {

    override operator fun invoke(result: Result<AddBoostError, Unit>) = when (result) {
        is Result.Success -> {
            viewModel.purchaseEvent.value = null
        }
        is Result.Failure -> {
            val error = result.error
            viewModel.events.value = null
        }
    }
}
