package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import arrow.core.Either
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.match.LikeListError
import sk.bradedor.btrfly.data.repository.match.MatchRepository

class LikesCountUseCase : TokenBoundUseCase<LikesCountUseCase.LikesCountParams, Either<LikeListError, Int>>()
{
    private val matchRepository: MatchRepository by inject()

    override val authRequired = true


    /**
     * Any use case error maps to NotAuthenticatedError.
     */
    override fun mapError(error: UseCaseError): Either.Left<LikeListError.NotAuthenticatedError>
    {
        return Either.Left(LikeListError.NotAuthenticatedError)
    }

    override fun fetchData(token: String): tl.h_2<Either<LikeListError, Int>>
    {
        val params = params
        // forceOnline comes from the current params, so fetchData needs params set before it runs.
        return matchRepository.getLikesCount(token, forceOnline = params.forceOnline)
    }

    /**
     * Parameters of the likes count request.
     */
    data class LikesCountParams(val forceOnline: Boolean) : LiveDataUtils.GetUserRequest()
    {
        override fun toString(): String
        {
            return "Params(forceOnline=$forceOnline)"
        }
    }

}
