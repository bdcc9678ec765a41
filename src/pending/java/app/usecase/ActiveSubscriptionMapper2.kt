/*
 * Turns a Result carrying an ActiveSubscriptionResponseDto into one carrying an
 * ActiveSubscriptionModel, and passes failures on with the same error. Input and output are
 * untyped, so it fits (Any?) -> Any? slots.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

object ActiveSubscriptionMapper2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        // A non-Result input throws ClassCastException, while the type arguments go unchecked.
        @Suppress("UNCHECKED_CAST")
        val result = p1 as Result<Any?, ActiveSubscriptionResponseDto>
        return when (result) {
            is Result.Success -> {
                Result.Success(
                    ActiveSubscriptionModel.fromDto(
                        result.data
                    )
                )
            }
            is Result.Failure -> Result.Failure(
                result.error
            )
        }
    }
}
