package app.usecase

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

/**
 * Maps the active subscription response of a successful result to its domain model.
 * */
object ActiveSubscriptionResultMapper:(Any?) -> Any? {
    override fun invoke(p1: Any?): @ParameterName(name = "p1") Any? {
        // Throws if the input is not a q4.a_2 result.
        p1 as q4.a_2<*, *>
        // Only the success value is converted; an error value passes through unchanged.
        return when(p1) {
            is q4.a_2.b_2 -> q4.a_2.b_2(ActiveSubscriptionModel.fromDto(p1.a as ActiveSubscriptionResponseDto))

            is q4.a_2.a_3 -> q4.a_2.a_3(p1.a)
        }
    }
}
