/*
 * Does the same DTO-to-model conversion as ActiveSubscriptionMapper5, but its return type names
 * ActiveSubscriptionModel? as the success value, so callers need no cast on it. A Failure keeps
 * its error object, and a Success holding any other value type throws ClassCastException at the
 * cast.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

object ActiveSubscriptionModelMapper : Function1<Result<*, *>, Result<*, ActiveSubscriptionModel?>?> {
    override fun invoke(p1: Result<*, *>): Result<*, ActiveSubscriptionModel?>? {
        return when (p1) {
            is Result.Success<*> -> {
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
