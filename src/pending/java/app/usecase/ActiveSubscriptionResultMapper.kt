package app.usecase

import result.Result

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

/**
 * Maps the active subscription response of a successful result to its domain model.
 * */
object ActiveSubscriptionResultMapper:(Any?) -> Any? {
    override fun invoke(p1: Any?): @ParameterName(name = "p1") Any? {
        // Throws if the input is not a Result result.
        p1 as Result<*, *>
        // Only the success value is converted; an error value passes through unchanged.
        return when(p1) {
            is Result.Success -> Result.Success(ActiveSubscriptionModel.fromDto(p1.a as ActiveSubscriptionResponseDto))

            is Result.Failure -> Result.Failure(p1.a)
        }
    }
}
