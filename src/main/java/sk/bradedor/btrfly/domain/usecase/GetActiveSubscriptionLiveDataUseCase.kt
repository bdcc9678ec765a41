/*
 * Adapts the repository's active-subscription LiveData for the domain layer, turning each emitted
 * DTO into an ActiveSubscriptionModel.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

class GetActiveSubscriptionLiveDataUseCase() : KoinComponent {
    val repository by inject<SubscriptionsRepository>()

    fun liveData(): LiveData<ActiveSubscriptionModel?> {
        // map converts each emission while the result is observed; a null DTO stays null and never
        // reaches fromDto.
        return repository.getActiveSubscriptionsLiveData().map { activeSubscriptionResponseDto ->
            activeSubscriptionResponseDto?.let {
                ActiveSubscriptionModel.fromDto(it)
            }
        }
    }
}
