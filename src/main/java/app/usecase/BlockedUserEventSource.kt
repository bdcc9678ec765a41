/*
 * Exposes the user repository's stream of blocked-user events, each a String, through
 * LiveDataUtils; createRequest hands over the repository observable unchanged.
 */
package app.usecase

import io.reactivex.Observable

import app.base.LiveDataUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.UserRepository

class BlockedUserEventSource:LiveDataUtils<LiveDataUtils.GetUserRequest, String>(), KoinComponent {

    private val userRepository by inject<UserRepository>()

    override fun createRequest(): Observable<String> =
        userRepository.blockedUserEvent()
}
