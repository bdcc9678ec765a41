/*
 * Receives the result of a business-detail lookup. On success it posts the push it was built with,
 * paired with the loaded business, to the view model's pushBusinessEvents. A failure is dropped
 * without any effect.
 */
package app.observers

import result.Result

import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.PushMessageModel

class BusinessDetailCallback(
    val viewModel: PushNotificationViewModel,
    val pushMessage: PushMessageModel
) : (Result<GetBusinessDetailError, BusinessModel>) -> Unit {
    override fun invoke(it: Result<GetBusinessDetailError, BusinessModel>) {
        when (it) {
            is Result.Success -> {
                viewModel.pushBusinessEvents.postValue(Pair(pushMessage, it.value))
            }
            is Result.Failure -> Unit
        }
    }
}
