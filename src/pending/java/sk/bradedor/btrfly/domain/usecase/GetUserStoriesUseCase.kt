/*
 * Fetches one user's stories once sign-in succeeds and turns each returned item into a StoryModel,
 * while a repository error passes through unchanged as the Left. The optional hour and business
 * values go to the repository as given, nulls included.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.stories.GetUserStoriesError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository
import sk.bradedor.btrfly.domain.models.StoryModel

class GetUserStoriesUseCase
    : BtrflyAuthenticatedUseCase<GetUserStoriesUseCase.Params, Either<GetUserStoriesError, List<StoryModel>>>() {
    override val autoSignIn: Boolean = true

    val repository: StoriesRepository by inject()

    // A failed sign-in yields NotAuthenticatedError as a Left without calling the repository.
    override fun onAuthError(error: AuthError): Either<GetUserStoriesError, List<StoryModel>> {
        return GetUserStoriesError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetUserStoriesError, List<StoryModel>>> {
        // Each emission is mapped on its own; an empty Right stays an empty list.
        return repository.getUserStories(token, params.user_uuid, params.hour_ago, params.businessUUID).map {
            when (it) {
                is Either.Left -> Either.left(it.a)
                is Either.Right -> Either.right(it.b.map { StoryModel.fromDto(it) })
            }
        }
    }

    data class Params(val user_uuid: String, val hour_ago: Int?, val businessUUID: String?) : UseCase.Params()
}
