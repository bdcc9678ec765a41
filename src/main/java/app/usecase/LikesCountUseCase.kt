/*
 * Fetches the number of likes for the signed-in user from MatchRepository, once TokenBoundUseCase
 * has supplied a token. Because requiresAuth is true, a missing token starts the splash activity
 * and yields NotAuthenticatedError.
 */
package app.usecase

import io.reactivex.Observable

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.match.LikeListError
import sk.bradedor.btrfly.data.repository.match.MatchRepository

class LikesCountUseCase : TokenBoundUseCase<LikesCountUseCase.LikesCountParams, Result<LikeListError, Int>>()
{
    private val matchRepository: MatchRepository by inject()

    override val requiresAuth = true


    override fun notAuthenticatedResult(error: UseCaseError): Result<LikeListError, Int>
    {
        return Result.Failure(LikeListError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<Result<LikeListError, Int>>
    {
        // Reads the params once; TokenBoundUseCase restores this run's params before calling
        // executeWithToken.
        val params = params
        return matchRepository.getLikesCount(token, forceOnline = params.forceOnline)
    }

    /**
     * Parameters of the likes count request.
     */
    data class LikesCountParams(val forceOnline: Boolean) : LiveDataUtils.GetUserRequest()
    {
        /**
         * Replaces the generated text, which would name the class LikesCountParams, with output
         * such as Params(forceOnline=true).
         */
        override fun toString(): String
        {
            return "Params(forceOnline=$forceOnline)"
        }
    }

}
