/*
 * Maps a possibly null subscription DTO to a domain model. It passes null through and converts any
 * other value with ActiveSubscriptionModel.fromDto.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

object NullableSubscriptionMapper : (ActiveSubscriptionResponseDto?) -> ActiveSubscriptionModel?
{


    override fun invoke(dto: ActiveSubscriptionResponseDto?): ActiveSubscriptionModel?
    {
        val activeSubscriptionModel = when (dto)
        {
            null -> null
            else -> ActiveSubscriptionModel.fromDto(dto)
        }

        return activeSubscriptionModel
    }
}
