/*
 * Turns a Result holding an ActiveSubscriptionResponseDto into one holding an
 * ActiveSubscriptionModel built by ActiveSubscriptionModel.fromDto, and passes any Failure's error
 * through unchanged.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

object ActiveSubscriptionMapper5 : Function1<Result<*, *>, Result<*, *>> {
    override fun invoke(p1: Result<*, *>): Result<*, *> {
        return when (p1) {
            is Result.Success<*> -> {
                // The cast throws ClassCastException if a Success carries anything other than this
                // DTO.
                val data = p1.value as ActiveSubscriptionResponseDto
                val model = ActiveSubscriptionModel.fromDto(data)
                Result.Success(model)
            }
            is Result.Failure<*> -> {
                Result.Failure(p1.error)
            }
        }
    }
}
