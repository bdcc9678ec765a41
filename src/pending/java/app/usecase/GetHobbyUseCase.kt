package app.usecase

import common.AuthError
import common.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.hobby.GetHobbyError
import sk.bradedor.btrfly.data.repository.hobby.HobbyRepository

class GetHobbyUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: HobbyRepository by inject()

    override fun authErrorResult(error: AuthError) = Result.Failure(GetHobbyError.NotAuthenticatedError)

    /**
     * Params must be set as Params before execution, or the cast throws; the default empty string
     * is still sent.
     */
    override fun execute(token: String) = repository.getHobby(token, (params as Params).s).map(HobbyNamesMapper)

    /**
     * Defaults to an empty string.
     */
    data class Params(val s: String = "") : LiveDataUtils.GetUserRequest()
}
