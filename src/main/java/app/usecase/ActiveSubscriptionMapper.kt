/*
 * Turns a result holding an active-subscription response DTO into a result holding the domain
 * model, so it can be passed wherever a plain function over results is expected.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

object ActiveSubscriptionMapper : (Result<*,
        ActiveSubscriptionResponseDto>) ->
Result<*, ActiveSubscriptionModel> {

    override fun invoke(input: Result<*,
            ActiveSubscriptionResponseDto>) :
    Result<*, ActiveSubscriptionModel> {
            // Only a success value is converted, with fromDto; a failure is rebuilt around the
            // same error.
            return when (input) {
                is Result.Success -> Result.Success(
                    ActiveSubscriptionModel.fromDto(
                        input.value
                    )
                )
                is Result.Failure -> Result.Failure(input.error)
            }
        }
}
