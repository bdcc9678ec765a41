/*
 * Gives code that is not a Koin component access to the subscriptions repository, which is
 * injected lazily on first access.
 */
package app.usecase

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class SubscriptionsRepositoryHolder : KoinComponent {
    val subscriptionsRepository: SubscriptionsRepository by inject()
}
