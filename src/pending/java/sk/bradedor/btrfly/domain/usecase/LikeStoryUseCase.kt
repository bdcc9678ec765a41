/*
 * Likes a story for the signed-in user. Once a token is available, it asks the stories repository
 * to like params.storyID and returns that Observable unchanged. An authentication failure becomes
 * LikeStoryError.NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.stories.LikeStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class LikeStoryUseCase : BtrflyAuthenticatedUseCase<LikeStoryUseCase.Params, Either<LikeStoryError, Unit>>() {

  override val autoSignIn = true

  val repository: StoriesRepository by inject()

  override fun onAuthError(error: AuthError): Either<LikeStoryError, Unit> {
    return LikeStoryError.NotAuthenticatedError.left()
  }

  override fun onAuthSuccess(token: String): Observable<Either<LikeStoryError, Unit>> {
    // The third argument, true, marks this call as a like. params is read only here, so it must
    // hold the story ID by the time a token arrives.
    return repository.likeStory(token, params.storyID, true)
  }

  data class Params(val storyID: String) : UseCase.Params()

}
