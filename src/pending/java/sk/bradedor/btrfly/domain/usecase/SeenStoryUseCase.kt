/*
 * Marks a story as seen for the signed-in user: the story ID from Params is sent with the auth
 * token to the stories repository, whose Observable of Either is returned unchanged.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.stories.SeenStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class SeenStoryUseCase : BtrflyAuthenticatedUseCase<SeenStoryUseCase.Params, Either<SeenStoryError, Unit>>() {
    override val autoSignIn = true

    val repository: StoriesRepository by inject()

    /**
     * Every AuthError maps to the same NotAuthenticatedError, so the cause of the auth failure is
     * not passed on.
     */
    override fun onAuthError(error: AuthError): Either<SeenStoryError, Unit> =
        SeenStoryError.NotAuthenticatedError.left()

    public override fun onAuthSuccess(token: String): Observable<Either<SeenStoryError, Unit>> {
        return repository.seenStory(token, params.storyID)
    }

    data class Params(
        val storyID: String
    ) : UseCase.Params()
}
