/*
 * Looks up hobbies matching the string in params with the user's token and reduces each returned
 * hobby to its name.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.hobby.GetHobbyError
import sk.bradedor.btrfly.data.repository.hobby.HobbyRepository

class GetHobbyUseCase : TokenBoundUseCase<GetHobbyUseCase.Params, Result<GetHobbyError, List<String>>>() {

    override val requiresAuth: Boolean = true

    private val repository: HobbyRepository by inject()

    /**
     * The passed error is ignored, and the failure is always GetHobbyError.NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetHobbyError, List<String>> = Result.Failure(GetHobbyError.NotAuthenticatedError)

    /**
     * HobbyNamesMapper keeps each failure's error but returns a star-projected type, so the cast
     * restores GetHobbyError.
     */
    override fun executeWithToken(token: String) = repository.getHobby(token, params.s).map {
        @Suppress("UNCHECKED_CAST")
        (HobbyNamesMapper(it) as Result<GetHobbyError, List<String>>)
    }

    data class Params(val s: String = "") : LiveDataUtils.GetUserRequest()
}
