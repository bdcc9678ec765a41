package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

/**
 * Each call to liveData builds a new mapped LiveData over the same repository source.
 */
class GetActiveSubscriptionLiveDataUseCase() : KoinComponent {
    val repository by inject<SubscriptionsRepository>()

    fun liveData(): LiveData<ActiveSubscriptionModel?> {
        // The mapping runs again each time the repository LiveData changes; a null DTO stays null
        // instead of being converted.
        return Transformations.map(repository.activeSubscriptionsLiveData) { activeSubscriptionResponseDto ->
            activeSubscriptionResponseDto?.let {
                ActiveSubscriptionModel.fromDto(it)
            }
        }
    }
}
