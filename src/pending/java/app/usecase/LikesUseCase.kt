package app.usecase

import au.IllegalStateFailure
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.UserRepository

class LikesUseCase : TokenBoundUseCase<String, q4.a_2<Unit, Boolean>>() {
    override val requiresAuth: Boolean = true

    private val userRepository: UserRepository by inject()

    /**
     * Any auth failure collapses to a Unit error, so callers cannot tell failure causes apart.
     */
    override fun getError(error: IllegalStateFailure): q4.a_2.a_3<Unit> =
        q4.a_2.a_3(Unit)

    /**
     * Runs only once a token is available.
     */
    override fun getSuccess(token: String): tl.h_2<q4.a_2<Unit, Boolean>> =
        userRepository.getLikesNew(token)
}
