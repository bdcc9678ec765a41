/*
 * Maps an Either holding a subscription DTO to an Either holding a domain model. A Right goes
 * through fromDto, and a Left keeps its value.
 */
package app.usecase

import arrow.core.Either
import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

internal val ActiveSubscriptionMapper2: (Either<Any, ActiveSubscriptionResponseDto>) -> Either<Any, ActiveSubscriptionModel> =
{
    when (it)
    {
        is Either.Right -> Either.Right(ActiveSubscriptionModel.fromDto(it.value))
        is Either.Left -> Either.Left(it.value)
    }

}
